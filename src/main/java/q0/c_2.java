package q0;

import com.pelmezo.mlludo.MainActivity;

import java.util.Map;
import java.util.function.Consumer;

// Receives the permission answer; the app takes no action on it.
public final class c_2 implements Consumer<Map<String, Boolean>> {
    public final int mode;
    public final MainActivity activity;

    public c_2(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Map<String, Boolean> result) {
    }
}
