// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it requests,
// shows and counts no ads, and only lets the app's code run. Written for this app (see README).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static abstract class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        // The unit id, request and orientation are ignored, where the SDK uses them to fetch the
        // ad.
        deliver(loadCallback, new AppOpenAd());
    }
}
