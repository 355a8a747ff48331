package g;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

public class o_2 extends Activity {
    public final AtomicInteger q = new AtomicInteger();
    public final ResultRegistry r = new ResultRegistry();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        r.a(requestCode, permissions, grantResults);
    }
}
