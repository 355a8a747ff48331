/*
 * Checks that MotionSpec reads per-property timings from an animator resource and rejects an
 * animator that names no property. It also checks that MotionUtils.lerp clamps outside its
 * fraction range.
 */
package motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {
    @Test
    public void specFromAnAnimatorResourceUsesTheEasingCurve() {
        Context context = RuntimeEnvironment.getApplication();
        MotionSpec spec = MotionSpec.createFromResource(context, android.R.animator.fade_in);
        MotionTiming timing = spec.timings.get("alpha");
        assertTrue(timing.interpolator instanceof FastOutLinearInInterpolator);
        // A second parse equals the first because MotionTiming compares interpolators by class,
        // not by instance.
        assertEquals(spec, MotionSpec.createFromResource(context, android.R.animator.fade_in));
        // Resource id 0 gives null instead of throwing.
        assertNull(MotionSpec.createFromResource(context, 0));
        assertThrows(IllegalArgumentException.class,
                () -> MotionSpec.createFromAnimators(new ArrayList<>(List.<Animator>of(ValueAnimator.ofFloat(0f, 1f)))));
    }

    @Test
    public void lerpClampsAtBothEnds() {
        // Fractions 0.2 to 0.6 map onto 10 to 20: 0.1 clamps to 10, 0.9 clamps to 20, and 0.4,
        // halfway, gives 15.
        assertEquals(10f, MotionUtils.lerp(10f, 20f, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(20f, MotionUtils.lerp(10f, 20f, 0.2f, 0.6f, 0.9f), 0f);
        assertEquals(15f, MotionUtils.lerp(10f, 20f, 0.2f, 0.6f, 0.4f), 1e-5f);
    }
}
