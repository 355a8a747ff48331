/*
 * Launches the activity once, with no assertions, and prints the site URL the WebView loads and
 * then whatever it loads after the home page is reported finished.
 */
package com.pelmezo.mlludo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import server.GameServer;

// The start (not part of the plain test run): the app launched from its manifest against the
// stand-in game server, printing what the WebView loads.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        GameServer.start(null);
        System.out.println("game host: " + System.getProperty("game.host"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView webView = shadowOf(activity.webView);
        // Waits up to 250 rounds of 20 ms (about 5 s), idling the main looper so the posted load
        // can run.
        for (int i = 0; i < 250 && webView.getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("WebView loads: " + webView.getLastLoadedUrl());
        // Hands baseUrl to onPageFinished as if that page had finished, so the second print shows
        // any load this triggers.
        webView.getWebViewClient().onPageFinished(activity.webView, activity.baseUrl);
        System.out.println("after the home page finishes: " + webView.getLastLoadedUrl());
    }
}
