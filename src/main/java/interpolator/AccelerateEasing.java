package interpolator;

import android.view.animation.PathInterpolator;

public final class AccelerateEasing extends PathInterpolator {
    public AccelerateEasing() {
        super(0.4f, 0f, 1f, 1f);
    }
}
