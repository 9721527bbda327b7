/*
 * Drives two integer coordinates in opposite directions with one animator: setRange loads one
 * holder running left to right and another running right to left, and each frame copies both into
 * the shared DualCoordinateValue and hands it to the listener. setProgress seeks the animator to a
 * fraction of animationDuration instead of letting it play. setRange acts only once the base class
 * has a currentAnimator, and setProgress seeks only after setRange has loaded values.
 */
package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.ValueController;

import values.DualCoordinateValue;

public class DualRangeAnimation extends AnimationBase<ValueAnimator> {

    public DualCoordinateValue values = new DualCoordinateValue();

    /**
     * Both bounds start at -1, so the first setRange with any other pair counts as a change;
     * calling setRange(-1, -1) first leaves the animator without values.
     */
    public int startValue = -1;

    public int endValue = -1;

    public DualRangeAnimation(ValueController.UpdateListener callback) {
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
                applyAnimatedValues(animation);
            }
        });

        return animator;
    }

    /**
     * Apply animated values
     *
     * @param animation value animator
     */
    private void applyAnimatedValues(ValueAnimator animation) {
        // These property names must match the ones setRange passes to createValuesHolder; an
        // unknown name yields null, and the unboxing cast would then throw.
        int i = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE");
        int ii = (Integer) animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");

        values.setCoordinate(i);
        values.setCoordinateReverse(ii);

        if (listener != null) {
            listener.onValueUpdated(values);
        }
    }

    public final PropertyValuesHolder createValuesHolder(String coordinate, int start, int end) {
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofInt(coordinate, start, end);
        valuesHolder.setEvaluator(new IntEvaluator());

        return valuesHolder;
    }

    @Override
    public DualRangeAnimation setProgress(float interpolatedTime) {
        if (currentAnimator != null) {
            // For example, 0.5 with an animationDuration of 350 seeks to 175 ms.
            long playTime = (long) (interpolatedTime * animationDuration);

            // Seeking is skipped until setRange has given the animator its holders.
            if (currentAnimator.getValues() != null && currentAnimator.getValues().length > 0) {
                currentAnimator.setCurrentPlayTime(playTime);
            }
        }

        return this;
    }

    public DualRangeAnimation setRange(int leftShape, int rightShape) {
        if (currentAnimator == null) {
            return this;
        }

        boolean valuesChanged = valuesChanged(leftShape, rightShape);

        if (valuesChanged) {
            startValue = leftShape;
            endValue = rightShape;

            PropertyValuesHolder pvhLeft = createValuesHolder("ANIMATION_COORDINATE", leftShape, rightShape);
            PropertyValuesHolder pvhRight = createValuesHolder("ANIMATION_COORDINATE_REVERSE", rightShape, leftShape);

            currentAnimator.setValues(pvhLeft, pvhRight);
        }

        return this;
    }
}
