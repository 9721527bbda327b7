/*
 * Builds four parallel child animators over a ThinRectValue: two move its start and end edges
 * through the bounds from computeBounds, and two shrink its height from the full diameter to
 * halfSize and then grow it back. Every child timing is a fraction of animationDuration, fixed
 * when setParams rebuilds the set. setProgress seeks each child by hand, using that child's own
 * start delay. Edge frames go through the base class's applyAnimatedValue and height frames
 * through the local overload; both pass value2 to the listener.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.ValueController;

import java.util.ArrayList;

import values.ThinRectValue;

public class SequenceAnimation extends SetAnimation {

    public ThinRectValue value2 = new ThinRectValue();

    public SequenceAnimation(ValueController.UpdateListener callback) {
        super(callback);
    }

    @Override
    public SetAnimation setParams(int centerX, int centerY, int halfSize, boolean inverted) {
        if (paramsChanged(centerX, centerY, halfSize, inverted)) {
            currentAnimator = newAnimator();

            this.centerX = centerX;
            this.centerY = centerY;
            this.halfSize = halfSize;
            this.inverted = inverted;

            startValue = centerX - halfSize;
            endValue = centerX + halfSize;
            final int diameter = halfSize * 2;

            value2.setRectStart(startValue);
            value2.setRectEnd(endValue);
            value2.setHeight(diameter);

            final Bounds bounds = computeBounds(inverted);

            // With an animationDuration of 1000, each edge child runs 800 ms and the second starts
            // at 200, so both end at 1000; each height child runs 500 ms and the second starts at
            // 500.
            long mainDuration = (long) (0.8d * (double) animationDuration);
            long circleDuration = (long) (0.5d * (double) animationDuration);

            ValueAnimator animatorX = createAnimator(bounds.left, bounds.top, mainDuration, false, value2);
            ValueAnimator animatorY = createAnimator(bounds.right, bounds.bottom, mainDuration, true, value2);
            animatorY.setStartDelay((long) (0.2d * (double) animationDuration));

            // Both height children write the same field, so only their timing keeps them apart:
            // the first ends at half time, when the second starts.
            ValueAnimator animatorTop = createAnimator(diameter, halfSize, circleDuration);
            ValueAnimator animatorBottom = createAnimator(halfSize, diameter, circleDuration);
            animatorBottom.setStartDelay((long) (0.5d * (double) animationDuration));

            currentAnimator.playTogether(animatorX, animatorY, animatorTop, animatorBottom);
        }

        return this;
    }

    public final ValueAnimator createAnimator(int start, int end, long halfDur) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(halfDur);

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
        // The height children are built with ValueAnimator.ofInt, so the unnamed animated value is
        // an Integer.
        int coordinate = (Integer) animation.getAnimatedValue();
        value2.setHeight(coordinate);

        if (listener != null) {
            listener.onValueUpdated(value2);
        }
    }

    @Override
    public SequenceAnimation duration(long duration) {
        super.duration(duration);
        return this;
    }

    @Override
    public SequenceAnimation setProgress(float interpolatedTime) {
        if (currentAnimator != null) {
            long playTime = (long) (interpolatedTime * animationDuration);
            ArrayList<Animator> animationList = ((AnimatorSet) currentAnimator).getChildAnimations();
            int count = animationList.size();

            for (int i = 0; i < count; i++) {
                ValueAnimator animator = (ValueAnimator) animationList.get(i);
                long startDelay = animator.getStartDelay();
                // Each child sees the global time minus its delay, clamped to its own length; with
                // animationDuration 1000 and progress 0.3, the delayed edge child gets 100 and the
                // last height child gets -200, clamped to 0.
                long currentPlayTime = playTime - startDelay;
                long duration = animator.getDuration();

                if (currentPlayTime > duration) {
                    currentPlayTime = duration;
                } else if (currentPlayTime < 0L) {
                    currentPlayTime = 0L;
                }

                // The last child is only moved once its delay has passed
                if (i != count - 1 || currentPlayTime > 0L) {
                    if (animator.getValues() != null && animator.getValues().length > 0) {
                        animator.setCurrentPlayTime(currentPlayTime);
                    }
                }
            }
        }

        return this;
    }
}
