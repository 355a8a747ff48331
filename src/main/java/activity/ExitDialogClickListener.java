package activity;

import android.view.View;

import com.pelmezo.mlludo.MainActivity;

import ui.AppDialog;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
	public final MainActivity activity;
    public final AppDialog dialog;

    public ExitDialogClickListener(MainActivity activity, AppDialog dialog, int action){
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
        switch (this.action) {
            case 0 -> {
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
