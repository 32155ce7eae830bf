// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it requests,
// shows and counts no ads, and only lets the app's code run. Written for this app (see README).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's app-open and interstitial ads share: a load hands a new ad to the callback,
 * and show reports the ad shown and then dismissed, each later on the main looper, never inside
 * show(), as a user closing the ad would.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    /**
     * Loads never fail here, and the ad always arrives on the next main-looper turn, while the SDK
     * can call onAdFailedToLoad.
     */
    protected static <AdT> void deliver(AdLoadCallback<AdT> loadCallback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        main.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
