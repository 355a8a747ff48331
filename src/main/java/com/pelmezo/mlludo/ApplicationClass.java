/*
 * Sets up OneSignal when the application process starts. It initializes OneSignal with the
 * application context, sets the app id and log levels, then asks the user to allow push
 * notifications.
 */
package com.pelmezo.mlludo;

import android.app.Application;

import com.onesignal.OneSignal;

public class ApplicationClass  extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

// OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.promptForPushNotifications();

    }
}
