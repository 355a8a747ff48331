package e;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

// Asks for several permissions at once; the answer is each permission and whether it was granted.
public final class c_2 {
    public final void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public final Map<String, Boolean> b(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
