/*
 * Loads an app-open ad and shows it over the current activity each time the whole app returns to
 * the foreground. The constructor registers the instance for activity callbacks and for process
 * lifecycle events. The activity callbacks keep currentActivity pointing at the latest started or
 * resumed screen, and the process ON_START calls showAdIfAvailable. A loaded ad is cached with its
 * load time and counts as usable for four hours. Showing it, or failing to show it, clears the
 * cache and starts the next load.
 */
package com.garvalix.free.app4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    private Activity currentActivity;
    /**
     * Static, so the guard against showing two ads at once holds across instances. It is true only
     * between the ad appearing and its dismissal or show failure.
     */
    private static boolean isShowingAd = false;
    /**
     * Wall-clock time of the last successful load, 0 before any load has succeeded.
     */
    private long loadTimeMillis = 0;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Measures the ad's age from the stored load time. For example, an ad loaded at 10:00 and
     * checked at 13:59 gives 14,340,000 ms, which is under the 14,400,000 ms limit, so the result
     * is true; at exactly 14:00 it is false.
     */
    private boolean wasLoadedWithinFourHours() {

        long dateDifference = (new Date()).getTime() - loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }

    public void loadAd() {

        // A fresh cached ad makes a new request pointless. A null or stale one falls through and
        // is replaced when the next load succeeds.
        if (isAdAvailable()) {
            return;
        }


        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        // The ad and its time are stored together so isAdAvailable can judge its
                        // age.
                        appOpenAd = ad;
                        loadTimeMillis = (new Date()).getTime();
                        Log.d(LOG_TAG, "App-Open Ad Loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure leaves the cached reference as it was; another load is tried
                        // the next time showAdIfAvailable finds no usable ad.
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", request,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return (appOpenAd != null) && wasLoadedWithinFourHours();
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the reference makes isAdAvailable false, so the loadAd call
                            // below fetches a replacement instead of returning early.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag is set when the ad is actually on screen, not when show is
                            // called.
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over the activity last recorded by the lifecycle callbacks.
            appOpenAd.show(currentActivity);

        } else {
            // Reached both when an ad is already showing and when none is usable; loadAd itself
            // returns at once if a fresh ad is cached.
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one stored.
        currentActivity = null;
    }

    /**
     * This process-wide ON_START reaches here through the lifecycle adapter. It fires when the
     * app's first activity starts after the app was in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }
}
