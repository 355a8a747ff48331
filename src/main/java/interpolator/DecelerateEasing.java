package interpolator;

import android.view.animation.PathInterpolator;

public final class DecelerateEasing extends PathInterpolator {
    public DecelerateEasing() {
        super(0f, 0f, 0.2f, 1f);
    }
}
