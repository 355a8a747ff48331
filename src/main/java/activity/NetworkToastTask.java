/*
 * UI-thread task that reacts to changes in connectivity. Mode 0 announces that the network is back
 * and restores content. Any other mode announces that the device is offline and shows the bundled
 * offline page.
 */
package activity;

import android.widget.Toast;

import com.pelmezo.mlludo.MainActivity;

import network.DefaultNetworkCallback;

public final class NetworkToastTask implements Runnable {
    public final int mode;
    public final DefaultNetworkCallback callback;

    public NetworkToastTask(DefaultNetworkCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                // The callback's activity is cast here, so the callback must have been created
                // with a MainActivity.
                MainActivity activity = (MainActivity) callback.activity;
                Toast.makeText(activity, "Internet is back", Toast.LENGTH_SHORT).show();
                // A null rootUrl means the base URL was never fetched. Startup runs again on a new
                // thread because that step does network I/O.
                if (activity.rootUrl == null) {
                    new Thread(new StartupTask(activity, 0)).start();
                }
                else if (!activity.rootUrl.equals("file:///android_asset/offline.html")) {
                    // If the last URL was the offline page itself, the main page is loaded
                    // instead, so the user doesn't stay on the offline screen.
                    activity.webView.loadUrl(activity.rootUrl);
                }
                else activity.webView.loadUrl(activity.baseUrl + "/main2.php");
            }
            default -> {
                MainActivity activity = (MainActivity) callback.activity;
                Toast.makeText(activity, "You are offline", Toast.LENGTH_SHORT).show();
                activity.webView.loadUrl("file:///android_asset/offline.html");
            }
        }
    }
}
