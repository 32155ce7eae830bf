// Stand-in for the OneSignal push service, which is not rebuilt here: it registers with no server
// and delivers no notifications, and only lets the app's code run. Written for this app (see
// README).
package com.onesignal;

import android.content.Context;

/**
 * Every method is empty, so nothing is initialised or registered, unlike the SDK.
 */
public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {}

    public static void initWithContext(Context context) {}

    public static void setAppId(String appId) {}
}
