/*
 * Robolectric tests for the widget configure screen: creating, keeping and deleting a widget's
 * settings row in the content provider, the text and shadow tabs writing their columns within
 * bounds, colour picker results and controls gated behind the unlock purchase. open() registers a
 * widget provider and binds id 7 as the home screen would, then starts TextWidgetConfigureActivity
 * with that id. rows() and row() read the provider back after each action, and most helpers idle
 * the main looper first so posted work has finished.
 */
package com.draletro.wordclockfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ShadowSettingsFragment;
import app.ui.TextSettingFragment;
import app.ui.TypefaceLoader;
import b.a.a.a.d;
import com.draletro.wordclockfree.data.WidgetContentProvider;
import wordclock.ui.AppListAdapter;
import wordclock.ui.WidgetSettings;

@RunWith(RobolectricTestRunner.class)
public class ConfigureScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    int widgetId;
    TextWidgetConfigureActivity activity;

    /** What the home screen does: bind a widget id, then start the configure screen with it. */
    ActivityController<TextWidgetConfigureActivity> open(boolean withId) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, TextWidget.class);
        shadowOf(manager).addInstalledProvider(info);
        // Without bind permission bindAppWidgetIdIfAllowed is refused and the id has no provider.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        widgetId = 7;
        manager.bindAppWidgetIdIfAllowed(widgetId, info.provider);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, TextWidgetConfigureActivity.class);
        // Leaving the id out checks that the screen finishes at once and writes no row.
        if (withId) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        }
        ActivityController<TextWidgetConfigureActivity> controller =
                Robolectric.buildActivity(TextWidgetConfigureActivity.class, intent).setup();
        activity = controller.get();
        // Idles so work posted during setup has run before a test reads the row or the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    int rows() {
        // Counts every row through the provider; each test starts with an empty database, so the
        // count is this widget's rows. The cursor is closed before returning.
        Cursor cursor = app.getContentResolver().query(WidgetContentProvider.CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    WidgetSettings row() {
        // Reads the row afresh on each call, so it sees the latest writes.
        return WidgetSettings.getByWidgetId(widgetId, app);
    }

    <T extends Fragment> T page(Class<T> type) {
        // Returns the first attached fragment of the given type, or null when that page is not
        // attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    void click(Fragment page, int id) {
        // getView is null until the page's view exists, so only pages with a created view can be
        // clicked.
        page.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles so the spinners' selection callbacks have run before the row is read.
     */
    void select(TextSettingFragment text, int font, int style) {
        text.fontSpinner.setSelection(font);
        text.styleSpinner.setSelection(style);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the page's listener directly as a user drag ending at progress; the bar's own progress
     * is left unchanged, so values such as 0 test the page's clamping rather than the bar's range.
     */
    static void drag(SeekBar.OnSeekBarChangeListener page, SeekBar bar, int progress) {
        page.onProgressChanged(bar, progress, true);
        page.onStopTrackingTouch(bar);
    }

    @Test
    public void newWidgetGetsADefaultRowAndAddKeepsItForReopening() {
        ActivityController<TextWidgetConfigureActivity> controller = open(true);
        assertEquals(1, rows());
        WidgetSettings row = row();
        // Defaults of a new row: size 18, tap action widgetSetting, transparent back and black
        // text.
        assertEquals(18, row.textSize);
        assertEquals("widgetSetting", row.actionOnClick);
        assertEquals(1, row.isBackTransparent);
        assertEquals(Color.BLACK, row.textColor);
        assertTrue(activity.previewImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Shadow Setting", activity.tabLayout.getTabAt(1).getText());
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Add finishes with RESULT_OK and hands back the widget id in the result intent.
        activity.findViewById(R.id.add_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Unlike leaving by Back, destroying after Add keeps the row.
        controller.pause().stop().destroy();
        assertEquals(1, rows());

        // Reopening with only the id, and no configure action, loads the existing row instead of
        // making a new one.
        Intent reopen = new Intent(app, TextWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        controller = Robolectric.buildActivity(TextWidgetConfigureActivity.class, reopen).setup();
        assertEquals(row.id, controller.get().widgetSettings.id);
        // Back on a widget that already had its row leaves the row in place.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(1, rows());
    }

    @Test
    public void leavingWithoutAddDeletesTheRowAndNoIdFinishesAtOnce() {
        ActivityController<TextWidgetConfigureActivity> controller = open(true);
        assertEquals(1, rows());
        // Back on a new widget cancels it, and its row is gone once the activity is destroyed.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, rows());

        // Without an id the screen finishes during setup and creates no row.
        open(false);
        assertTrue(activity.isFinishing());
        assertEquals(0, rows());
    }

    @Test
    public void rotatingANewWidgetKeepsItsRowAndLeavingStillDeletesIt() {
        ActivityController<TextWidgetConfigureActivity> controller = open(true);
        int rowId = row().id;
        // Size 18 becomes 19 before the recreate; the click after it gives 20, so the new instance
        // kept the same row and its value.
        click(page(TextSettingFragment.class), R.id.imgTextSizeIncrease);
        controller.recreate();
        // recreate gives a new activity instance, so the field must be refreshed.
        activity = controller.get();
        assertEquals(1, rows());
        assertEquals(rowId, activity.widgetSettings.id);
        click(page(TextSettingFragment.class), R.id.imgTextSizeIncrease);
        assertEquals(20, row().textSize);
        // A row kept across a recreate is still deleted when the new widget is left by Back.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(0, rows());
    }

    @Test
    public void textTabControlsWriteTheirColumnsAndSizeStaysWithin1To100() {
        open(true);
        TextSettingFragment text = page(TextSettingFragment.class);
        // Font 3 is stored in fontIndex and style 1 in frame1Width; the single-line toggle sets
        // frame1Enabled to 0 and its label to YES.
        select(text, 3, 1);
        click(text, R.id.viewIsSingleLine);
        assertEquals(3, row().fontIndex);
        assertEquals(1, row().frame1Width);
        assertEquals(0, row().frame1Enabled);
        assertEquals("YES", text.singleLineLabel.getText().toString());
        // Every name in arrayFonts, with .ttf added, must load as a typeface.
        for (String font : app.getResources().getStringArray(R.array.arrayFonts)) {
            assertNotNull(font, TypefaceLoader.loadTypeface(font + ".ttf", app));
        }

        // 18 + 1 = 19; a drag to 0 gives 1, the decrease button cannot go below 1, and after a
        // drag to 100 the increase button stays at 100.
        click(text, R.id.imgTextSizeIncrease);
        assertEquals(19, row().textSize);
        drag(text, text.textSizeSeekBar, 0);
        assertEquals(1, row().textSize);
        click(text, R.id.imgTextSizeDecrease);
        assertEquals(1, row().textSize);
        drag(text, text.textSizeSeekBar, 100);
        click(text, R.id.imgTextSizeIncrease);
        assertEquals(100, row().textSize);
        assertEquals("100", text.textSizeLabel.getText().toString());
    }

    @Test
    public void shadowTabControlsWriteTheirColumnsWithin0To100() {
        open(true);
        ShadowSettingsFragment shadow = page(ShadowSettingsFragment.class);
        click(shadow, R.id.viewIsShadowEnable);
        click(shadow, R.id.imgShadowXIncrease);
        click(shadow, R.id.imgShadowYDecrease);
        assertEquals(1, row().isShadowEnable);
        assertEquals(6, row().shadowX);
        assertEquals(4, row().shadowY);

        // The shadow offsets stop at 0 below, where text size stops at 1, and at 100 above.
        drag(shadow, shadow.shadowXSeekBar, 0);
        click(shadow, R.id.imgShadowXDecrease);
        drag(shadow, shadow.shadowYSeekBar, 100);
        click(shadow, R.id.imgShadowYIncrease);
        assertEquals(0, row().shadowX);
        assertEquals(100, row().shadowY);
        assertEquals("100", shadow.shadowYText.getText().toString());
    }

    @Test
    public void colourPickerResultsWriteTextBackAndShadowColour() {
        open(true);
        TextSettingFragment text = page(TextSettingFragment.class);
        ShadowSettingsFragment shadow = page(ShadowSettingsFragment.class);
        // The four arrays line up by index: control, page, preview and colour.
        int[] ids = {R.id.viewTextColor, R.id.viewBackColor, R.id.viewShadowColor};
        Fragment[] pages = {text, text, shadow};
        ImageView[] previews = {text.textColorPreview, text.backColorPreview, shadow.shadowColorPreview};
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            click(pages[i], ids[i]);
            // The picker is found by its fragment tag and carries an id argument of 1, 2 or 3 for
            // text, back and shadow colour; the test then calls onColorSelected with that id
            // directly.
            Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
            assertEquals(i + 1, picker.getArguments().getInt("id"));
            activity.onColorSelected(i + 1, colours[i]);
            assertEquals(colours[i], ((ColorDrawable) previews[i].getBackground()).getColor());
        }
        assertEquals(Color.RED, row().textColor);
        assertEquals(Color.GREEN, row().backColor);
        assertEquals(Color.BLUE, row().shadowColor);
    }

    /**
     * Idles, checks that the newest dialog has the unlock row, then resets ShadowDialog so the
     * next check cannot pass on this same dialog.
     */
    static void assertBuyDialogShown() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtUnlock));
        ShadowDialog.reset();
    }

    @Test
    public void lockedControlsOpenTheBuyDialogAndWriteNothingWithoutPro() {
        open(true);
        TextSettingFragment text = page(TextSettingFragment.class);
        click(text, R.id.viewIsTransparent);
        assertBuyDialogShown();
        // Font 11 and style 2 are gated without the unlock, while font 3 and style 1 in the
        // earlier test are not.
        text.fontSpinner.setSelection(11);
        assertBuyDialogShown();
        text.styleSpinner.setSelection(2);
        assertBuyDialogShown();
        click(text, R.id.viewActionOnTap);
        assertBuyDialogShown();
        // Every gated control left its column at the new row's default.
        WidgetSettings row = row();
        assertEquals(1, row.isBackTransparent);
        assertEquals(0, row.fontIndex);
        assertEquals(0, row.frame1Width);
        assertEquals("widgetSetting", row.actionOnClick);
    }

    @Test
    public void withProLockedControlsWriteAndTheChosenAppIsStoredWithItsIcon() throws Exception {
        // Seeds an acknowledged unlock purchase with state 1 before the screen opens, so the gated
        // controls write.
        d.addPurchase(app, "{\"productId\":\"com.draletro.wordclockfree.unlock\",\"purchaseToken\":\"t\","
                + "\"purchaseState\":1,\"acknowledged\":true}");
        // Registers an installed app with its own icon and a launcher activity, so it is listed in
        // the tap-action dialog.
        String pkg = "com.example.clockapp";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        Drawable icon = new ColorDrawable(Color.MAGENTA);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, icon);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);

        open(true);
        TextSettingFragment text = page(TextSettingFragment.class);
        click(text, R.id.viewIsTransparent);
        select(text, 11, 2);
        // The back-transparent toggle flips 1 to 0, and the gated font and style are written.
        assertEquals(0, row().isBackTransparent);
        assertEquals(11, row().fontIndex);
        assertEquals(2, row().frame1Width);

        click(text, R.id.viewActionOnTap);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAppName);
        // Row 0 is No action, and indexOf on adapter.packages is used as the adapter position, so
        // that list must line up with the rows.
        assertEquals("No action", first.getText().toString());
        list.findViewHolderForAdapterPosition(adapter.packages.indexOf(pkg)).itemView.performClick();
        assertEquals(pkg, row().actionOnClick);
        // The stored package's icon is the very drawable set on the package manager.
        assertSame(icon, text.actionIcon.getDrawable());
    }
}
