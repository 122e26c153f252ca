/*
 * Tests WidgetListActivity against widgets placed by hand. place binds an id to a provider through
 * the shadow AppWidgetManager and, given a description, inserts a settings row through
 * WidgetContentProvider. list builds a new activity on each call, so it reads the state at that
 * moment. Together the tests show a widget is listed only when it is both bound and has a row, and
 * that viewHelp replaces the list when none is.
 */
package com.draletro.wordclockfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.wordclockfree.data.WidgetContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WidgetListActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    void place(int id, Class<?> provider, String description) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(manager).addInstalledProvider(info);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(id, info.provider);
        // With null no row is inserted; the first test uses this for a bound widget that the list
        // leaves out.
        if (description != null) {
            ContentValues row = new ContentValues();
            row.put("widgetId", id);
            row.put("description", description);
            app.getContentResolver().insert(WidgetContentProvider.CONTENT_URI, row);
        }
    }

    WidgetListActivity list() {
        return Robolectric.buildActivity(WidgetListActivity.class).setup().get();
    }

    @Test
    public void listShowsPlacedWidgetsWithRowsAndTapReopensOne() {
        assertTrue(list().findViewById(R.id.viewHelp).isShown());
        place(1, TextWidget.class, null);
        WidgetListActivity a = list();
        assertTrue(a.findViewById(R.id.viewHelp).isShown());
        assertFalse(a.recyclerView.isShown());

        place(2, TextWidget.class, "Big clock");
        place(3, SmallTextWidget.class, "Small clock");
        a = list();
        assertEquals(View.GONE, a.findViewById(R.id.viewHelp).getVisibility());
        RecyclerView rows = a.recyclerView;
        // Widget 1 has no row, so only 2 and 3 count.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its rows, so getChildAt finds them.
        ShadowLooper.idleMainLooper();
        // Index 1 is widget 3, placed after widget 2.
        View row = rows.getChildAt(1);
        assertEquals("Small clock", ((TextView) row.findViewById(R.id.txtWidgetDescription)).getText() + "");
        assertNotNull(((ImageView) row.findViewById(R.id.imgWidgetPreview)).getDrawable());
        row.performClick();
        Intent reopen = shadowOf(a).getNextStartedActivity();
        assertEquals(TextWidgetConfigureActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(3, reopen.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void listShowsTheEmptyViewAgainOnceTheLastWidgetIsRemoved() {
        place(2, TextWidget.class, "Big clock");
        ActivityController<WidgetListActivity> controller = Robolectric.buildActivity(WidgetListActivity.class).setup();
        assertTrue(controller.get().recyclerView.isShown());
        controller.pause().stop();
        // Clears the shadow's private widgetInfos map by reflection, which unbinds every widget
        // while their settings rows stay.
        ReflectionHelpers.<Map<?, ?>>getField(shadowOf(manager), "widgetInfos").clear(); // removed from the home screen
        // The test passes only if restarting the activity makes it read the widgets again.
        controller.restart().resume();
        assertTrue(controller.get().findViewById(R.id.viewHelp).isShown());
        assertFalse(controller.get().recyclerView.isShown());
    }
}
