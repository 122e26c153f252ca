/*
 * Home screen: onCreate builds the toolbar, navigation drawer and five clickable cards, schedules
 * background work, creates billingClient with purchaseListener and stores the activity in
 * mainApp.mainActivity. Unlock state lives in the proAllowed flag of mainApp.preferences;
 * queryUnlockProducts fills skuDetails, the buy dialog starts a purchase from those entries, and
 * purchaseListener, restorePurchases and handlePurchase rewrite the flag from what comes back.
 * Menu, drawer and card clicks open other activities or call p.j.openStorePage with a package
 * name, and the first back press may show a random ad dialog instead of leaving.
 */
package com.draletro.wordclockfree;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import a.b.k.p;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import b.a.a.a.c;
import b.a.a.a.f;
import b.a.a.a.g;
import b.a.a.a.h;
import b.a.a.a.i;
import b.a.a.a.j;
import b.a.a.a.k;
import b.a.a.a.l;

import app.ui.MainBillingResultListener;
import app.ui.RestartAppClickListener;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener
{

    public CardView configureWidgetsCard,manageQuotesCard,helpCard, paidAppSalesCard,moreAppsCard;

   /**
    * Set by the first back press that shows the ad dialog so later presses leave normally; it
    * starts false again whenever the activity is recreated.
    */
   public boolean adShown = false;

    /**
     * Null until onCreate builds it; every purchase method dereferences it, so none of them may
     * run before onCreate.
     */
    public c billingClient = null;

    /**
     * Null until queryUnlockProducts gets code 0 with a non-empty list; a failed or empty answer
     * keeps the previous value.
     */
    public List<j> skuDetails = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);




        // Each card sends its clicks to onClick below, which switches on the view id.
        configureWidgetsCard = findViewById(R.id.viewConfigureWidgets);
        configureWidgetsCard.setOnClickListener(this);

        manageQuotesCard = findViewById(R.id.viewManageQuotes);
        manageQuotesCard.setOnClickListener(this);

        paidAppSalesCard = findViewById(R.id.viewPaidAppSales);
        paidAppSalesCard.setOnClickListener(this);

        helpCard = findViewById(R.id.viewHelp);
        helpCard.setOnClickListener(this);

        moreAppsCard = findViewById(R.id.viewMoreApps);
        moreAppsCard.setOnClickListener(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // When p.j.a() returns true the Unlock item is hidden from the drawer; the same test hides
        // the sales card at the end of onCreate.
        if(p.j.a()) {
            Menu nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.left_Unlock).setVisible(false);
        }


        p.j.showRateDialogIfDue(this);

        // With no widget ids yet, ScrollingActivity (the screen the Help card also opens) is
        // started on top of this one.
        if (WidgetListActivity.getAllWidgetIds(this).length == 0) {
            Intent intent = new Intent(MainActivity.this, ScrollingActivity.class);
            startActivity(intent);
        }

        // JobScheduler exists from API 21. Job id 1 is reused on every onCreate, so scheduling
        // replaces the pending job instead of adding another; from API 24 the platform raises the
        // 60000 ms period to its 15-minute minimum, and setPersisted keeps the job across reboots.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = getApplicationContext();
            JobScheduler mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName mServiceComponent = new ComponentName(context, SchedulingService.class);
            JobInfo myJobInfo = new JobInfo.Builder(1, mServiceComponent)
                    .setPeriodic(60000)
                    .setPersisted(true)
                    .build();
            mJobScheduler.schedule(myJobInfo);
        }

        p.j.scheduleNextUpdate(getApplicationContext());

        Context context = getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + 20000);
        // ELAPSED_REALTIME counts from boot and does not wake a sleeping device, so this fires
        // about 10 s (10*1000 ms) from now, or later if the device is asleep.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 10*1000, p.j.updateServiceIntent(context,50));

        // purchaseListener goes to the builder before the client is built, and billingClient is
        // assigned before MainBillingResultListener receives this activity, so code reached from
        // that listener finds the client set.
        c.a_2 builder = c.a(this);
        builder.a(purchaseListener);
        builder.b();
        billingClient = builder.a();

        billingClient.a(new MainBillingResultListener(this));

        mainApp.mainActivity = this;

        if(p.j.a()) {
            paidAppSalesCard.setVisibility(View.GONE);
        }

    }

    /**
     * Asks billingClient about the unlock and tip product ids with type "inapp"; the anonymous l
     * callback handles the answer and keeps it in skuDetails for showBuyDialog.
     */
    public final void queryUnlockProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("com.draletro.wordclockfree.unlock");
        skuList.add("com.draletro.wordclockfree.tip");

        k params = new k();
        params.a = "inapp";
        // A new ArrayList copy goes into params.b, so later changes to skuList do not reach it.
        params.b = new ArrayList<String>(skuList);
        billingClient.a(params, new l() {
            @Override
            public void a(g billingResult,
                                             List<j> skuDetailsList) {
                // Only code 0 with a non-empty list replaces skuDetails; any other answer leaves
                // the old list, or null, in place.
                if (billingResult.a == 0 && skuDetailsList != null&& !skuDetailsList.isEmpty()) {
                    // Process the result.
                    skuDetails = skuDetailsList;
                }
            }
        });
    }

    /**
     * Resets proAllowed to false, then for each history entry whose b() equals either product id
     * sets it true and passes the entry to handlePurchase. A null list or no match leaves the flag
     * false. Because handlePurchase may turn the flag off again for a state that maps to 2, the
     * last matching entry decides the final value; commit writes synchronously, so each step is
     * stored before the next.
     */
    public final void restorePurchases() {
        mainApp.preferences.edit().putBoolean("proAllowed", false).commit();
        List<h> purchaseHistory = billingClient.a("inapp").a;
        if (purchaseHistory != null) {
            for (h purchase : purchaseHistory) {
                if (purchase.b().equals("com.draletro.wordclockfree.tip") ||
                        purchase.b().equals("com.draletro.wordclockfree.unlock")) {
                    mainApp.preferences.edit().putBoolean("proAllowed", true).commit();
                    handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * State 1 grants proAllowed and, for a purchase not yet acknowledged, sends its token through
     * billingClient; state 2 revokes proAllowed.
     */
    public final void handlePurchase(h purchase) {
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        h purchase1 = purchase;

        // a raw state of 4 maps to 2, every other raw state counts as purchased (1)
        int purchaseState = purchase1.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        // For example, a purchaseState key missing from purchase1.c reads as 1, which is not 4, so
        // this becomes 1 and grants; a raw 4 becomes 2 and revokes.
        switch (purchaseState) {
            case 1:
                mainApp.preferences.edit().putBoolean("proAllowed", true).commit();

                // A missing acknowledged key reads as true, so only an explicit false leads to the
                // call below.
                boolean acknowledged = purchase1.c.optBoolean("acknowledged", true);
                if (!acknowledged) {
                    String token = purchase1.a();
                    // A null token throws IllegalArgumentException out of handlePurchase after
                    // proAllowed has already been committed as true.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // params.a carries the token, and the callback passed along with it ignores
                    // the result it gets.
                    final b.a.a.a.a_2 params = new b.a.a.a.a_2(null);
                    params.a = token;

                    final b.a.a.a.b_2 listener = new b.a.a.a.b_2() {
                        @Override
                        public void a(g result) {
                        }
                    };
                    billingClient.a(params, listener);
                }
                break;
            case 2:
                mainApp.preferences.edit().putBoolean("proAllowed", false).commit();
                break;
        }
    }

    /**
     * Commits proAllowed as true before the dialog appears, so the flag is stored whether the user
     * taps Restart, taps Ok or dismisses it; Restart goes to RestartAppClickListener with this
     * activity, and Ok has no listener and only closes.
     */
    public final void showThanksDialog() {
        mainApp.preferences.edit().putBoolean("proAllowed", true).commit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Thank you for the purchase");
        builder.setMessage("App unlocked successfully, Please restart the app.");
        builder.setIcon(R.mipmap.ic_launcher);

        RestartAppClickListener restartAppClickListener = new RestartAppClickListener(this);
        builder.setPositiveButton("Restart",
                restartAppClickListener);

        builder.setNegativeButton("Ok",
                null);
        builder.show();
    }

    /**
     * Code 0 with a non-null list shows the thanks dialog once, then runs handlePurchase on each
     * entry; since showThanksDialog sets proAllowed first, an entry whose state maps to 2 still
     * turns it off. Code 7 shows the thanks dialog without looking at purchases, and any other
     * code does nothing.
     */
    public i purchaseListener = new i() {
        @Override
        public void a(g billingResult, List<h> purchases) {

            int responseCode = billingResult.a;

            if (responseCode == 0 && purchases != null) {
                showThanksFor(MainActivity.this, responseCode);
                for (h purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.a == 1) {
                // the user cancelled the purchase flow, nothing to do
            } else if (billingResult.a == 7) {
                showThanksFor(MainActivity.this, responseCode);
            }
        }
    };


    /**
     * Static wrapper that runs restorePurchases on the given activity; a null instance throws
     * NullPointerException.
     */
    public static void restoreFor(MainActivity instance) {
        instance.restorePurchases();
    }

    public static void showThanksFor(MainActivity instance, int responseCode) {
        instance.showThanksDialog();
    }

    @Override
    public void onBackPressed() {

        // While p.j.a() is false, the first back press shows the ad dialog and consumes the press;
        // every later press, or any press when p.j.a() is true, takes the default path.
        if(!adShown && !p.j.a()) {
            adShown = true;
            showAdDialog();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Picks one of four ads at random and reads all four arrays at the same index, so icon,
     * package, title and message stay matched.
     */
    public void showAdDialog() {

        // The fourth entry of each array repeats the first, so the first ad is chosen for index 0
        // or 3: a 2-in-4 chance, against 1 in 4 for each of the others.
        int[] drawables = {R.drawable.icn_ad_1, R.drawable.icn_ad_2, R.drawable.icn_ad_3, R.drawable.icn_ad_1};
        final String[] packages = {"com.draletro.paidappssales", "com.draletro.contactswidgetfree", "com.draletro.bubblee", "com.draletro.paidappssales"};
        String[] titles = {"Paid Apps Free", "Contacts Widget", "Bubblee", "Paid Apps Free"};
        String[] messages = {"- Get daily updates on apps sales offers.\n- Daily notifications on app of the day and week.",
                "- Quick dial to favorite contacts.\n- Individual settings for each widget.\n- Folder name and more options.",
                "- Get flying bubbles on screen when plugged in for charging.\n- Bubbles and many more flaying objects.\n- Battery low and full alarms.",
                "- Get daily updates on apps sales offers.\n- Daily notifications on app of the day and week."};

        final int index = (new Random()).nextInt(4);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(drawables[index]);
        builder.setTitle(titles[index] + " (Ad)");
        builder.setMessage(messages[index]);
        DialogInterface.OnClickListener listener;
        // Download opens the store page for the chosen package and leaves the activity running; No
        // finishes it, completing the back press the dialog interrupted.
        listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                p.j.openStorePage(packages[index], MainActivity.this);
            }
        };
        builder.setPositiveButton("Download",
                listener);

        listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        builder.setNegativeButton("No",
                listener);

        builder.show();
    }

    /**
     * Builds an untitled dialog from buy_dialog with three underlined links and a close text;
     * every link dismisses the dialog after its action.
     */
    public void showBuyDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Called before show(), as the window needs feature requests before its content is
        // created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = inflater.inflate(R.layout.buy_dialog, null);

        TextView txtClose = dialogView.findViewById(R.id.txtClose);

        TextView txtBuyProApp = dialogView.findViewById(R.id.txtBuyProApp);
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds the underline and keeps
        // antialiasing and any other flags set.
        txtBuyProApp.setPaintFlags(txtBuyProApp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtBuyProApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p.j.openStorePage("com.draletro.simpleclockwidget", MainActivity.this);
                dialog.dismiss();
            }
        });

        TextView txtUnlock = dialogView.findViewById(R.id.txtUnlock);
        txtUnlock.setPaintFlags(txtUnlock.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlock starts a purchase with skuDetails entry 1 and the tip link below uses
                // entry 0; while skuDetails is null or empty both links only close the dialog.
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    f.a_2 flowBuilder = f.b();
                    flowBuilder.a(skuDetails.get(1));
                    f billingFlowParams = flowBuilder.a();

                    int responseCode = billingClient.a(MainActivity.this, billingFlowParams).a;

                }
                dialog.dismiss();
            }
        });

        TextView txtTip = dialogView.findViewById(R.id.txtTip);
        txtTip.setPaintFlags(txtTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    f.a_2 flowBuilder = f.b();
                    flowBuilder.a(skuDetails.get(0));
                    f billingFlowParams = flowBuilder.a();
                    int responseCode = billingClient.a(MainActivity.this, billingFlowParams).a;
                }
                dialog.dismiss();
            }
        });

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_about:
                p.j.showAbout(this);
                return true;
            case R.id.action_license:
                p.j.showLicenses(this);
                return true;
            case R.id.action_moreapps:
                p.j.openMoreApps(this);
                return true;
            case R.id.action_rateus:
                // Passing this app's own package name opens its own store page for rating.
                p.j.openStorePage(getPackageName(), this);
                return true;
        }

        return false;
    }



    @Override
    public void onClick(View v) {
        // Opens the screen or store page for the clicked card; the help card starts the same
        // ScrollingActivity that onCreate opens when no widgets exist, and unlisted ids do
        // nothing.
        switch (v.getId()) {
            case R.id.viewConfigureWidgets:
                Intent intent = new Intent(MainActivity.this, WidgetListActivity.class);
                startActivity(intent);
                break;
            case R.id.viewManageQuotes:
                p.j.openStorePage("com.draletro.simplequotewidget", MainActivity.this);
                break;
            case R.id.viewHelp:
                Intent intentHelp = new Intent(MainActivity.this, ScrollingActivity.class);
                startActivity(intentHelp);
                break;
            case R.id.viewPaidAppSales:
                p.j.openStorePage("com.draletro.paidappssales", MainActivity.this);
                break;
            case R.id.viewMoreApps:
                p.j.openMoreApps(this);
                break;

        }
    }


        @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.left_menu_help) {
            Intent intent = new Intent(MainActivity.this, ScrollingActivity.class);
            startActivity(intent);
        } else if (id == R.id.left_menu_suggestion) {
            // Stays null if this app's package info cannot be found, and the email is then sent
            // with a null EXTRA_TEXT.
            String deviceInformation = null;
            try {
                String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                deviceInformation = "\n\n-----------------------------\nPlease don't remove this information\n" +
                        " Device OS: Android \n Device OS version: " + android.os.Build.VERSION.RELEASE + "\n App Version: " + versionName +
                        "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER;
            } catch (PackageManager.NameNotFoundException e) {
            }

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Query from app:" + getPackageName());
            emailIntent.putExtra(Intent.EXTRA_TEXT, deviceInformation);
            startActivity(Intent.createChooser(emailIntent, "Choose email app"));
        } else if (id == R.id.left_menu_about) {
            p.j.showAbout(this);
        } else if (id == R.id.left_Unlock) {
            showBuyDialog();
        } else if (id == R.id.left_menu_moreapps) {
            p.j.openMoreApps(this);
        } else if (id == R.id.left_menu_rateus) {
            p.j.openStorePage(getPackageName(), this);
        }

        // The drawer closes after every item, handled or not, and returning true marks the tapped
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
}
