package g;

import android.content.Context;

import ui.AppDialog;

public final class l_2 extends AppDialog {
    public l_2(Context context) {
        super(context);
    }
}
