package a.b.k;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.wordclockfree.R;
import com.draletro.wordclockfree.WidgetUpdateService;
import com.draletro.wordclockfree.mainApp;

import java.util.Calendar;

import app.ui.TypefaceLoader;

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
            Calendar next = Calendar.getInstance();
            next.add(Calendar.MINUTE, 1);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC, next.getTimeInMillis(), a(context, 0));
        }

        /** The PendingIntent that starts WidgetUpdateService. */
        public static PendingIntent a(Context context, int requestCode) {
            Intent intent = new Intent(context, WidgetUpdateService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return PendingIntent.getForegroundService(context, requestCode, intent, 0);
            }
            return PendingIntent.getService(context, requestCode, intent, 0);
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
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            String font = context.getResources().getStringArray(R.array.arrayFonts)[settings.fontIndex];
            paint.setTypeface(TypefaceLoader.loadTypeface(font + ".ttf", context));
            paint.setTextSize(settings.textSize * context.getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(settings.textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            if (settings.isShadowEnable == 1) {
                paint.setShadowLayer(settings.shadowRadious, settings.shadowX, settings.shadowY, settings.shadowColor);
            }

            String[] lines = text.split("\n");
            float width = 0;
            for (String line : lines) {
                width = Math.max(width, paint.measureText(line));
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float lineHeight = metrics.descent - metrics.ascent;
            // room for the shadow on every side
            int margin = settings.isShadowEnable == 1
                    ? settings.shadowRadious + Math.max(settings.shadowX, settings.shadowY) : 0;

            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + 2 * margin + 1,
                    (int) Math.ceil(lineHeight * lines.length) + 2 * margin + 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (settings.isBackTransparent != 1) {
                canvas.drawColor(settings.backColor);
            }
            for (int n = 0; n < lines.length; n++) {
                canvas.drawText(lines[n], bitmap.getWidth() / 2f, margin - metrics.ascent + n * lineHeight, paint);
            }
            return bitmap;
        }

        /** Opens the maker's other apps in the store. */
        public static void c(Activity activity) {
        }

        /** The about dialog. */
        public static void d(Activity activity) {
        }
    }
}
