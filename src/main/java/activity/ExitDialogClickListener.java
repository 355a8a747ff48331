/*
 * View click handler for an exit prompt. It closes the dialog, then finishes the activity together
 * with every activity below it in the same task.
 */
package activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelmezo.mlludo.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
	public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitDialogClickListener(MainActivity activity, AlertDialog dialog, int action){
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
        switch (this.action) {
            case 0 -> {
                // Dismissing first lets the dialog leave its window before the activity is torn
                // down. Every action value takes this same path.
                dialog.dismiss();
                activity.finishAffinity();
            }
            default -> {
                dialog.dismiss();
                activity.finishAffinity();
            }
        }
	}
}
