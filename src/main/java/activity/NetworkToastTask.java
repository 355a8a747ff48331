package activity;

import android.widget.Toast;

import com.pelmezo.mlludo.MainActivity;

import network.ActivityHolder;

public final class NetworkToastTask implements Runnable {
    public final int mode;
    public final ActivityHolder holder;

    public NetworkToastTask(ActivityHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                MainActivity activity = (MainActivity) holder.activity;
                Toast.makeText(activity, "Internet is back", Toast.LENGTH_SHORT).show();
                if (activity.rootUrl == null) {
                    new Thread(new StartupTask(activity, 0)).start();
                }
                else if (!activity.rootUrl.equals("file:///android_asset/offline.html")) {
                    activity.webView.loadUrl(activity.rootUrl);
                }
                else activity.webView.loadUrl(activity.baseUrl + "/main2.php");
            }
            default -> {
                MainActivity activity = (MainActivity) holder.activity;
                Toast.makeText(activity, "You are offline", Toast.LENGTH_SHORT).show();
                activity.webView.loadUrl("file:///android_asset/offline.html");
            }
        }
    }
}
