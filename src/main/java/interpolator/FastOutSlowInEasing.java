package interpolator;

import android.view.animation.PathInterpolator;

public final class FastOutSlowInEasing extends PathInterpolator {
    public FastOutSlowInEasing() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
