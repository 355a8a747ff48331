/*
 * Hosts the app in a single WebView and controls how its pages behave. onCreate refuses to run
 * when a system proxy is set. Otherwise it configures the WebView, starts a StartupTask thread,
 * builds a loading dialog, requests media and notification permissions, and tracks connectivity.
 * It either registers DefaultNetworkCallback or, on older APIs, checks the network once and loads
 * either the live site or a bundled offline page. onBackPressed replaces normal back navigation
 * with a fixed map from the current page to a parent page, exit-confirmation dialogs, or a
 * blocking toast. onActivityResult delivers picked files to the WebView's pending file-chooser
 * callback.
 */
package com.pelmezo.mlludo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.onesignal.OneSignal;

import activity.DialogDismissListener;
import activity.DismissClickListener;
import activity.ExitDialogClickListener;
import activity.PermissionDialogClickListener;
import activity.StartupTask;

import java.util.ArrayList;
import java.util.List;

import network.DefaultNetworkCallback;

public class MainActivity extends AppCompatActivity {
    /**
     * These fields are public, and the activity itself is passed to StartupTask,
     * DefaultNetworkCallback and the dialog listeners.
     */
    public WebView webView;
    /**
     * Pending WebView file-chooser callback; onActivityResult answers it once and then clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public AlertDialog loadingDialog;
    public String baseUrl;
    public String rootUrl;
    /**
     * Starts true and is recomputed in onCreate only on devices below API 24; newer devices leave
     * it to the registered network callback.
     */
    public boolean online = true;

    // Permission request launcher
    // Nothing in the app acts on the answer.
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> { });
    public boolean initialized = false;
    public DefaultNetworkCallback networkCallback;





    @Override
    public final void onBackPressed() {


        // Branches are tested in order, and the first whose fragment the URL contains wins, so
        // specific pages must stay above the broad home-page branch. If baseUrl is still null, the
        // concatenations yield "null/..." and none of the baseUrl branches match.
        final String url = webView.getUrl();


        // While the URL contains "android_id", the back press is swallowed with no navigation at
        // all.
        if(webView.getUrl()!=null&&webView.getUrl().contains("android_id")){

            return;
        }
        if (url != null) {
            if (url.contains(baseUrl + "/join.php")) {
                webView.loadUrl(baseUrl + "/ludomatch.php");

            } else if (url.contains(baseUrl + "/upload.html")) {
                webView.loadUrl(baseUrl + "/ludomatch.php");
            } else if (url.contains(baseUrl + "/ludomatch.php")) {
                webView.loadUrl(baseUrl);
            } else if (url.contains(baseUrl + "/editprofile.php")) {
                webView.loadUrl(baseUrl + "/profile.php");
            } else if (url.contains(baseUrl + "/profile.php?nav=me")) {
                // The nav=me profile page and the plain profile page both return to the play tab.
                webView.loadUrl(baseUrl + "/index.php?nav=play");
            } else if (url.contains(baseUrl + "/profile.php")) {
                webView.loadUrl(baseUrl + "/index.php?nav=play");
            } else if (url.contains(baseUrl + "/mywallet.php")) {
                webView.loadUrl(baseUrl);
            } else if (url.contains(baseUrl + "/mywallet2.php")) {
                webView.loadUrl(baseUrl + "/profile.php");
            } else if (url.contains(baseUrl + "/mywallet/transactions.php")) {
                webView.loadUrl(baseUrl + "/mywallet.php");
            } else if (url.contains(baseUrl + "/ludomatch2.php")) {
                webView.loadUrl(baseUrl + "/index.php");
            } else if (url.contains(baseUrl + "/join_in.php")) {
                webView.loadUrl(baseUrl + "/index.php");
            } else if (url.contains(baseUrl + "/ingamerules.php")) {
                webView.loadUrl(baseUrl + "/index.php");
            } else if (url.contains(baseUrl + "/win.php")) {
                webView.loadUrl(baseUrl + "/ludomatch2.php");
            } else if (url.contains(baseUrl + "/loss.php")) {
                webView.loadUrl(baseUrl + "/ludomatch2.php");
            } else if (url.contains(baseUrl + "/mywallet/withdraw.php")) {
                webView.loadUrl(baseUrl + "/mywallet.php");
            } else if (url.contains(baseUrl + "/mywallet/deposit.php")) {
                webView.loadUrl(baseUrl + "/mywallet.php");
            } else if (url.contains(baseUrl + "/mywallet/winningtogaming.php")) {
                webView.loadUrl(baseUrl + "/mywallet.php");
            } else if (url.contains(baseUrl + "/singup.php")) {
                webView.loadUrl(baseUrl + "/login.php");
            }
            else if (url.contains("https://game-host.example/room/")) {
                // Inside a running game room, back does nothing except show a toast, so the game
                // page stays loaded.
                Toast.makeText(MainActivity.this, "গেম রানিং আছে,ব্যাক করা যাবে না", Toast.LENGTH_SHORT).show();
            }
            else if (url.contains(baseUrl + "/admin.php?nav=chat")) {
                webView.loadUrl(baseUrl + "/index.php?nav=play");
            }
            else if (url.contains(baseUrl + "/index.php?nav=play")) {
                // The play tab must be tested before the general home branch below, because its
                // URL also contains "/index.php"; here the exit dialog is built with flag 0.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View customLayout = getLayoutInflater().inflate(R.layout.dialog_custom_style, null);

                builder.setView(customLayout);
                // The custom view must be set on the builder before create(), or the layout is not
                // shown.
                final AlertDialog dialog = builder.create();
                TextView dialogTitle = customLayout.findViewById(R.id.dialogTitle);
                TextView dialogMessage = customLayout.findViewById(R.id.dialogMessage);
                Button positiveButton = customLayout.findViewById(R.id.positiveButton);
                Button negativeButton = customLayout.findViewById(R.id.negativeButton);

                // Setup dialog
                dialogTitle.setText("Exit Confirmation");
                dialogMessage.setText("আপনি কি গেম থেকে বের হতে চাচ্ছেন?");

                // Both listeners get 0 here, where the home-page dialog passes 1, so the two exit
                // dialogs can act differently on confirm and dismiss.
                positiveButton.setOnClickListener(new ExitDialogClickListener(this, dialog, 0));
                negativeButton.setOnClickListener(new DismissClickListener(dialog,0));
                dialog.show();
            }
            else if (url.equals(baseUrl)||url.contains(baseUrl + "/") ||  url.contains(baseUrl + "/login.php?type=user") || url.contains(baseUrl + "/login.php") || url.contains(baseUrl + "/index.php") || url.contains(baseUrl + "/#") || url.contains(baseUrl + "/index.php/#")) {
                // Because this condition includes baseUrl + "/", any page under baseUrl not
                // matched above ends here. For example, baseUrl + "/terms.php" shows the exit
                // dialog with flag 1.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View customLayout = getLayoutInflater().inflate(R.layout.dialog_custom_style, null);

                builder.setView(customLayout);
                final AlertDialog dialog = builder.create();
                TextView dialogTitle = customLayout.findViewById(R.id.dialogTitle);
                TextView dialogMessage = customLayout.findViewById(R.id.dialogMessage);
                Button positiveButton = customLayout.findViewById(R.id.positiveButton);
                Button negativeButton = customLayout.findViewById(R.id.negativeButton);

                // Setup dialog
                dialogTitle.setText("Exit Confirmation");
                dialogMessage.setText("আপনি কি গেম থেকে বের হতে চাচ্ছেন?");

                positiveButton.setOnClickListener(new ExitDialogClickListener(this, dialog, 1));
                negativeButton.setOnClickListener(new DismissClickListener(dialog,1));
                dialog.show();
            }


            else {
                // Reached only for URLs without baseUrl + "/" (other hosts): step back in WebView
                // history if possible, otherwise let the activity close.
                if (webView.canGoBack()) {


                    webView.goBack();

                }
                else {
                super.onBackPressed();

                }

            }
        } else {
           super.onBackPressed();
        }

    }







    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // On API 23+ any default proxy with a host name ends the activity before anything else is
        // set up.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean proxyDetected = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ProxyInfo proxyInfo = connectivityManager.getDefaultProxy();
            if (proxyInfo != null && proxyInfo.getHost() != null)
                proxyDetected = true;
        }

        // Returning here leaves webView and networkCallback null. onDestroy's null check then
        // skips unregistering, and nothing else in onCreate runs.
        if (proxyDetected) {
            Toast.makeText(this, "Proxy detected", Toast.LENGTH_LONG).show();
            finish(); // or any other action to block the WebView
            return; // Prevent further execution of the method
        }






        // Initializes OneSignal again with the activity context, in addition to the call in the
        // application class.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage, and file and content access are turned on so the site's pages
        // and local assets such as offline.html can work.
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Safe Browsing checks and the mixed-content setting exist only from API 26 on, so
            // they are applied inside this version guard.
            webSettings.setSafeBrowsingEnabled(false);
           // http subresources never load inside https pages.
           webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Third-party cookies are accepted for this WebView, so cookies set by other hosts in
        // embedded content are stored.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);



        // Startup work on a background thread
        new Thread(new StartupTask(this,0)).start();







        // Built with setCancelable(false) so the user cannot dismiss it by tapping outside or
        // pressing back; it is stored in loadingDialog for other code to show and hide.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(false);
        builder.setView(R.layout.loading_dialog);
        loadingDialog = builder.create();

        final List<String> requestedPermissions = new ArrayList<>();
        // API 33+ needs READ_MEDIA_IMAGES and POST_NOTIFICATIONS, API 23 to 32 needs
        // READ_EXTERNAL_STORAGE, and below API 23 permissions are granted at install, so the list
        // stays empty. Only permissions not yet granted are collected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // API 33+
            for (String perm : new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS
            }) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    requestedPermissions.add(perm);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23+
            for (String perm : new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    requestedPermissions.add(perm);
                }
            }
        }

        // Example: on API 33 with images granted and notifications denied, only POST_NOTIFICATIONS
        // is requested.
        if (!requestedPermissions.isEmpty()) {
            String[] permissionsToRequest = requestedPermissions.toArray(new String[0]);

            // A single permission needing a rationale is enough to show the explanation dialog
            // first; its YES listener receives the whole array.
            boolean needsRationale = false;
            for (String permission : permissionsToRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        shouldShowRequestPermissionRationale(permission)) {
                    needsRationale = true;
                    break;
                }
            }

            if (needsRationale) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setMessage("Please allow all permissions"); // Set dialog message
                builder2.setCancelable(false);             // Set cancelable (disallow dismissing by tapping outside)
                // Positive button and its click listener
                builder2.setPositiveButton("YES", new PermissionDialogClickListener(this, permissionsToRequest));
                // Negative button and its click listener
                builder2.setNegativeButton("NO", new DialogDismissListener());
                AlertDialog dialog2 = builder2.create();
                dialog2.show(); // Display the dialog

            } else {
                // Directly request permission
                permissionLauncher.launch(permissionsToRequest);
            }
        }





        // API 24+ registers a default-network callback that keeps the stored reference for
        // onDestroy; older devices get a single check now and no later updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new DefaultNetworkCallback(this);
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            // getActiveNetwork needs API 23, so older devices ask the active network's info instead.
            NetworkCapabilities capabilities = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            }
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();

            // && binds tighter than ||, so this reads (capabilities has INTERNET) or (below API 23
            // and the active network is connected).
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.M && activeInfo != null && activeInfo.isConnected()) {
                online = true;
                webView.reload();
            } else {
                online = false;
                // Without a connection the bundled offline page replaces whatever the WebView
                // would load.
                webView.loadUrl("file:///android_asset/offline.html");
            }
        }
    }








    @Override
    public final void onDestroy() {
        // Null on API < 24 and when onCreate finished early on a proxy, so unregistering is only
        // attempted after a real registration.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the file picker. Results are ignored when no callback is pending.
        if (requestCode == 1 && filePathCallback != null) {
            Uri[] results = null;
            if (data != null && resultCode == RESULT_OK) {
                // With multiple selection the URIs come in ClipData; a single pick arrives via
                // getData. Cancel or a missing intent leaves results null, which tells the WebView
                // nothing was chosen.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    results = new Uri[count];
                    for (int i = 0; i < count; i++) {
                        results[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
            }

            filePathCallback.onReceiveValue(results);
            // Cleared so the same chooser callback is not answered a second time.
            filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
