/*
 * Shared interpolator instances and a clamped linear-interpolation helper for motion code. The
 * names give each curve's role, and each is backed by an androidx interpolator, so callers reuse
 * one instance instead of creating their own.
 */
package motion;

import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final LinearOutSlowInInterpolator decelerateInterpolator = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
    public static final FastOutSlowInInterpolator accelerateDecelerateInterpolator = new FastOutSlowInInterpolator();

    // Maps fraction from [startFraction, endFraction] onto [startValue, endValue], clamped at both ends.
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        // Example: lerp(0, 100, 0.2, 0.6, 0.4) gives (100 - 0) * (0.2 / 0.4) + 0 = 50. A fraction
        // of 0.1 gives 0, and a fraction of 0.8 gives 100.
        if (fraction <= startFraction) {
            return startValue;
        }
        // When startFraction equals endFraction, one of the two early returns always applies, so
        // the division below never divides by zero.
        if (fraction >= endFraction) {
            return endValue;
        }
        return (endValue - startValue) * ((fraction - startFraction) / (endFraction - startFraction)) + startValue;
    }
}
