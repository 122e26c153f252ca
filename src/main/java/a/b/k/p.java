package a.b.k;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.wordclockfree.mainApp;

import wordclock.ui.WidgetSettings;

/**
 * The app's own helper: the pro check, store links, dialogs, the widget picture and the update alarm.
 */
public class p {

    public static class j {

        /** Whether pro is unlocked; only a purchase writes "proAllowed". */
        public static boolean a() {
            return mainApp.preferences.getBoolean("proAllowed", false);
        }

        /** The rate dialog, when it is due. */
        public static void a(Activity activity) {
        }

        /** The licence dialog. */
        public static void a(AppCompatActivity activity) {
        }

        /** Sets the alarm for the next widget update. */
        public static void a(Context context) {
        }

        /** The PendingIntent that starts WidgetUpdateService. */
        public static PendingIntent a(Context context, int requestCode) {
            return null;
        }

        /** Opens the store page of a package. */
        public static void a(String packageName, Activity activity) {
        }

        /** An installed app's icon. */
        public static Drawable a(String packageName, Context context) {
            try {
                return context.getPackageManager().getApplicationIcon(packageName);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** Shows a colour in a preview. */
        public static void a(ImageView preview, int color) {
            preview.setBackgroundColor(color);
        }

        /** The widget picture. */
        public static Bitmap a(Context context, WidgetSettings settings, String text) {
            return null;
        }

        /** Opens the maker's other apps in the store. */
        public static void c(Activity activity) {
        }

        /** The about dialog. */
        public static void d(Activity activity) {
        }
    }
}
