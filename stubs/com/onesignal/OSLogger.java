// Stand-in for the OneSignal push SDK, which needs its service: its logger.
package com.onesignal;

import android.util.Log;

public final class OSLogger {
    public static void error(String message) {
        Log.e("OneSignal", message);
    }
}
