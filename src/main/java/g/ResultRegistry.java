package g;

import android.app.Activity;

import androidx.activity.result.d_2;

import e.c_2;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

// Gives each registered request its own request code and hands the answer for that code to its callback.
public final class ResultRegistry {
    public final Map<Integer, c_2> contracts = new HashMap<>();
    public final Map<Integer, Consumer<Map<String, Boolean>>> callbacks = new HashMap<>();

    public final d_2 c(String key, Activity owner, c_2 contract, Consumer<Map<String, Boolean>> callback) {
        int requestCode = key.hashCode() & 0xFFFF;
        contracts.put(requestCode, contract);
        callbacks.put(requestCode, callback);
        return new d_2(owner, contract, requestCode);
    }

    public final void a(int requestCode, String[] permissions, int[] grantResults) {
        c_2 contract = contracts.get(requestCode);
        if (contract != null) callbacks.get(requestCode).accept(contract.b(permissions, grantResults));
    }
}
