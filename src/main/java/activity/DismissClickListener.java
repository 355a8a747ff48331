package activity;

import android.view.View;

import com.pelmezo.mlludo.MainActivity;

import ui.AppDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
	public final AppDialog dialog;

    public DismissClickListener(AppDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
        switch (this.action) {
            case 0 -> {
                int flag = MainActivity.FLAG_NONE;
                dialog.dismiss();
            }
            default -> {
                int flag = MainActivity.FLAG_NONE;
                dialog.dismiss();
            }
        }
	}
}
