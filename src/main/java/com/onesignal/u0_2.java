package com.onesignal;

import android.webkit.WebSettings;

public final class u0_2 {
    public static void s(WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }
}
