// Stand-in for the OneSignal push SDK, which needs its service: keeps the app context and this device's player id.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class OneSignal {
    public enum LOG_LEVEL {
        NONE,
        VERBOSE
    }

    static Context appContext;
    static String userId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    // Subscribes this device once: the player id stays the same on later calls.
    public static synchronized void setAppId(String appId) {
        // Here the id is a local random UUID and appId is ignored, unlike the SDK, which gets the
        // id by registering with its service.
        if (userId == null) userId = UUID.randomUUID().toString();
    }

    // Log levels: the stand-in's one message always goes to logcat, and it shows no alerts.
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLogLevel) {
    }

    // The push prompt: nothing to show without the service.
    public static void promptForPushNotifications() {
    }

    public static OSDeviceState getDeviceState() {
        if (appContext == null) {
            Log.e("OneSignal", "OneSignal.initWithContext has not been called. Could not get OSDeviceState");
            return null;
        }
        return new OSDeviceState(userId);
    }
}
