/*
 * Registers one notification channel with vibration turned off. The NotificationManager is fetched
 * once and kept in a static field. Below API level 26 the method does nothing.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationChannelHelper extends ContextWrapper {

    public static NotificationManager notificationManager;

    /**
     * Create notification channel
     */
    public static void createChannel(Context context) {

        // NotificationChannel exists only from API 26 on, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.draletro.wordclockfree.channelid",
                    "Clock notification channel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.enableVibration(false);

            // The manager is looked up through the first context passed in and reused on every
            // later call.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Passes a null base context, so any Context method called on an instance would have no base
     * to delegate to.
     */
    protected NotificationChannelHelper() {
        super(null);
    }
}
