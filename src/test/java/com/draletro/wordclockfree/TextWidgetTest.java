/*
 * Checks the text clock widgets end to end under Robolectric. addWidget binds a fresh id through
 * the shadow AppWidgetManager and clicks Add on the configure screen. showsNow compares the
 * widget's bitmap with what p.j.drawWidget returns for that widget's settings row and the time in
 * words. setRow edits that row through WidgetSettings. The tests then run the update service, the
 * job or a click, and check the picture, the alarm or the started component.
 */
package com.draletro.wordclockfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.k.p;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Calendar;

import app.ui.TimeWords;
import wordclock.ui.WidgetSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextWidgetTest {
    Application app = RuntimeEnvironment.getApplication();
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * JUnit builds a new instance per test, so ids restart at 1 and are unique within one test.
     */
    int nextId = 1;

    /** The host binds a widget of the provider and opens its configure screen; "Add" draws it. */
    int addWidget(Class<?> provider) {
        ComponentName name = new ComponentName(app, provider);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = name;
        shadowOf(manager).addInstalledProvider(info);
        // Binding is allowed first, or bindAppWidgetIdIfAllowed returns false and binds nothing.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        int id = nextId++;
        manager.bindAppWidgetIdIfAllowed(id, name);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, TextWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The helpers below read the settings row by this id, so they rely on Add having saved
        // one.
        Robolectric.buildActivity(TextWidgetConfigureActivity.class, intent).setup().get()
                .findViewById(R.id.add_button).performClick();
        return id;
    }

    ImageView view(int id) {
        return shadowOf(manager).getViewFor(id).findViewById(R.id.imgWidget);
    }

    /** The widget shows its row's picture of the time now (or of the minute before, when it just turned). */
    boolean showsNow(int id) {
        Bitmap shown = ((BitmapDrawable) view(id).getDrawable()).getBitmap();
        WidgetSettings row = WidgetSettings.getByWidgetId(id, app);
        Calendar time = Calendar.getInstance();
        // Tries this minute, then the one before, in case the minute turned between drawing and
        // checking: drawn at 10:59:59.9 and checked at 11:00:00.1, the second pass, 10:59,
        // matches.
        for (int minute = 0; minute < 2; minute++, time.add(Calendar.MINUTE, -1)) {
            String words = TimeWords.timeInWords(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
                    row.frame1Enabled == 1, row.frame1Width);
            if (shown.sameAs(p.j.drawWidget(app, row, words))) {
                return true;
            }
        }
        return false;
    }

    void setRow(int id, String column, Object value) {
        ContentValues values = new ContentValues();
        // Stored as text, so Color.RED goes in as "-65536".
        values.put(column, value.toString());
        WidgetSettings.update(values, WidgetSettings.getByWidgetId(id, app).id, app);
    }

    @Test
    public void addThenUpdateServiceDrawTheTimeNowAndSetTheNextMinuteAlarm() throws Exception {
        int[] ids = {addWidget(TextWidget.class), addWidget(SmallTextWidget.class)};
        for (int id : ids) {
            assertTrue(showsNow(id));
            // Changing colour and frame width here means the later check passes only if the
            // service redrew from the updated row.
            setRow(id, "textColor", Color.RED);
            setRow(id, "frame1Width", 1);
        }

        long now = System.currentTimeMillis();
        Robolectric.buildService(WidgetUpdateService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Polls up to 200 times 50 ms, 10 s in all, for an alarm to be set; idling the main looper
        // afterwards lets work posted there run before the pictures are checked.
        for (int wait = 0; wait < 200 && alarms.peekNextScheduledAlarm() == null; wait++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            assertTrue(showsNow(id));
        }
        // the start of the minute after the service ran
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(0, alarm.triggerAtTime % 60000);
        // The upper bound allows for the service running at any time until now: a run at 125 000
        // ms must give 180 000.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
        // The alarm must start WidgetUpdateService as a foreground service.
        assertTrue(shadowOf(alarm.operation).isForegroundService());
        assertEquals(new ComponentName(app, WidgetUpdateService.class),
                shadowOf(alarm.operation).getSavedIntent().getComponent());
    }

    @Test
    public void jobStartsTheUpdate() {
        // Null job parameters are enough here; only the started service is checked.
        Robolectric.setupService(SchedulingService.class).onStartJob(null);
        assertEquals(new ComponentName(app, WidgetUpdateService.class),
                shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void tapOpensTheConfigureScreenOrTheChosenApp() {
        int id = addWidget(TextWidget.class);
        // No app is chosen yet, so the tap opens the configure screen for this id.
        view(id).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, TextWidgetConfigureActivity.class), opened.getComponent());
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // Makes a launcher activity resolvable for the other package, so its launch intent can be
        // found when the tap is handled.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "org.example.other";
        launcher.activityInfo.name = "org.example.other.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.example.other"), launcher);
        setRow(id, "actionOnClick", "org.example.other");
        // Redraws so the click intent is rebuilt from the new actionOnClick value; without it the
        // old intent stays on the view.
        TextWidget.updateAppWidget(app, manager, id);
        view(id).performClick();
        assertEquals("org.example.other.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shadowTransparencyAndFontChangeThePicture() {
        WidgetSettings row = WidgetSettings.getByWidgetId(addWidget(TextWidget.class), app);
        // Each drawing below differs from plain by one setting, which is set back before the next
        // change, so each mismatch comes from that setting alone.
        Bitmap plain = p.j.drawWidget(app, row, "ten\npast\nfive");
        row.isShadowEnable = 1;
        assertFalse(plain.sameAs(p.j.drawWidget(app, row, "ten\npast\nfive")));
        row.isShadowEnable = 0;
        row.isBackTransparent = 0;
        assertFalse(plain.sameAs(p.j.drawWidget(app, row, "ten\npast\nfive")));
        row.isBackTransparent = 1;
        row.fontIndex = 1;
        assertFalse(plain.sameAs(p.j.drawWidget(app, row, "ten\npast\nfive")));
    }
}
