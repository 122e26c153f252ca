/*
 * Static helpers: two methods that write a last-ask timestamp under the same key in the
 * "SP_RATE_LIBRARY" preferences, and a color helper that brightens an RGB hex string.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class RateHelper {

    public static boolean hasAsked = false;
    public static int rating = 1;

    /**
     * apply() writes asynchronously; storeLastAskTime writes the same key with the same code.
     */
    public static void saveLastAskTime(Activity activity, long ms) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        editor.putLong("SP_KEY_LAST_ASK_TIME", ms);
        editor.apply();
    }

    /**
     * Expects "#RRGGBB": index 0 is skipped and the channels come from characters 1 to 6. Each
     * channel is scaled by (100 + percent) / 100 and capped at 255, e.g. "#808080" at 20 gives
     * 128*120/100 = 153, so "#999999".
     */
    public static String brightenHex(@NonNull String hex, int percent)
    {
        int r = Integer.parseInt(hex.substring(1, 3), 16);
        int g = Integer.parseInt(hex.substring(3, 5), 16);
        int b = Integer.parseInt(hex.substring(5,7), 16);
         r = (r * (100 + percent)) / 100;
         g = (g * (100 + percent)) / 100;
         b = (b * (100 + percent)) / 100;

        if(r >= 255)
            r=255;

        if(g >= 255)
            g = 255;

        if(b >= 255)
            b = 255;

        // Single-digit channels get a leading zero; hex digits come out in lowercase.
        String output = "#" + (Integer.toString(r, 16).length() == 1? "0"+Integer.toString(r, 16): Integer.toString(r, 16))+ (Integer.toString(g, 16).length() == 1? "0"+Integer.toString(g, 16): Integer.toString(g, 16))+ (Integer.toString(b, 16).length() == 1? "0"+Integer.toString(b, 16): Integer.toString(b, 16));
        return output;

    }


    public static void storeLastAskTime(Activity activity, long ms) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
        editor.putLong("SP_KEY_LAST_ASK_TIME", ms);
        editor.apply();
    }

}
