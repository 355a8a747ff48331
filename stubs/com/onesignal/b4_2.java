// Stand-in for the OneSignal push SDK, which needs its service: the SDK under its short name.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public final class b4_2 extends OneSignal {
    public static a4_2 g;
    public static a4_2 f;

    public static void A(Context context) {
        appContext = context.getApplicationContext();
    }

    // Subscribes this device once: the player id stays the same on later calls.
    public static synchronized void R(String appId) {
        if (userId == null) userId = UUID.randomUUID().toString();
    }

    // The push prompt: nothing to show without the service.
    public static void I(boolean fallbackToSettings, Object handler) {
    }
}
