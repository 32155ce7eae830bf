// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it requests,
// shows and counts no ads, and only lets the app's code run. Written for this app (see README).
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
