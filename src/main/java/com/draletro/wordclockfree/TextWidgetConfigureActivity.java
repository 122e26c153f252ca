/*
 * Lets the user configure one home-screen text widget, storing its settings as a row through
 * WidgetContentProvider and showing a live preview. onCreate reads the widget id from the
 * launching intent. It then loads the existing row or inserts a row of defaults, and hands the row
 * id and widget id to a two-page tab pager of setting fragments. The fragments report edits
 * through onSettingsChanged and onColorSelected, which write to the row and call refreshPreview; a
 * timer started in onResume and cancelled in onPause also redraws the preview every 20 seconds.
 * The add button marks the row as kept and returns RESULT_OK; otherwise onDestroy deletes a row
 * that was never saved, and purchase handling writes a "proAllowed" flag into mainApp.preferences.
 */
package com.draletro.wordclockfree;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import a.b.k.p;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import b.a.a.a.a_2;
import b.a.a.a.b_2;
import b.a.a.a.c;
import b.a.a.a.d;
import b.a.a.a.f;
import b.a.a.a.g;
import b.a.a.a.h;
import b.a.a.a.i;
import b.a.a.a.j;
import b.a.a.a.k;
import b.a.a.a.l;
import app.ui.SettingChangeListener;
import app.ui.ShadowSettingsFragment;
import app.ui.TextSettingFragment;
import app.ui.TabSelectListener;
import app.ui.BillingResultListener;
import app.ui.RestartClickListener;
import wordclock.ui.WidgetSettings;

import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.draletro.wordclockfree.data.WidgetContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TextWidgetConfigureActivity extends AppCompatActivity implements SettingChangeListener, View.OnClickListener, ColorPickerDialogListener {
/**
 * Decides in onDestroy whether the row is kept: it is true for a row that already existed when the
 * activity opened, and the add button sets it to true for a new one.
 */
public boolean widgetSaved=false;
    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id, in which case onCreate finishes at
     * once.
     */
    public int widgetId=AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Replaced by a new Timer in every onResume because a cancelled Timer cannot schedule tasks
     * again.
     */
    public Timer refreshTimer;
    /**
     * The row being edited. refreshPreview reloads it from storage each time, so writes made by
     * the fragments are picked up. It must be non-null before refreshPreview runs.
     */
    public WidgetSettings widgetSettings;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public EditText textInput;
    public ImageView previewImage;
    public SettingsPagerAdapter pagerAdapter;
    /**
     * Shared buffer for single-column updates in onColorSelected, cleared before each use so only
     * the chosen column is written.
     */
    public ContentValues contentValues;
    public c billingClient=null;
    /**
     * Stays null until querySkuDetails gets a result whose code is 0 with a non-empty list;
     * showBuyDialog reads it by position.
     */
    public List<j> skuDetails = null;
    /**
     * Feeds the ViewPager exactly two pages, each bound to the same row id and widget id.
     */
    public static class SettingsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Row id of the settings record in WidgetContentProvider, passed to every page this
         * adapter creates.
         */
        public int rowId=-1;
        public int widgetId=-1;
        public SettingsPagerAdapter(FragmentManager fm,int rowId,int widgetId) {
            super(fm);
            this.widgetId=widgetId;
            this.rowId=rowId;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {

                case 0:
                    return "Text Setting";
                case 1:
                    return "Shadow Setting";
                // Any position other than 1 falls back to the first page's title.
                default:
                    return "Text Setting";
            }

        }

        @Override
        public Fragment getItem(int position) {
            // Built through TextSettingFragment.newInstance even for the second page, so that the
            // arguments bundle it fills can be reused.
            Fragment page = TextSettingFragment.newInstance(position, rowId, widgetId);
            // For position 1 the arguments newInstance built are moved onto a
            // ShadowSettingsFragment, so the shadow page receives the same position, row id and
            // widget id inputs.
            if (position == 1) {
                Bundle args = page.getArguments();
                page = new ShadowSettingsFragment();
                page.setArguments(args);
            }
            return page;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else so that leaving the screen by any route other than the add
        // button reports a cancelled configuration to the widget host.
        setResult(RESULT_CANCELED);

        // Status-bar and navigation-bar colours need API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(Color.GRAY);;
        }
        setContentView(R.layout.text_widget_configure);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        contentValues=new ContentValues();
        textInput = findViewById(R.id.txtWidgetText);
        // The text field is hidden; it is still filled below.
        textInput.setVisibility(View.GONE);
        previewImage = findViewById(R.id.imgTextWidgetPreview);

        viewPager = findViewById(R.id.pager);


        tabLayout = findViewById(R.id.tab_layout);
        // Page swipes are mirrored onto the tabs; tab taps go to a TabSelectListener bound to this
        // activity.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectListener(this));

        findViewById(R.id.add_button).setOnClickListener(this);


        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        // A stored row for this widget means an already placed widget is being edited; null means
        // a fresh placement that needs a new row.
        widgetSettings = WidgetSettings.getByWidgetId(widgetId,this);
        if(widgetSettings !=null){

            pagerAdapter = new SettingsPagerAdapter(this.getSupportFragmentManager(),widgetSettings.id,widgetSettings.widgetId);

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0,false);
            tabLayout.setupWithViewPager(viewPager);
            // On a first open there is no saved state, so the flag is true and onDestroy keeps the
            // row. A new row is found here after a rotation, so the flag saved in
            // onSaveInstanceState is read back; it stays false until the add button is pressed.
            widgetSaved=savedInstanceState==null || savedInstanceState.getBoolean("widgetSaved");
        }else{
            // Defaults for a new widget: black text on a transparent white background at size 18,
            // shadow off with offsets 5 and 5, and the placeholder "Your text".
            WidgetSettings settings=new WidgetSettings();
            settings.imagePath="";
            settings.widgetId=widgetId;
            settings.imageName="";
            settings.frame1Enabled=1;
            settings.frame1Color=Color.BLACK;
            settings.frame1Radious=0;
            settings.frame1Width=0;
            settings.createdOn=System.currentTimeMillis();
            settings.description=("");
            settings.albumName=("");
            settings.flag=("new");
            settings.frame2Enabled=0;
            settings.frame2Color=(Color.WHITE);
            settings.frame2Radious=(0);
            settings.frame2Width=(10);
            settings.frame3Enabled=(0);
            settings.frame3Color=(Color.DKGRAY);
            settings.frame3Radious=(0);
            settings.frame3Width=(5);
            settings.textSize=(18);
            settings.shadowColor=(Color.GRAY);
            settings.textItself=("Your text");
            settings.isNoAction=(0);
            settings.isBold=(0);
            settings.isBackTransparent=(1);
            settings.gravity=(0);
            settings.fontIndex=(0);
            settings.textColor=(Color.BLACK);
            settings.backColor=(Color.WHITE);
            settings.alignment=(0);
            settings.shadowRadious=(1);
            settings.shadowX=(5);
            settings.shadowY=(5);
            settings.isShadowEnable=(0);
            settings.actionOnClick="widgetSetting";
            // A local map that shadows the contentValues field. Its keys are the column names
            // written into the provider, spelled exactly as here (for example "createdon" and
            // "textsize").
            ContentValues contentValues = new ContentValues();
            contentValues.put("createdon", settings.createdOn);
            contentValues.put("description", settings.description);
            contentValues.put("flag", settings.flag);
            contentValues.put("albumName", settings.albumName);
            contentValues.put("widgetId", settings.widgetId);
            contentValues.put("frame1Radious", settings.frame1Radious);
            contentValues.put("frame1Color", settings.frame1Color);
            contentValues.put("frame1Enabled", settings.frame1Enabled);
            contentValues.put("frame2Radious", settings.frame2Radious);
            contentValues.put("frame2Color", settings.frame2Color);
            contentValues.put("frame2Enabled", settings.frame2Enabled);
            contentValues.put("frame3Radious", settings.frame3Radious);
            contentValues.put("frame3Color", settings.frame3Color);
            contentValues.put("frame3Enabled", settings.frame3Enabled);
            contentValues.put("frame1Width", settings.frame1Width);
            contentValues.put("frame2Width", settings.frame2Width);
            contentValues.put("frame3Width", settings.frame3Width);
            contentValues.put("imageName", settings.imageName);
            contentValues.put("imagePath", settings.imagePath);
            contentValues.put("actionOnClick", settings.actionOnClick);
            contentValues.put("alignment", settings.alignment);
            contentValues.put("backColor", settings.backColor);
            contentValues.put("textColor", settings.textColor);
            contentValues.put("fontIndex", settings.fontIndex);
            contentValues.put("gravity", settings.gravity);
            contentValues.put("isBackTransparent", settings.isBackTransparent);
            contentValues.put("isBold", settings.isBold);
            contentValues.put("isNoAction", settings.isNoAction);
            contentValues.put("textItself", settings.textItself);
            contentValues.put("shadowColor", settings.shadowColor);
            contentValues.put("shadowRadious", settings.shadowRadious);
            contentValues.put("shadowX", settings.shadowX);
            contentValues.put("shadowY", settings.shadowY);
            contentValues.put("textsize", settings.textSize);
            contentValues.put("isShadowEnable", settings.isShadowEnable);
            // isStrokeEnable and strokeColor are not assigned above, so these carry whatever
            // values a new WidgetSettings starts with.
            contentValues.put("isStrokeEnable", settings.isStrokeEnable);
            contentValues.put("strokeColor", settings.strokeColor);

             // insert returns the new row's URI, and ContentUris.parseId takes its trailing
             // numeric id. That id is narrowed to int and used as the row id for every later read,
             // update and delete.
             long row = ContentUris.parseId(getContentResolver().insert(WidgetContentProvider.CONTENT_URI, contentValues));
            settings.id=(int)row;
             widgetSettings = settings;

            // Same pager setup as the existing-row branch, now using the freshly inserted row id.
            pagerAdapter = new SettingsPagerAdapter(this.getSupportFragmentManager(),widgetSettings.id,widgetSettings.widgetId);

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0,false);
            tabLayout.setupWithViewPager(viewPager);

        }

        // timeInWords gets fixed arguments here, whereas refreshPreview passes the row's
        // frame1Enabled and frame1Width.
        String text =  app.ui.TimeWords.timeInWords(true, 0); //current time

        textInput.setText(text);
        // Both branches above have set widgetSettings, which refreshPreview dereferences.
        refreshPreview();
        p.j.showRateDialogIfDue(this);




        // purchaseListener is assigned by its field initializer when the object is constructed, so
        // it is already set by the time onCreate runs.
        final i listener = purchaseListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Created only here; querySkuDetails, restorePurchases, handlePurchase and the buy dialog
        // all dereference billingClient.
        billingClient = new d(true,this ,listener);

        billingClient.a(new BillingResultListener(this));
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so a recreated activity knows whether the row has been kept.
        outState.putBoolean("widgetSaved", widgetSaved);
    }

    @Override
    public void onDestroy() {
        // The row is deleted only when it was never saved, exists, and the activity is really
        // ending rather than being rebuilt for a configuration change. Without the last check, a
        // rotation would delete the row the recreated activity is about to reload.
        if(!widgetSaved && widgetSettings != null && !isChangingConfigurations()) {
            int rowId = widgetSettings .id;
            // Deletes by primary key using a selection built from the integer row id.
            getContentResolver().delete(WidgetContentProvider.CONTENT_URI, "_id=" + rowId, null);
        }
        super.onDestroy();
    }

    public final void querySkuDetails() {
        List<String> skuList = new ArrayList<String>();
        skuList.add("com.draletro.wordclockfree.unlock");
        skuList.add("com.draletro.wordclockfree.tip");
        // The two ids are copied into a fresh ArrayList before being stored in params.b.
        ArrayList<String> skuListCopy = new ArrayList<>(skuList);
        final TextWidgetConfigureActivity activity = this;
        k params = new k();
        params.a = "inapp";
        params.b = skuListCopy;
        billingClient.a(params,
                new l() {
                    @Override
                    public void a(g result, List<j> skuDetails) {
                        // Process the result.
                        if (result.a == 0 && skuDetails != null && !skuDetails.isEmpty()) {
                            activity.skuDetails = skuDetails;
                        }
                    }
                });
    }
    /**
     * Recomputes the unlock flag from scratch: it is cleared first, then set again for any
     * purchase whose b() equals either product id.
     */
    public final void restorePurchases() {
        mainApp.preferences.edit().putBoolean("proAllowed", false).commit();
        // The "inapp" query's list is read straight away; a null list leaves the flag cleared.
        List<h> purchases = billingClient.a("inapp").a;

        if (purchases != null) {
            for (h purchase : purchases) {
                if (purchase.b().equals("com.draletro.wordclockfree.tip") || purchase.b().equals("com.draletro.wordclockfree.unlock")) {
                    mainApp.preferences.edit().putBoolean("proAllowed", true).commit();
                    // handlePurchase clears the flag again when that purchase's stored state is 4,
                    // so with several matching purchases the last one processed decides the final
                    // value.
                    handlePurchase(purchase);
                }
            }
        }
    }

    public final void showThankYouDialog(){
        // The flag is committed before the dialog appears, so closing it with "Ok" keeps the
        // unlock; "Restart" is handled by RestartClickListener.
        mainApp.preferences.edit().putBoolean("proAllowed", true).commit();
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Thank you for the purchase");
        dlgAlert.setMessage("App unlocked successfully, Please restart the app.");
        dlgAlert.setIcon(R.mipmap.ic_launcher);
        DialogInterface.OnClickListener dialogClickListener= new RestartClickListener(TextWidgetConfigureActivity.this);
        dlgAlert.setPositiveButton("Restart",
                dialogClickListener);
        // A null listener makes "Ok" simply close the dialog.
        dlgAlert.setNegativeButton("Ok",
                null);
        dlgAlert. show();
    }


    /**
     * Builds a custom three-option dialog from R.layout.buy_dialog; every option dismisses it
     * after acting.
     */
    public void showBuyDialog(){
        AlertDialog buyDialog;
        buyDialog=   new AlertDialog.Builder(this).create();
        final TextWidgetConfigureActivity activity=this;
        LayoutInflater inflater = LayoutInflater.from(this);
        // The no-title feature must be requested before the dialog's view is set and the dialog is
        // shown.
        buyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView =
                inflater.inflate(R.layout.buy_dialog, null);

        TextView closeText = dialogView.findViewById(R.id.txtClose);
        TextView txtBuy = dialogView.findViewById(R.id.txtBuyProApp);
        // OR-ing in the underline flag keeps the text's existing paint flags.
        txtBuy.setPaintFlags(txtBuy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a package id different from this app's own, unlike the rate-us menu item,
                // which uses getPackageName().
                p.j.openStorePage("com.draletro.simpleclockwidget", activity);
                buyDialog.dismiss();
            }
        });

        TextView txtUnlock = dialogView.findViewById(R.id.txtUnlock);
        txtUnlock.setPaintFlags(txtUnlock.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While skuDetails is null or empty, the click only closes the dialog.
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    f.a_2 flowParamsBuilder = f.b();
                    // The unlock option takes the entry at index 1 of skuDetails.
                    flowParamsBuilder.a(skuDetails.get(1));
                    f flowParams = flowParamsBuilder.a();




                    int responseCode =  billingClient.a(activity, flowParams).a;
                }
                buyDialog.dismiss();
            }
        });

        TextView txtTip = dialogView.findViewById(R.id.txtTip);
        txtTip.setPaintFlags(txtTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    f.a_2 flowParamsBuilder = f.b();
                    // The tip option takes the entry at index 0 of skuDetails.
                    flowParamsBuilder.a(skuDetails.get(0));
                    f flowParams = flowParamsBuilder.a();


                    int responseCode =  billingClient.a(activity, flowParams).a;
                }
                buyDialog.dismiss();
            }
        });

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialog.dismiss();
            }
        });

        buyDialog.setView(dialogView);
        buyDialog.show();

    }

    public final void refreshPreview() {
        // Rereads the row by id so that changes written to storage by the fragments or
        // onColorSelected appear. This dereferences widgetSettings, so it must not run before
        // onCreate has set it.
        widgetSettings =WidgetSettings.getById(widgetSettings .id,this);
         // The preview text depends on the row's frame1Enabled and frame1Width values.
         final String previewText = app.ui.TimeWords.timeInWords(widgetSettings.frame1Enabled==1, widgetSettings.frame1Width);
        // The bitmap is drawn inside a Runnable posted to previewImage, so drawing and
        // setImageBitmap happen on the view's UI thread.
        previewImage.post(new Runnable() {
            @Override
            public void run() {

            Bitmap bm = p.j.drawWidget(TextWidgetConfigureActivity.this, widgetSettings, previewText);
            previewImage.setImageBitmap(bm);}
        });

    }




    /**
     * Static entry point that only runs restorePurchases on the given activity.
     */
    public static void refreshPurchases(TextWidgetConfigureActivity pref) {
        pref.restorePurchases();
    }

    /**
     * The response code is ignored; every call shows the thank-you dialog.
     */
    public static void onPurchaseResult(TextWidgetConfigureActivity pref,int response) {
        pref.showThankYouDialog();

    }

    public final void handlePurchase(h purchase) {
        // If "purchaseState" is absent, the default 1 is used, so the purchase counts as complete.
        int state = purchase.c.optInt("purchaseState", 1);

        // A stored state of 4 means the purchase is still pending
        int purchaseState = state != 4 ? 1 : 2;
        // Example: a stored 4 gives 2, and the else branch clears the flag; 0, 1 or any other
        // stored value gives 1 and sets it.
        if (purchaseState == 1) {
            mainApp.preferences.edit().putBoolean("proAllowed", true).commit();
            // A missing "acknowledged" value defaults to true, so an acknowledgement is sent only
            // when the field is explicitly false.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.a();
                // A null token throws before anything is sent.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                a_2 acknowledgePurchaseParams = new a_2(null);
                acknowledgePurchaseParams.a = purchaseToken;
                // The response callback does nothing with its result.
                b_2 acknowledgePurchaseResponseListener = new b_2() {

                    @Override
                    public void a( g billingResult ) {
                    }
                };


                billingClient.a(acknowledgePurchaseParams,acknowledgePurchaseResponseListener);
            }
        } else  {
            mainApp.preferences.edit().putBoolean("proAllowed", false).commit();
        }
    }
    /**
     * Created at construction and passed to billingClient in onCreate. Code 0 with a non-null list
     * shows the thank-you dialog and then runs handlePurchase on each purchase. Code 7 shows the
     * dialog without looking at the purchases, and any other code changes nothing.
     */
    public i purchaseListener =
            new i() {
                @Override
                public void a(g billingResult, List<h> purchases) {

                    int responseCode = billingResult.a;

                    // 0: OK, 1: cancelled by the user, 7: item already owned
                    if (responseCode == 0 && purchases != null) {
                        // The dialog commits the flag as true before handlePurchase runs, so a
                        // purchase stored with state 4 still ends with the flag cleared.
                        onPurchaseResult(TextWidgetConfigureActivity.this,responseCode);
                        for (h purchase : purchases) {

                            handlePurchase(purchase);
                        }
                    } else if (responseCode == 1) {
                        // The user cancelled the purchase flow; nothing to do.


                    } else if (responseCode == 7){
                        onPurchaseResult(TextWidgetConfigureActivity.this,responseCode);
                    }
                    else {
                        // Other response codes are ignored.

                    }
                }
            };



    @Override
    public void onClick(View v) {
        // The id is checked even though this activity registers itself only on the add button.
        if (v.getId()== R.id.add_button) {


            final Context context = TextWidgetConfigureActivity.this;

            // When the button is clicked, update the widget
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Draws the real widget from the stored row before the host is told the configuration
            // succeeded.
            TextWidget.updateAppWidget(context, appWidgetManager,widgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            // The result carries back the same widget id the host passed in.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Must be set before finish so that onDestroy keeps the new row.
            widgetSaved=true;
            setResult(RESULT_OK, resultValue);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about: {
                p.j.showAbout(this);
                return  true;
            }

            case R.id.action_license: {
                p.j.showLicenses(this);
                return  true;
            }

            case R.id.action_moreapps: {
                p.j.openMoreApps(this);
                return  true;
            }

            case R.id.action_rateus: {
                // Rate-us opens the store page for this app's own package.
                p.j.openStorePage(this.getPackageName(), this);
                return  true;
            }

            default:
                // Unknown items return false so normal menu handling continues.
                return false;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic redraw while the screen is not in the foreground. refreshTimer is
        // always set here because onResume precedes every onPause.
        refreshTimer.cancel();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();


        refreshTimer = new Timer();

        // Starts at once (delay 0) and repeats every 20000 ms; fixed-rate scheduling means a late
        // run is followed by catch-up runs that keep the average period.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the redraw, which touches
                // views, is moved onto the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Skips the redraw while either the view or the row is still null.
                        if(previewImage  != null && widgetSettings !=null)
                            refreshPreview();
                    }

                });
            }
        }, 0L, 20000L);//20 seconds


    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onSettingsChanged(String value) {

        // The value passed in is not used, since the preview reloads the whole row.
        refreshPreview();
    }

    @Override
    public void onColorSelected(int id, int color) {
        // Dialog id 1 is the text colour, 2 the background colour and 3 the shadow colour. Any
        // other id writes nothing but still refreshes the preview.
        switch (id) {
            case 1: {
                contentValues.clear();
                contentValues.put("textColor", color);

                // Only the one column is written, before the fragments are updated, so the
                // refreshPreview below rereads the row and shows the new colour.
                WidgetSettings.update(contentValues, widgetSettings.id,this);

                List<Fragment> fragments = getSupportFragmentManager().getFragments();

                // Every attached TextSettingFragment gets the colour in its preview swatch and
                // field, keeping its own copy in step with the row.
                for( Fragment allFragment: fragments)
                {
                    if(allFragment instanceof TextSettingFragment)
                    {
                        TextSettingFragment allFrag = (TextSettingFragment) allFragment;
                        p.j.showColor(allFrag.textColorPreview,color);
                        allFrag.textColor=color;
                    }
                }
            }
            break;
            case 2: {
                contentValues.clear();
                contentValues.put("backColor", color);

                WidgetSettings.update(contentValues, widgetSettings.id,this);

                List<Fragment> fragments = getSupportFragmentManager().getFragments();

                for( Fragment allFragment: fragments)
                {
                    if(allFragment instanceof TextSettingFragment)
                    {
                        TextSettingFragment allFrag = (TextSettingFragment) allFragment;
                        p.j.showColor(allFrag.backColorPreview,color);
                        allFrag.backColor=color;
                    }
                }
            }

            break;
            case 3: {
                contentValues.clear();
                contentValues.put("shadowColor", color);

                WidgetSettings.update(contentValues, widgetSettings.id,this);

                List<Fragment> fragments = getSupportFragmentManager().getFragments();

                for( Fragment allFragment: fragments)
                {
                    // The shadow colour goes to ShadowSettingsFragment pages instead of text
                    // pages.
                    if(allFragment instanceof ShadowSettingsFragment)
                    {
                        ShadowSettingsFragment allFrag = (ShadowSettingsFragment) allFragment;
                        p.j.showColor(allFrag.shadowColorPreview,color);
                        allFrag.shadowColor=color;
                    }
                }
            }

            break;
        }
        refreshPreview();
    }
    @Override
    public void onDialogDismissed(int type) {
    }
}
