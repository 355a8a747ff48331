/*
 * Startup for the main WebView, in two stages. Mode 0 runs off the UI thread: it reads the first
 * line of the host's main.php as the base URL and checks that it is an http or https URL with a
 * host. It then stores baseUrl and rootUrl on the activity and posts mode 1 to the UI thread. Mode
 * 1 sets up the WebView and loads rootUrl. Any failure in mode 0 shows the offline page instead.
 */
package activity;

import android.webkit.WebSettings;

import com.pelmezo.mlludo.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import network.DefaultNetworkCallback;

public final class StartupTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                try {
                    // The host comes from the game.host system property, with a built-in default.
                    // Each timeout caps its stage of a stalled request at 5000 ms.
                    URL url = new URL(System.getProperty("game.host", "https://game-host.example") + "/main.php");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    String baseUrl;
                    try (InputStream inputStream = connection.getInputStream();
                         BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        // Only the first line is used. An empty body makes readLine return null,
                        // and the resulting exception is caught below.
                        baseUrl = reader.readLine().trim();
                    } finally {
                        // The connection is closed whether or not the read succeeds.
                        connection.disconnect();
                    }
                    URL parsedBase = new URL(baseUrl);
                    String protocol = parsedBase.getProtocol();
                    // Example: a value with the ftp scheme, or an http value with no host, is
                    // rejected here and handled as a failure.
                    if ((!"https".equalsIgnoreCase(protocol) && !"http".equalsIgnoreCase(protocol)) || parsedBase.getHost() == null || parsedBase.getHost().isEmpty()) {
                        throw new IllegalArgumentException("Unexpected base URL: " + baseUrl);
                    }
                    activity.baseUrl = baseUrl;
                    activity.rootUrl = activity.baseUrl + "/main2.php";
                    // The WebView must be touched on the UI thread, so its setup runs as a new
                    // task posted there.
                    activity.runOnUiThread(new StartupTask(activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without a base URL the offline page is shown; a returning network starts again.
                    activity.runOnUiThread(new NetworkToastTask(new DefaultNetworkCallback(activity), 1));
                }
            }
            default -> {
                WebSettings settings = activity.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // JavaScript is turned on for the pages and file access is turned off. Pages under
                // the android_asset path still load with this setting.
                settings.setAllowFileAccess(false);
                settings.setSupportMultipleWindows(true);
                // The clients are attached before loadUrl, so even the first load reports progress
                // and goes through the routing rules.
                activity.webView.setWebChromeClient(new MainChromeClient(activity));
                activity.webView.setWebViewClient(new MainWebViewClient(activity));
                activity.webView.loadUrl(activity.rootUrl);
            }
        }
    }
}
