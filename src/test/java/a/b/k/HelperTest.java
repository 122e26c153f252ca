/*
 * Robolectric tests for the rate prompt, the licence dialog and the store-link fallback, driven
 * through p.j and a MainActivity built for each test. makeDue backdates the stored last-ask time
 * so the prompt counts as due. The rate tests then follow the dialog from the star choice to its
 * close and call p.j.showRateDialogIfDue again, using assertSame on the latest dialog to prove
 * that no new one was shown.
 */
package a.b.k;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.draletro.wordclockfree.MainActivity;
import com.draletro.wordclockfree.R;
import com.draletro.wordclockfree.mainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    /**
     * Key in the SP_RATE_LIBRARY preferences that holds the last-ask time; the tests expect -1
     * after a rating or Later, and a positive time again after a later call.
     */
    static final String KEY = "SP_KEY_LAST_ASK_TIME";
    /**
     * Built while the test object is created, before makeDue runs, so this first launch finds
     * nothing due and shows no dialog.
     */
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    SharedPreferences rate = a.getSharedPreferences("SP_RATE_LIBRARY", 0);

    /**
     * Clicks each id in turn on the newest dialog and returns that dialog; an id the dialog lacks
     * gives a null view and a NullPointerException.
     */
    static Dialog tap(int... ids) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int id : ids) d.findViewById(id).performClick();
        return d;
    }

    void makeDue() {
        // Sets the time four days back (4 × 86,400,000 ms); commit writes at once, so the next
        // launch or call reads it.
        rate.edit().putLong(KEY, System.currentTimeMillis() - 4 * 86400000L).commit();
    }

    @Test
    public void rateDialogAtStartWhenDueLeadsToStore() {
        assertNull(ShadowDialog.getLatestDialog());
        makeDue();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = tap(R.id.rateStar4);
        assertEquals("4/5\nSubmit", ((TextView) d.findViewById(R.id.rateButton)).getText() + "");
        tap(R.id.rateButton);
        // The first Submit only hides the stars; the second one opens the store page.
        assertEquals(View.GONE, d.findViewById(R.id.rateStars).getVisibility());
        tap(R.id.rateButton);
        assertEquals(Uri.parse("market://details?id=com.draletro.wordclockfree"),
                shadowOf(a).getNextStartedActivity().getData());
        assertTrue(mainApp.preferences.getBoolean("rated", false));
        assertEquals(-1, rate.getLong(KEY, 0));
        assertFalse(d.isShowing());
        // Backdating again after a rating still brings no new dialog.
        makeDue();
        p.j.showRateDialogIfDue(a);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogTooFewStarsAndLater() {
        makeDue();
        p.j.showRateDialogIfDue(a);
        Dialog d = tap(R.id.rateStar2, R.id.rateButton);
        assertFalse(d.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for rating"));
        assertFalse(mainApp.preferences.getBoolean("rated", false));
        // An immediate second call, without backdating, shows nothing.
        p.j.showRateDialogIfDue(a);
        assertSame(d, ShadowDialog.getLatestDialog());
        makeDue();
        p.j.showRateDialogIfDue(a);
        d = tap(R.id.rateLater);
        assertFalse(d.isShowing());
        assertEquals(-1, rate.getLong(KEY, 0));
        p.j.showRateDialogIfDue(a);
        assertSame(d, ShadowDialog.getLatestDialog());
        // The call after Later shows nothing but stores a positive time in place of -1.
        assertTrue(rate.getLong(KEY, 0) > 0);
    }

    @Test
    public void licenceDialogShowsPageAndOpensLinksOutside() {
        p.j.showLicenses(a);
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom);
        // The WebView is the first child of the first child of the appcompat custom panel.
        WebView web = (WebView) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        // Without DOTALL, '.' stops at line ends, so the licence names must appear in this order
        // on one line of the loaded data.
        assertTrue(Pattern.compile("Apache License 2.0.*AndroidX.*Material Components.*ColorPicker.*"
                + "Bitstream Vera Fonts License.*DejaVu").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data).find());
        // Calling the client's shouldOverrideUrlLoading directly acts as a link tap; it must start
        // an ACTION_VIEW intent for that address outside the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://dejavu-fonts.github.io/");
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://dejavu-fonts.github.io/", link.getAction() + " " + link.getData());
    }

    @Test
    public void storeLinkFallsBackToWebPage() {
        // With checkActivities on, starting an intent that no activity resolves throws, so only
        // the web address registered below for browser "b" can start; openStorePage is expected to
        // end there.
        shadowOf(a.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=x"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "b";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        p.j.openStorePage("x", a);
        assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
    }
}
