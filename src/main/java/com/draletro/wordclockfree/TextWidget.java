/*
 * Redraws placed widgets: onUpdate passes each id to updateAppWidget, which loads the settings row
 * by widget id, builds the phrase with TimeWords, renders it with p.j.drawWidget and puts the
 * bitmap and a tap action into RemoteViews. updateAppWidget is static, so other code can refresh a
 * single widget with it.
 */
package com.draletro.wordclockfree;

import a.b.k.p;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.ui.TimeWords;
import wordclock.ui.WidgetSettings;

/**
 * The word-clock widget: the time in words drawn from the widget's settings row.
 */
public class TextWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, widgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        WidgetSettings settings = WidgetSettings.getByWidgetId(widgetId, context);
        // A widget with no settings row is left as it is.
        if (settings == null) {
            return;
        }
        // The row's frame1Enabled value of 1 selects multi-line text, and frame1Width is passed as
        // the TimeWords style.
        String text = TimeWords.timeInWords(settings.frame1Enabled == 1, settings.frame1Width);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.text_widget);
        views.setImageViewBitmap(R.id.imgWidget, p.j.drawWidget(context, settings, text));

        Intent tapIntent = null;
        // actionOnClick holds "widgetSetting", "noAction" or a package name, the same values
        // AppListAdapter lists.
        if ("widgetSetting".equals(settings.actionOnClick)) {
            tapIntent = new Intent(context, TextWidgetConfigureActivity.class);
            tapIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        } else if (!"noAction".equals(settings.actionOnClick)) {
            // Returns null for a package without a launch intent, and then the widget gets no tap
            // action.
            tapIntent = context.getPackageManager().getLaunchIntentForPackage(settings.actionOnClick);
        }
        if (tapIntent != null) {
            // Using the widget id as request code keeps each widget's PendingIntent distinct, so
            // their widget-id extras are not shared. FLAG_UPDATE_CURRENT puts the new extras into
            // an existing match.
            views.setOnClickPendingIntent(R.id.imgWidget,
                    PendingIntent.getActivity(context, widgetId, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        appWidgetManager.updateAppWidget(widgetId, views);
    }
}
