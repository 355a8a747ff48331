/*
 * Relays network changes to a MainActivity and acts only when the activity's online flag flips, so
 * a repeat of the same event posts nothing. Each change posts a toast task through runOnUiThread,
 * with code 0 when the network returns and 1 when it is lost.
 */
package network;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import com.pelmezo.mlludo.MainActivity;

import activity.NetworkToastTask;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Activity activity;

    public DefaultNetworkCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable(Network network) {
        // The activity must be a MainActivity, or this cast throws ClassCastException.
        MainActivity main = (MainActivity) activity;
        if (!main.online) {
            main.online = true;
            main.runOnUiThread(new NetworkToastTask(this, 0));
        }
    }

    @Override
    public final void onLost(Network network) {
        MainActivity main = (MainActivity) activity;
        if (main.online) {
            main.online = false;
            main.runOnUiThread(new NetworkToastTask(this, 1));
        }
    }
}
