/*
 * Holds one animation's timing: a fixed delay, duration and interpolator set at construction, plus
 * a repeat count and mode that callers assign afterwards. Equality and hashing cover all five
 * values but compare interpolators only by class, so timings rebuilt from the same source compare
 * equal.
 */
package motion;

import android.animation.TimeInterpolator;

import java.util.Objects;

public final class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    /**
     * The interpolator must not be null, because equals, hashCode and toString all call getClass
     * on it.
     */
    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && interpolator.getClass().equals(other.interpolator.getClass());
    }

    public final int hashCode() {
        return Objects.hash(delay, duration, interpolator.getClass(), repeatCount, repeatMode);
    }

    public final String toString() {
        // The hex identity hash makes the text differ even between two equal timings.
        return "\n" + MotionTiming.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " delay: " + delay
                + " duration: " + duration + " interpolator: " + interpolator.getClass() + " repeatCount: " + repeatCount
                + " repeatMode: " + repeatMode + "}\n";
    }
}
