package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.AccelerateEasing;
import interpolator.DecelerateEasing;
import interpolator.FastOutSlowInEasing;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final DecelerateEasing decelerateInterpolator = new DecelerateEasing();
    public static final AccelerateEasing accelerateInterpolator = new AccelerateEasing();
    public static final FastOutSlowInEasing accelerateDecelerateInterpolator = new FastOutSlowInEasing();

    static {
        new DecelerateInterpolator();
    }

    // Maps fraction from [startFraction, endFraction] onto [startValue, endValue], clamped at both ends.
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        return (endValue - startValue) * ((fraction - startFraction) / (endFraction - startFraction)) + startValue;
    }
}
