/*
 * Holds animation timings and property values keyed by property name, built from ObjectAnimators
 * that are either passed in or inflated from an animator resource. Each animator's values go into
 * propertyValues. Its delay, duration, interpolator and repeat settings go into a MotionTiming in
 * timings. Equality and hashing depend only on timings.
 */
package motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Arrays;

public final class MotionSpec {
    /**
     * Both maps are keyed by the animator's property name, so a later animator for the same
     * property replaces an earlier one.
     */
    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

    public static MotionSpec createFromAnimators(ArrayList<Animator> animatorArrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animatorArrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = animatorArrayList.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
                String propertyName = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Framework interpolators are swapped for the androidx curves held in MotionUtils.
                // A null interpolator is treated as accelerate-decelerate, and any other type is
                // kept as it is.
                if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                    interpolator = MotionUtils.accelerateDecelerateInterpolator;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.accelerateInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.decelerateInterpolator;
                }
                MotionTiming motionTiming = new MotionTiming(startDelay, duration, interpolator);
                // The repeat settings aren't constructor arguments, so they are copied onto the
                // timing afterward.
                motionTiming.repeatCount = objectAnimator.getRepeatCount();
                motionTiming.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName, motionTiming);
            } else {
                // A single animator of any other type aborts the whole build.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, id);
            // An AnimatorSet contributes only its direct children, and a single animator is
            // wrapped in a one-item list. A null result from the inflater gives a null spec.
            return !(loadAnimator instanceof AnimatorSet) ? loadAnimator == null ? null : createFromAnimators(new ArrayList<>(Arrays.asList(loadAnimator))) : createFromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
        } catch (Exception e) {
            // Any failure while inflating or converting, including the IllegalArgumentException
            // above, is logged with the id in hex and returns null.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // propertyValues is not compared, so two specs with equal timings count as equal even if
        // their values differ.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final String toString() {
        // The identity hash gives each instance a distinct tag in logs, unlike hashCode, which
        // follows timings.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
