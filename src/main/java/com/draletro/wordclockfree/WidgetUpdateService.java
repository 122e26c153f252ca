/*
 * Runs one background pass that asks both widget providers to redraw, then schedules the next pass
 * and stops itself. onStartCommand promotes the service to the foreground on API 26 and later,
 * marks it running and starts a WidgetUpdateTask thread. The task's finally block always
 * reschedules and stops the service, even after an exception.
 */
package com.draletro.wordclockfree;

import a.b.k.p;

import android.app.Notification;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.text.SimpleDateFormat;

public class WidgetUpdateService extends Service
{
    public WidgetUpdateService()
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Lets a task thread that has not yet entered its loop skip the update.
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // From API 26 a notification must name a notification channel before startForeground can
        // use it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.draletro.wordclockfree.channelid";

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("")
                    .setContentText("").build();

            startForeground(94375, notification);
        }

        running = true;
        new Thread(new WidgetUpdateTask(intent)).start();
        // With START_NOT_STICKY the system does not recreate the service after the process is
        // killed; later runs come from the scheduled update.
        return Service.START_NOT_STICKY;
    }


    /**
     * Checked by the task's loop, and cleared both by the loop itself and by onDestroy.
     */
    public boolean running = true;


    public class WidgetUpdateTask implements Runnable
    {
        public Intent intent;

        public final void updateWidgets(Context context) {
    // Logs the call time at error level, formatted as h:mm:ss.
    Log.e("clockwidget","method called: setWidgetByPref() Time: "+(" "+(new SimpleDateFormat("h:mm:ss")).format(System.currentTimeMillis())+" "));



            ComponentName thisClockWidget = new ComponentName(context, TextWidget.class);
            ComponentName thisSmallClockWidget = new ComponentName(context, SmallTextWidget.class);
            int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisClockWidget);
            int[] widgetSmallIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisSmallClockWidget);


            //Now update all widgets
            try {
                // Each broadcast is explicit to one provider class and carries only that
                // provider's ids; small widgets are sent first.
                Intent intentUpdate = new Intent(context, SmallTextWidget.class);
                intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetSmallIds);
                WidgetUpdateService.this.sendBroadcast(intentUpdate);

                 intentUpdate = new Intent(context, TextWidget.class);
                intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
                WidgetUpdateService.this.sendBroadcast(intentUpdate);
            } catch (SQLException e) {
                // Fail silently
            }




        }
        @Override
        public void run()
        {
            try
            {
                // The loop body clears running, so it runs at most once per task.
                while (running)
                {
                    updateWidgets(WidgetUpdateService.this.getApplicationContext());

                    WidgetUpdateService.this.running = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Runs whether or not updateWidgets threw, so the chain of updates continues;
                // stopService with the starting intent then ends this service.
                p.j.scheduleNextUpdate(WidgetUpdateService.this.getApplicationContext());
                WidgetUpdateService.this.getApplicationContext().stopService(intent);
            }

        }

        public WidgetUpdateTask(Intent intent)
        {
            this.intent = intent;
        }
    }

}
