// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it requests,
// shows and counts no ads, and only lets the app's code run. Written for this app (see README).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, inside this call, where the SDK initialises in the background and
        // calls back later.
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
