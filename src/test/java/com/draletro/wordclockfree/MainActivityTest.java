/*
 * Robolectric tests for the main screen: what a first launch starts and schedules, where each
 * card, drawer entry and toolbar item leads, how the unlock purchase hides the paid prompts, and
 * the dialog shown on Back. start() launches MainActivity the way the launcher does. next() takes
 * the next started intent and turns it into text, so the tests compare destinations as strings.
 */
package com.draletro.wordclockfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    static String next(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Explicit intents become their short class name with its leading dot; implicit ones
        // become the action, a space and the data.
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
    }

    @Test
    public void startShowsMainScreenAndHelpAndSchedulesUpdates() {
        MainActivity a = start();
        assertTrue(a.findViewById(R.id.viewPaidAppSales).isShown());
        // Launch itself starts the help screen, which the other tests discard with next() before
        // checking taps.
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(ScrollingActivity.class.getName(), help.getComponent().getClassName());
        ScrollingActivity s = Robolectric.buildActivity(ScrollingActivity.class, help).setup().get();
        assertEquals("Help", s.getSupportActionBar().getTitle());
        // Launch also leaves pending job 1 and a scheduled alarm.
        assertEquals(1, a.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        assertNotNull(shadowOf(a.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void cardsDrawerAndMenuOpenTheirScreens() {
        MainActivity a = start();
        next(a);
        String help = ".ScrollingActivity", web = "android.intent.action.VIEW market://",
                more = web + "search?q=pub:Draletro", rate = web + "details?id=com.draletro.wordclockfree";
        // ids and opened line up by index: the first five are cards clicked as views, the next
        // three drawer items and the last two toolbar menu items, matching the branches in the
        // loop.
        int[] ids = {R.id.viewConfigureWidgets, R.id.viewManageQuotes, R.id.viewPaidAppSales, R.id.viewHelp,
                R.id.viewMoreApps, R.id.left_menu_help, R.id.left_menu_moreapps, R.id.left_menu_rateus,
                R.id.action_moreapps, R.id.action_rateus};
        String[] opened = {".WidgetListActivity", web + "details?id=com.draletro.simplequotewidget",
                web + "details?id=com.draletro.paidappssales", help, more, help, more, rate, more, rate};
        Menu nav = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < ids.length; i++) {
            if (i < 5) a.findViewById(ids[i]).performClick();
            else if (i < 8) nav.performIdentifierAction(ids[i], 0);
            else shadowOf(a).clickMenuItem(ids[i]);
            assertEquals(opened[i], next(a));
        }
        nav.performIdentifierAction(R.id.left_menu_suggestion, 0);
        // Suggestion starts an intent that carries the mail intent in EXTRA_INTENT; the mail is
        // typed message/rfc822 and its text includes the device model.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model: " + android.os.Build.MODEL));
        nav.performIdentifierAction(R.id.left_menu_about, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText() + "");
        shadowOf(a).clickMenuItem(R.id.action_about);
        // The toolbar's About builds a new dialog rather than reusing the drawer's.
        assertNotSame(about, ShadowDialog.getLatestDialog());
        shadowOf(a).clickMenuItem(R.id.action_license);
        // The licence dialog is recognised by its appcompat custom panel.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom));
        nav.performIdentifierAction(R.id.left_Unlock, 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtUnlock));
    }

    @Test
    public void proHidesUnlockItemSalesCardAndAd() throws Exception {
        // Seeds an acknowledged unlock purchase before either launch; the checks run on the second
        // MainActivity.
        b.a.a.a.d.addPurchase(RuntimeEnvironment.getApplication(), "{\"productId\":\"com.draletro.wordclockfree"
                + ".unlock\",\"purchaseToken\":\"t\",\"purchaseState\":1,\"acknowledged\":true}");
        start();
        MainActivity a = start();
        assertFalse(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.left_Unlock).isVisible());
        assertEquals(View.GONE, a.findViewById(R.id.viewPaidAppSales).getVisibility());
        // With the unlock, Back finishes at once.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstBackShowsAdDialogThenLeaves() {
        MainActivity a = start();
        next(a);
        // The first Back shows a dialog instead of leaving; its positive button opens a store
        // page, and the second Back finishes.
        a.onBackPressed();
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(next(a).startsWith("android.intent.action.VIEW market://details?id=com.draletro."));
        a.onBackPressed();
        assertTrue(a.isFinishing());

        MainActivity b = start();
        // On a fresh launch the negative button of that dialog finishes the activity instead of
        // opening the store.
        b.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(b.isFinishing());
    }
}
