package g;

import android.content.DialogInterface;
import android.view.View;

public final class g_2 {
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
    public int o;
    public View p;
}
