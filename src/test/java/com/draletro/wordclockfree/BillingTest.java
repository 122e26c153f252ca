/*
 * Robolectric tests for in-app purchase handling shared by MainActivity and
 * TextWidgetConfigureActivity. purchase() builds the purchase JSON that is either seeded with
 * d.addPurchase before launch or handed straight to purchaseListener. The tests read the outcome
 * back through p.j.a(), the stored JSON in d.store(app), the products held in skuDetails and the
 * title of the latest dialog.
 */
package com.draletro.wordclockfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import a.b.k.p;
import b.a.a.a.d;
import b.a.a.a.g;
import b.a.a.a.h;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static final String UNLOCK = "com.draletro.wordclockfree.unlock";
    static final String TIP = "com.draletro.wordclockfree.tip";
    static final String THANKS = "Thank you for the purchase";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Token and state are pasted in unescaped, so a token must not contain quotes; the product is
     * always the unlock id.
     */
    static String purchase(String token, int state, boolean acknowledged) {
        return "{\"productId\":\"" + UNLOCK + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}";
    }

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the configure screen with widget id 5, so it has an id to work on.
     */
    TextWidgetConfigureActivity configure() {
        Intent intent = new Intent(app, TextWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
        return Robolectric.buildActivity(TextWidgetConfigureActivity.class, intent).setup().get();
    }

    /**
     * Null when there is no dialog or the newest has no alert title, so assertNotEquals against
     * THANKS also passes when nothing was shown.
     */
    static String latestTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** Clicks Restart on the thanks dialog and checks that the app's launcher activity starts again. */
    void restartRelaunches(Activity activity) {
        assertEquals(THANKS, latestTitle());
        // Drops intents queued earlier, such as anything started at launch, so the next started
        // intent is the one from Restart.
        shadowOf(app).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the click before the started intent is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void startConnectsRestoresAndHoldsBothProducts() {
        MainActivity main = main();
        TextWidgetConfigureActivity configure = configure();
        assertFalse(p.j.a());
        // Both screens keep the tip first and the unlock second.
        assertEquals(TIP, main.skuDetails.get(0).a);
        assertEquals(UNLOCK, main.skuDetails.get(1).a);
        assertEquals(TIP, configure.skuDetails.get(0).a);
        assertEquals(UNLOCK, configure.skuDetails.get(1).a);
    }

    @Test
    public void buyDialogStartsAFlowForTheChosenProductAndLeavesTheUserUnpaid() {
        MainActivity main = main();
        main.showBuyDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtUnlock).performClick();
        // The test expects d.lastFlowProduct to hold the product of the row just tapped.
        assertEquals(UNLOCK, d.lastFlowProduct);
        TextWidgetConfigureActivity configure = configure();
        configure.showBuyDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtTip).performClick();
        assertEquals(TIP, d.lastFlowProduct);
        assertFalse(p.j.a());
        // Starting a flow alone shows no thanks dialog and leaves p.j.a() false.
        assertNotEquals(THANKS, latestTitle());
    }

    @Test
    public void addedPurchaseIsRestoredOnConnectAndAcknowledgedButAPendingOneIsNot() throws Exception {
        d.addPurchase(app, purchase("token-1", 0, false));
        main();
        // A state-0 purchase seeded before launch makes p.j.a() true, and its stored JSON is
        // rewritten with acknowledged true.
        assertTrue(p.j.a());
        assertTrue(d.store(app).getString("token-1", "").contains("\"acknowledged\":true"));

        // Clearing the store leaves only the state-4 purchase, so p.j.a() going back to false
        // shows the earlier true does not carry over.
        d.store(app).edit().clear().commit();
        d.addPurchase(app, purchase("token-2", 4, false));
        configure();
        assertFalse(p.j.a());
        assertTrue(d.store(app).getString("token-2", "").contains("\"acknowledged\":false"));
    }

    @Test
    public void flowResultsShowThanksOnPurchaseOrAlreadyOwnedAndNothingOnCancel() throws Exception {
        MainActivity main = main();
        // Result 1 with no purchase list shows no thanks dialog.
        main.purchaseListener.a(new g(1), null);
        assertNotEquals(THANKS, latestTitle());
        assertFalse(p.j.a());

        // Result 0 with one purchase makes p.j.a() true and opens the thanks dialog, whose Restart
        // button is then checked.
        main.purchaseListener.a(new g(0), Collections.singletonList(new h(purchase("token-3", 0, true))));
        assertTrue(p.j.a());
        restartRelaunches(main);

        TextWidgetConfigureActivity configure = configure();
        // Result 7 with a null list still opens the thanks dialog, here on the configure screen.
        configure.purchaseListener.a(new g(7), null);
        restartRelaunches(configure);
    }
}
