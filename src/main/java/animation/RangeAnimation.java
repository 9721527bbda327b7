/*
 * Animates one integer coordinate across the last range passed to setRange, writes each frame into
 * the shared CoordinateValue and notifies the listener. newAnimator supplies a 350 ms
 * accelerate-decelerate animator. setRange swaps in a new value holder only when the bounds differ
 * from the stored ones, and setProgress seeks the animator to a fraction of animationDuration.
 */
package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.ValueController;

import values.CoordinateValue;

public class RangeAnimation extends AnimationBase<ValueAnimator> {

    public CoordinateValue value = new CoordinateValue();

    /**
     * Starts at -1, so any first range other than (-1, -1) is treated as new.
     */
    public int startValue = -1;

    public int endValue = -1;

    public RangeAnimation(ValueController.UpdateListener callback) {
        super(callback);
    }

    private boolean valuesChanged(int shapeLeft, int shapeRight) {
        if (startValue != shapeLeft) {
            return true;
        }

        return endValue != shapeRight;
    }

    @Override
    public ValueAnimator newAnimator() {
        ValueAnimator animator = new ValueAnimator();

        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyAnimatedValue(animation);
            }
        });

        return animator;
    }

    /**
     * Apply animated value
     *
     * @param animation value animator
     */
    private void applyAnimatedValue(ValueAnimator animation) {
        int coordinate = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE");

        value.setCoordinate(coordinate);

        if (listener != null) {
            listener.onValueUpdated(value);
        }
    }

    public final PropertyValuesHolder createValuesHolder() {
        // Reads startValue and endValue, so setRange must store the new bounds before calling
        // this.
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", startValue, endValue);
        valuesHolder.setEvaluator(new IntEvaluator());

        return valuesHolder;
    }

    @Override
    public RangeAnimation setProgress(float interpolatedTime) {
        if (currentAnimator != null) {
            // The fraction is scaled by animationDuration; 0.25 of 400 seeks to 100 ms.
            long playTime = (long) (interpolatedTime * animationDuration);

            // No values exist until setRange has run, so seeking before that is skipped.
            if (currentAnimator.getValues() != null && currentAnimator.getValues().length > 0) {
                currentAnimator.setCurrentPlayTime(playTime);
            }
        }

        return this;
    }

    public RangeAnimation setRange(int leftShape, int rightShape) {
        // Without an animator the range is not stored either, so a later call with the same bounds
        // still counts as a change.
        if (currentAnimator == null) {
            return this;
        }

        boolean valuesChanged = valuesChanged(leftShape, rightShape);

        if (valuesChanged) {
            startValue = leftShape;
            endValue = rightShape;

            PropertyValuesHolder valuesHolder = createValuesHolder();
            currentAnimator.setValues(valuesHolder);
        }

        return this;
    }
}
