/*
 * Dialog button handler that launches the activity's permission request for the permission names
 * given at construction, whatever button was pressed.
 */
package activity;

import android.content.DialogInterface;

import com.pelmezo.mlludo.MainActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final String[] permissions;

	public PermissionDialogClickListener(MainActivity activity, String[] permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Results come back through whatever callback permissionLauncher was registered with.
		activity.permissionLauncher.launch(permissions);
	}
}
