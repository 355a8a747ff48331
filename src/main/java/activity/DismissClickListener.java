/*
 * View click handler that dismisses the AlertDialog it was given at construction.
 */
package activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
	public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
        // Both branches dismiss the dialog, so every action value gives the same result.
        switch (this.action) {
            case 0 -> {
                dialog.dismiss();
            }
            default -> {
                dialog.dismiss();
            }
        }
	}
}
