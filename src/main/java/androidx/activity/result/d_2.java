package androidx.activity.result;

import android.app.Activity;

import e.c_2;

public final class d_2 {
    public final Activity owner;
    public final c_2 contract;
    public final int requestCode;

    public d_2(Activity owner, c_2 contract, int requestCode) {
        this.owner = owner;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    public final void launch(String[] input) {
        contract.a(owner, input, requestCode);
    }
}
