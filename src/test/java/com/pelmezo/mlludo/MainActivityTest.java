/*
 * Drives MainActivity under Robolectric against a local GameServer and checks what its WebView
 * loads at start, on network loss and return, on page events, link taps and back presses. It also
 * covers the proxy check, the loading dialog, permission requests and the file chooser. Each test
 * calls launch, which starts a fresh server, builds the activity and waits for the first load;
 * stopServer shuts the server afterwards. Page events go straight into the clients the activity
 * installed, and loads are read back as the shadow WebView's last loaded URL.
 */
package com.pelmezo.mlludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import activity.MainChromeClient;
import activity.MainWebViewClient;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Asset page the activity shows while offline or after a page error.
     */
    private static final String OFFLINE = "file:///android_asset/offline.html";
    private HttpServer server;
    private String base;
    private ActivityController<MainActivity> controller;

    @After
    public void stopServer() {
        // Every test must call launch first, or server is still null here.
        server.stop(0);
    }

    // Launches the app against the stand-in game server, which announces answer (or its own address).
    private MainActivity launch(String answer) throws Exception {
        // start sets the game.host property, so it has to run before base is read and before the
        // activity is built.
        server = GameServer.start(answer);
        base = System.getProperty("game.host");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The site's address arrives off the main thread. This polls up to 100 times at 20 ms
        // (about 2 s), idling the main looper each round so the posted load can run. It stops once
        // a URL is loaded or when there is no WebView.
        for (int i = 0; i < 100 && activity.webView != null && lastUrl(activity) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastUrl(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private static WebViewClient page(MainActivity activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    private static WebChromeClient chrome(MainActivity activity) {
        return shadowOf(activity.webView).getWebChromeClient();
    }

    @Test
    public void startLoadsTheSiteThatMainPhpNames() throws Exception {
        // A null answer makes the server announce its own address, so the site loads at base plus
        // /main2.php.
        MainActivity activity = launch(null);
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        assertNotNull(OneSignal.getDeviceState().getUserId());
        assertEquals(base + "/main2.php", lastUrl(activity));
        assertTrue(chrome(activity) instanceof MainChromeClient);
        assertTrue(page(activity) instanceof MainWebViewClient);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void answerThatIsNotAnHttpUrlShowsTheOfflinePageUntilTheNetworkReturns() throws Exception {
        // The ftp answer is refused: baseUrl stays null, and the offline page and toast appear.
        MainActivity activity = launch("ftp://files.example");
        assertNull(activity.baseUrl);
        assertEquals(OFFLINE, lastUrl(activity));
        assertEquals("You are offline", ShadowToast.getTextOfLatestToast());
        server.stop(0);
        // The new server listens on another port, which is why the final check rereads game.host
        // instead of using base.
        server = GameServer.start(null);
        ConnectivityManager.NetworkCallback callback = shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        // onLost first clears the online flag, because onAvailable acts only on a change from
        // offline.
        callback.onLost(null);
        callback.onAvailable(null);
        // baseUrl is set without the main looper running, so this waits for it before idling to
        // run the load.
        for (int i = 0; i < 100 && activity.baseUrl == null; i++) {
            Thread.sleep(20);
        }
        idle();
        assertEquals(System.getProperty("game.host") + "/main2.php", lastUrl(activity));
    }

    @Test
    public void proxyClosesTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The proxy is set on the default network before launch, so the start-up check sees it.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setProxyForNetwork(null, ProxyInfo.buildDirectProxy("10.0.0.1", 8080));
        MainActivity activity = launch(null);
        assertEquals("Proxy detected", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogShowsUntilProgressIsComplete() throws Exception {
        MainActivity activity = launch(null);
        // At 40 percent the dialog stays up; only 100 dismisses it.
        chrome(activity).onProgressChanged(activity.webView, 40);
        assertTrue(activity.loadingDialog.isShowing());
        chrome(activity).onProgressChanged(activity.webView, 100);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void homePageReportsTheDeviceOncePerSession() throws Exception {
        MainActivity activity = launch(null);
        // The Android id is set after launch, so the report must read it when it builds the URL.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        String playerId = OneSignal.getDeviceState().getUserId();
        // A finished non-home page loads nothing, so the last URL is still the start-up main2.php.
        page(activity).onPageFinished(activity.webView, base + "/profile.php");
        assertEquals(base + "/main2.php", lastUrl(activity));
        // index.php?notice=true counts as a home page: it reloads the site root with the player id
        // and Android id, carries notice=true over and adds update=true.
        page(activity).onPageFinished(activity.webView, base + "/index.php?notice=true");
        assertEquals(base + "/?onesignal_id=" + playerId + "&android_id=a1b2&notice=true&update=true", lastUrl(activity));
        activity.webView.loadUrl("about:blank");
        // A second home page in the same session loads nothing more, so about:blank stays last.
        page(activity).onPageFinished(activity.webView, base);
        assertEquals("about:blank", lastUrl(activity));
    }

    @Test
    public void pageErrorShowsTheOfflinePage() throws Exception {
        MainActivity activity = launch(null);
        // A failed load reported through the four-argument onReceivedError swaps in the offline
        // page.
        page(activity).onReceivedError(activity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", base + "/index.php");
        assertEquals(OFFLINE, lastUrl(activity));
    }

    @Test
    public void linksOpenOutsideReloadOrCloseTheApp() throws Exception {
        MainActivity activity = launch(null);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // telegram.php is handled outside the app: the method returns true and an ACTION_VIEW
        // intent opens the URL.
        assertTrue(page(activity).shouldOverrideUrlLoading(activity.webView, base + "/telegram.php"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/telegram.php", view.getDataString());
        // singup.php stays in the WebView but is reloaded with android_id appended.
        assertTrue(page(activity).shouldOverrideUrlLoading(activity.webView, base + "/singup.php"));
        assertEquals(base + "/singup.php?android_id=a1b2", lastUrl(activity));
        // Returning false lets the WebView load mywallet.php itself, and the activity records the
        // URL as rootUrl for reloads after a network return.
        assertFalse(page(activity).shouldOverrideUrlLoading(activity.webView, base + "/mywallet.php"));
        assertEquals(base + "/mywallet.php", activity.rootUrl);
        assertFalse(activity.isFinishing());
        // exit.php consumes the tap and finishes the activity.
        assertTrue(page(activity).shouldOverrideUrlLoading(activity.webView, base + "/exit.php"));
        assertTrue(activity.isFinishing());
    }

    private static String backFrom(MainActivity activity, String url) {
        activity.webView.loadUrl(url);
        activity.onBackPressed();
        return lastUrl(activity);
    }

    @Test
    public void backFollowsTheRouteTable() throws Exception {
        MainActivity activity = launch(null);
        // Each pair is the route table at work: profile.php goes to the play tab, editprofile.php
        // to profile.php, and a wallet subpage to mywallet.php.
        assertEquals(base + "/index.php?nav=play", backFrom(activity, base + "/profile.php?nav=me"));
        assertEquals(base + "/profile.php", backFrom(activity, base + "/editprofile.php"));
        assertEquals(base + "/mywallet.php", backFrom(activity, base + "/mywallet/deposit.php"));
        // An unlisted page carrying android_id leaves the last URL unchanged and opens no dialog.
        assertEquals(base + "/x.php?android_id=a1", backFrom(activity, base + "/x.php?android_id=a1"));
        assertNull(ShadowDialog.getLatestDialog());
        // A room page on the game host refuses back: the URL stays and a Bengali toast is shown.
        String room = "https://game-host.example/room/7";
        assertEquals(room, backFrom(activity, room));
        assertEquals("গেম রানিং আছে,ব্যাক করা যাবে না", ShadowToast.getTextOfLatestToast());
        activity.webView.loadUrl("https://other.example/page");
        // On another host with history, back is handed to WebView.goBack exactly once.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
    }

    @Test
    public void backOnHomePagesAsksBeforeClosing() throws Exception {
        MainActivity activity = launch(null);
        // Home pages such as the play tab and login.php ask before closing. The dialog's buttons
        // are found by its own layout's ids: negative keeps the activity running, positive
        // finishes it.
        backFrom(activity, base + "/index.php?nav=play");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        backFrom(activity, base + "/login.php");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequested() throws Exception {
        MainActivity activity = launch(null);
        // Both missing permissions go out in one request, in this order, with no rationale dialog.
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rationaleDialogAsksOnYesOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // When notifications need a rationale, the activity asks through a dialog before
        // requesting anything.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity activity = launch(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please allow all permissions", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No closes the dialog without any request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The same dialog is reopened to check that Yes requests both permissions.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void grantedPermissionsAreNotRequested() throws Exception {
        // With both permissions already granted, the activity requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = launch(null);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void networkLossAndReturn() throws Exception {
        MainActivity activity = launch(null);
        // The callback the activity registered is called directly to imitate the network going and
        // coming back.
        ConnectivityManager.NetworkCallback callback = shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        callback.onLost(null);
        idle();
        assertEquals("You are offline", ShadowToast.getTextOfLatestToast());
        assertEquals(OFFLINE, lastUrl(activity));
        // A saved rootUrl is reloaded when the network returns.
        activity.rootUrl = base + "/mywallet.php";
        callback.onAvailable(null);
        idle();
        assertEquals("Internet is back", ShadowToast.getTextOfLatestToast());
        assertEquals(base + "/mywallet.php", lastUrl(activity));
        callback.onLost(null);
        // When rootUrl is the offline page, the return loads main2.php instead of reloading the
        // offline page.
        activity.rootUrl = OFFLINE;
        callback.onAvailable(null);
        idle();
        assertEquals(base + "/main2.php", lastUrl(activity));
        controller.destroy();
        assertTrue(shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void olderDevicesWithInternetLoadTheSite() throws Exception {
        // Even at SDK level 22 the activity must start online and load the site.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        MainActivity activity;
        try {
            activity = launch(null);
        } finally {
            // Restored in finally, so a failing launch cannot leave SDK_INT at 22.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertTrue(activity.online);
        assertEquals(base + "/main2.php", lastUrl(activity));
    }

    @Test
    public void fileChooserHandsTheChosenImagesToThePage() throws Exception {
        MainActivity activity = launch(null);
        // A one-slot array lets the lambda store what the page receives.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> received[0] = uris;
        chrome(activity).onShowFileChooser(activity.webView, callback, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        Intent data = new Intent();
        // Multiple picks arrive as ClipData, and both items reach the page.
        data.setClipData(new ClipData("images", new String[]{"image/*"}, new ClipData.Item(Uri.parse("content://a/1"))));
        data.getClipData().addItem(new ClipData.Item(Uri.parse("content://a/2")));
        activity.onActivityResult(1, Activity.RESULT_OK, data);
        assertEquals(2, received[0].length);
        chrome(activity).onShowFileChooser(activity.webView, callback, null);
        // A single pick arrives as the intent's data and reaches the page as a one-element array.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://a/3")));
        assertEquals(Uri.parse("content://a/3"), received[0][0]);
        chrome(activity).onShowFileChooser(activity.webView, callback, null);
        // Cancelling delivers null, so the page's pending callback is answered either way.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }
}
