package activity;

import android.content.DialogInterface;

import com.pelmezo.mlludo.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int flag = MainActivity.FLAG_NONE;
		dialog.dismiss();
	}
}
