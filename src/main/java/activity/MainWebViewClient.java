/*
 * Navigation hook for the main WebView. After a home page load, it registers the device with the
 * server. It sends a fixed set of outbound pages to external apps and rewrites the signup page to
 * carry the device's Android ID. Every other URL is recorded as the activity's rootUrl, so it can
 * be reloaded when the connection returns.
 */
package activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.pelmezo.mlludo.MainActivity;

public final class MainWebViewClient extends WebViewClient {
	public final MainActivity activity;

	public MainWebViewClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Only the three home forms of baseUrl trigger registration, so baseUrl must already have
		// been set by the startup fetch.
		if (url.equals(activity.baseUrl) || url.equals(activity.baseUrl + "/index.php") || url.equals(activity.baseUrl + "/index.php?notice=true")) {
			// Sends the OneSignal user id to the server once per session
			if (!activity.initialized) {
				OSDeviceState state = OneSignal.getDeviceState();
				// The device state can be null before OneSignal is ready. In that case
				// registration waits for a later home load.
				if (state != null) {
					String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
					String playerID = state.getUserId();
					// The initialized flag is set only after a non-empty user id is sent, so later
					// home loads retry until then. The URL loaded here also ends in notice=true,
					// but the flag stops it from registering a second time.
					if (playerID != null && !playerID.isEmpty()) {
						String loadUrl = activity.baseUrl + "/?onesignal_id=" + playerID + "&android_id=" + androidID + "&notice=true&update=true";
						activity.webView.loadUrl(loadUrl);
						activity.initialized = true;
					}
				}
			}
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error replaces the page with the bundled offline page.
		activity.webView.loadUrl("file:///android_asset/offline.html");
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// URLs with these prefixes leave the WebView and open through an ACTION_VIEW intent.
		// Returning true stops the WebView from loading them itself.
		if (url.startsWith(activity.baseUrl + "/redicted_to_telegram.php") ||
			url.startsWith(activity.baseUrl + "/whatsapp.php") ||
			url.startsWith(activity.baseUrl + "/telegram.php") ||
			url.startsWith(activity.baseUrl + "/banner2.php") ||
			url.startsWith(activity.baseUrl + "/banner1.php") ||
			url.startsWith(activity.baseUrl + "/banner3.php") ||
			url.startsWith(activity.baseUrl + "/developer.php")
		) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		else if (url.equals(activity.baseUrl + "/singup.php")) {
			String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			String loadUrl = activity.baseUrl + "/singup.php?android_id=" + androidID;
			activity.webView.loadUrl(loadUrl);
			return true;
		}
		else if (url.equals(activity.baseUrl + "/exit.php")) {
			activity.finishAffinity();
			return true;
		}
		else {
			// Any other URL loads in the WebView and is remembered, so NetworkToastTask can return
			// to it.
			activity.rootUrl = url;
			return false;
		}
	}
}
