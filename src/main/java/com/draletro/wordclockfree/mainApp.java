/*
 * At process start, stores the default SharedPreferences in a static field that other classes read
 * for the "proAllowed" flag, and creates the notification channel.
 */
package com.draletro.wordclockfree;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ui.NotificationChannelHelper;

public class mainApp extends Application {
    public static SharedPreferences preferences=null;
    public static MainActivity mainActivity;
    @Override
    public void onCreate() {
        super.onCreate();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        NotificationChannelHelper.createChannel(getApplicationContext());
    }
}
