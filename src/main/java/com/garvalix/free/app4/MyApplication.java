/*
 * At process start, initializes the Mobile Ads SDK with a listener that ignores the result. It
 * then creates the AppOpenManager, whose constructor registers it for activity and process
 * lifecycle callbacks.
 */
package com.garvalix.free.app4;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        appOpenManager = new AppOpenManager(this);
    }
}
