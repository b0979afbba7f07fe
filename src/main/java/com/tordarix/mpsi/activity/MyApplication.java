package com.tordarix.mpsi.activity;

import android.app.Application;

import com.tordarix.mpsi.appopenadpkg.AppOpenManager;

/**
 * The app's Application: starts the app open ad manager for the whole process.
 */
public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
