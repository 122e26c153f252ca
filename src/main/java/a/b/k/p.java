/*
 * Gathers the app's static helpers in the nested class j: the pro flag, a timed rate dialog, the
 * licence and about dialogs, store links, app icons, the widget bitmap and the minute alarm.
 * drawWidget is the one renderer behind both TextWidget's home-screen widget and
 * WidgetListAdapter's previews, so a change there shows in both places. scheduleNextUpdate and
 * updateServiceIntent work as a pair: the alarm fires the PendingIntent that starts
 * WidgetUpdateService. The rate dialog reads its last ask time and stores a new one through
 * RateHelper before it shows.
 */
package a.b.k;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.draletro.wordclockfree.R;
import com.draletro.wordclockfree.WidgetUpdateService;
import com.draletro.wordclockfree.mainApp;

import java.util.Calendar;

import app.dialog.Tile;
import app.dialog.TileDialog;
import app.ui.DismissOnClickListener;
import app.ui.LaterClickListener;
import app.ui.NoOpDialogClickListener;
import app.ui.RateDialogClickListener;
import app.ui.RateHelper;
import app.ui.StarRatingListener;
import app.ui.TypefaceLoader;

import wordclock.ui.WidgetSettings;

/**
 * The app's own helper: the pro check, store links, dialogs, the widget picture and the update alarm.
 */
public class p {

    /**
     * Holds no state of its own; every member is static and works only on what the caller passes
     * or on mainApp.preferences.
     */
    public static class j {

        /** Whether pro is unlocked; only a purchase writes "proAllowed". */
        public static boolean a() {
            return mainApp.preferences.getBoolean("proAllowed", false);
        }

        /**
         * The rate dialog, when it is due: not yet "rated" and last asked 3 days ago or more. No ask
         * time yet, or -1 (written by "later" and the second page), starts the wait from now.
         */
        public static void showRateDialogIfDue(Activity activity) {
            // A "rated" flag in the app preferences ends the check at once, before the separate
            // SP_RATE_LIBRARY file is read.
            if (mainApp.preferences.getBoolean("rated", false)) {
                return;
            }
            SharedPreferences sp = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE);
            long lastAskTime = sp.getLong("SP_KEY_LAST_ASK_TIME", -1L);
            long now = System.currentTimeMillis();
            // The first call only stores the current time and returns, so the dialog never shows
            // on the very first check.
            if (lastAskTime == -1L) {
                RateHelper.storeLastAskTime(activity, now);
                return;
            }
            // The wait is 3 days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000. The 3L
            // makes the product a long. Asked at day 0 and checked at day 2.9, the difference is
            // below this, so nothing shows.
            if (now - lastAskTime < 3L * 24 * 60 * 60 * 1000) {
                return;
            }
            // The time is stored before the dialog is built, so the next wait counts from this
            // showing whichever button is pressed, unless a listener writes the time again.
            RateHelper.storeLastAskTime(activity, now);
            RateHelper.hasAsked = false;

            // The layout is inflated with no parent, so its root layout parameters are not
            // applied; the dialog takes the view through setView.
            View view = LayoutInflater.from(activity).inflate(R.layout.rate_dialog, null);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
            ImageButton[] stars = {view.findViewById(R.id.rateStar1), view.findViewById(R.id.rateStar2),
                    view.findViewById(R.id.rateStar3), view.findViewById(R.id.rateStar4),
                    view.findViewById(R.id.rateStar5)};
            AppCompatButton rateButton = view.findViewById(R.id.rateButton);
            AppCompatButton noThanksButton = view.findViewById(R.id.rateNoThanks);
            Button laterButton = view.findViewById(R.id.rateLater);
            // One StarRatingListener serves all five stars and also gets the rate button and its
            // label, so a tap on any star goes through the same object that holds the whole row.
            StarRatingListener starListener = new StarRatingListener(stars, rateButton,
                    activity.getString(R.string.rate_submit));
            for (ImageButton star : stars) {
                star.setOnClickListener(starListener);
            }
            // The rate button's listener is given this dialog together with its title, message,
            // star row, icon, all three buttons and several texts, so every view it needs comes
            // from this one inflated layout.
            rateButton.setOnClickListener(new RateDialogClickListener(4, activity,
                    "Thank you for rating. Send us a suggestion to make the app better.", dialog,
                    view.findViewById(R.id.rateTitle), view.findViewById(R.id.rateMessage),
                    view.findViewById(R.id.rateStars), laterButton,
                    view.findViewById(R.id.rateDetailTitle), view.findViewById(R.id.rateIcon),
                    "Thank you! Please rate us on the Play Store.", noThanksButton,
                    activity.getString(R.string.rate_no_thanks), rateButton,
                    "Rate on Play Store"));
            noThanksButton.setOnClickListener(new DismissOnClickListener(dialog));
            laterButton.setOnClickListener(new LaterClickListener(activity, dialog));
            dialog.show();
        }

        /** The licence dialog. */
        public static void showLicenses(AppCompatActivity activity) {
            // Each Tile is a title, an HTML message and a kind number. The messages can hold
            // anchor tags because BaseTileDialog.show writes them into the page as markup.
            new TileDialog(activity)
                    .addTile(new Tile("AndroidX (appcompat, cardview, recyclerview, drawerlayout, viewpager, fragment)",
                            "Copyright The Android Open Source Project. "
                                    + "<a href=\"https://developer.android.com/jetpack/androidx\">developer.android.com</a>", 1))
                    .addTile(new Tile("Material Components for Android", "Copyright Google Inc. "
                            + "<a href=\"https://github.com/material-components/material-components-android\">github.com</a>", 1))
                    .addTile(new Tile("ColorPicker (com.jaredrummler:colorpicker)", "Copyright Jared Rummler. "
                            + "<a href=\"https://github.com/jaredrummler/ColorPicker\">github.com</a>", 1))
                    .addTile(new Tile("DejaVu fonts", "Copyright Bitstream, Inc.; DejaVu changes are in the public domain. "
                            + "<a href=\"https://dejavu-fonts.github.io/\">dejavu-fonts.github.io</a>", 15))
                    .show();
        }

        /** Sets the alarm for the next widget update. */
        public static void scheduleNextUpdate(Context context) {
            // Worked case: at 10:15:42.300, adding a minute gives 10:16:42.300, and clearing
            // seconds and milliseconds gives 10:16:00.000, the start of the next minute.
            Calendar next = Calendar.getInstance();
            next.add(Calendar.MINUTE, 1);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC does not wake the device, so a sleeping device gets the alarm when it next
            // wakes. Request code 0 with the same intent gives an equal PendingIntent each time.
            // AlarmManager replaces an earlier alarm for an equal PendingIntent, so repeated calls
            // keep one pending alarm.
            alarmManager.setExact(AlarmManager.RTC, next.getTimeInMillis(), updateServiceIntent(context, 0));
        }

        /** The PendingIntent that starts WidgetUpdateService. */
        public static PendingIntent updateServiceIntent(Context context, int requestCode) {
            Intent intent = new Intent(context, WidgetUpdateService.class);
            // From Android O an app in the background may not start a service directly, so the
            // PendingIntent starts it as a foreground service, which must then call
            // startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return PendingIntent.getForegroundService(context, requestCode, intent, 0);
            }
            return PendingIntent.getService(context, requestCode, intent, 0);
        }

        /** Opens the store page of a package. */
        public static void openStorePage(String packageName, Activity activity) {
            openStore(activity, "market://details?id=" + packageName,
                    "https://play.google.com/store/apps/details?id=" + packageName);
        }

        /** Opens the store's link, or its web page when nothing handles the market: link. */
        private static void openStore(Activity activity, String marketUrl, String webUrl) {
            try {
                // The market: scheme is handled only by an installed store app; without one the
                // platform throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
            } catch (ActivityNotFoundException e) {
                // This second start is not guarded, so if nothing handles the https link either,
                // its ActivityNotFoundException reaches the caller.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            }
        }

        /** An installed app's icon. */
        public static Drawable getAppIcon(String packageName, Context context) {
            try {
                // Returns null for a package that isn't installed; AppListAdapter passes that null
                // on, which leaves the row's icon empty.
                return context.getPackageManager().getApplicationIcon(packageName);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** Shows a colour in a preview. */
        public static void showColor(ImageView preview, int color) {
            preview.setBackgroundColor(color);
        }

        /** The widget picture. */
        public static Bitmap drawWidget(Context context, WidgetSettings settings, String text) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // fontIndex indexes the arrayFonts resource, and that entry plus ".ttf" names the file
            // TypefaceLoader loads; an index outside the array throws.
            String font = context.getResources().getStringArray(R.array.arrayFonts)[settings.fontIndex];
            paint.setTypeface(TypefaceLoader.loadTypeface(font + ".ttf", context));
            // textSize is in scaled pixels: 20 at a scaledDensity of 2.0 gives 40 px, so the
            // picture follows the user's font size setting.
            paint.setTextSize(settings.textSize * context.getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(settings.textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // Only the value 1 enables the shadow; any other value leaves the paint without one.
            if (settings.isShadowEnable == 1) {
                paint.setShadowLayer(settings.shadowRadious, settings.shadowX, settings.shadowY, settings.shadowColor);
            }

            // Multi-line text from TimeWords holds one word per line, so the bitmap is as wide as
            // the widest word.
            String[] lines = text.split("\n");
            float width = 0;
            for (String line : lines) {
                width = Math.max(width, paint.measureText(line));
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so descent minus ascent is the full line height in pixels.
            float lineHeight = metrics.descent - metrics.ascent;
            // room for the shadow on every side
            int margin = settings.isShadowEnable == 1
                    ? settings.shadowRadious + Math.max(settings.shadowX, settings.shadowY) : 0;

            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width) + 2 * margin + 1,
                    (int) Math.ceil(lineHeight * lines.length) + 2 * margin + 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Any value but 1 fills the whole bitmap, margin included, with backColor.
            if (settings.isBackTransparent != 1) {
                canvas.drawColor(settings.backColor);
            }
            for (int n = 0; n < lines.length; n++) {
                canvas.drawText(lines[n], bitmap.getWidth() / 2f, margin - metrics.ascent + n * lineHeight, paint);
            }
            return bitmap;
        }

        /** Opens the maker's other apps in the store. */
        public static void openMoreApps(Activity activity) {
            // Uses the same fallback as openStorePage, with a publisher search as the market link
            // and the developer page as the web link.
            openStore(activity, "market://search?q=pub:Draletro",
                    "https://play.google.com/store/apps/developer?id=Draletro");
        }

        /** The about dialog. */
        public static void showAbout(Activity activity) {
            // Stays empty when the lookup fails, so the message then reads "Version " with nothing
            // after it.
            String version = "";
            try {
                version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // The OK button's listener does nothing; an AlertDialog button still dismisses the
            // dialog on its own.
            new AlertDialog.Builder(activity)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.app_name)
                    .setMessage("Version " + version)
                    .setPositiveButton("OK", new NoOpDialogClickListener())
                    .show();
        }
    }
}
