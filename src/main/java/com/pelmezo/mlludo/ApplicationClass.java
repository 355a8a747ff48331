package com.pelmezo.mlludo;

import android.app.Application;

import com.onesignal.a4_2;
import com.onesignal.b4_2;

public class ApplicationClass  extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

// OneSignal Initialization
        b4_2.A(this);
        b4_2.R("YOUR_ONESIGNAL_APP_ID");

        a4_2 logLevel = a4_2.VERBOSE;
        a4_2 alertLevel = a4_2.NONE;
        b4_2.g= logLevel;
        b4_2.f = alertLevel;
        b4_2.I(false, null);

    }
}
