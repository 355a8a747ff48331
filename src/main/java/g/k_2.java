package g;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public final class k_2 {
    public final Context context;
    public final g_2 i = new g_2();

    public k_2(Context context) {
        this.context = context;
    }

    public final l_2 a() {
        l_2 dialog = new l_2(context);
        dialog.setMessage(i.f);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, i.g, i.h);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i.i, i.j);
        dialog.setCancelable(i.k);
        if (i.p != null) dialog.setView(i.p);
        else if (i.o != 0) dialog.setView(LayoutInflater.from(context).inflate(i.o, null));
        return dialog;
    }
}
