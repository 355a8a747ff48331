// Stand-in for the OneSignal push SDK, which needs its service: keeps the app context and this device's player id.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Context appContext;
    static String userId;

    public static OSSubscriptionState getCurrentSubscriptionState(Context context) {
        return new OSSubscriptionState(userId);
    }

    public static OSPermissionState getCurrentPermissionState(Context context) {
        return new OSPermissionState();
    }

    public static OSEmailSubscriptionState getCurrentEmailSubscriptionState(Context context) {
        return new OSEmailSubscriptionState();
    }

    public static OSSMSSubscriptionState getCurrentSMSSubscriptionState(Context context) {
        return new OSSMSSubscriptionState();
    }
}
