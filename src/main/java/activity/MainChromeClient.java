/*
 * Chrome client that links the WebView's load progress to the activity's loading dialog and
 * answers page file inputs with a system picker for images. The page's callback is stored on the
 * activity's filePathCallback field, and picked files reach the page only when something delivers
 * a result to that callback.
 */
package activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelmezo.mlludo.MainActivity;

public final class MainChromeClient extends WebChromeClient {
	public final MainActivity activity;

	public MainChromeClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		// Progress runs from 0 to 100. On any value below 100 the dialog is shown only if it is
		// hidden, so repeated updates don't stack show calls.
		if (progress == 100) activity.loadingDialog.dismiss();
		else {
			if (!activity.loadingDialog.isShowing()) activity.loadingDialog.show();
		}
	}

	@Override
	public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// A callback that is still pending is answered with null before it is replaced, so the
		// earlier file input isn't left waiting forever.
		if (activity.filePathCallback != null) activity.filePathCallback.onReceiveValue(null);
		activity.filePathCallback = filePathCallback;
		Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
		contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
		contentSelectionIntent.setType("image/*");
		contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		Intent intent = Intent.createChooser(contentSelectionIntent, "File Chooser");
		// Request code 1 marks this pick in the activity's result. Returning true tells the
		// WebView that the chooser is being handled here.
		activity.startActivityForResult(intent, 1);
		return true;
    }
}
