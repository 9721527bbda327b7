/*
 * Animates a RectValue's start and end edges with two child animators that an AnimatorSet plays
 * one after the other. setParams rebuilds the set only when the centre, half-size or inverted flag
 * change, seeds the rect with centerX ± halfSize and gives each child half of animationDuration.
 * setProgress then seeks through the children in order instead of playing them. Subclasses share
 * computeBounds, createAnimator and applyAnimatedValue, and the inverted field decides which edge
 * each child writes.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import controller.ValueController;

import java.util.ArrayList;

import values.RectValue;

public class SetAnimation extends AnimationBase<AnimatorSet> {

    public RectValue value = new RectValue();

    public int centerX;

    public int centerY;

    public int halfSize;

    public boolean inverted;

    public int startValue;

    public int endValue;

    public SetAnimation(ValueController.UpdateListener callback) {
        super(callback);
    }

    @Override
    public AnimatorSet newAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * The fields start at zero and false, so a first call with exactly those values reports no
     * change and builds nothing.
     */
    public boolean paramsChanged(int centerX, int centerY, int halfSize, boolean inverted) {
        if (this.centerX != centerX) {
            return true;
        }

        if (this.centerY != centerY) {
            return true;
        }

        if (this.halfSize != halfSize) {
            return true;
        }

        return this.inverted != inverted;
    }

    public Bounds computeBounds(boolean inverted) {
        int aL;
        int aT;
        int aR;
        int aB;

        // Inverted swaps the corners: with centre (100, 50) and halfSize 10, normal bounds are 90,
        // 40, 110, 60 and inverted ones are 110, 60, 90, 40.
        if (inverted) {
            aL = centerX + halfSize;
            aT = centerY + halfSize;
            aR = centerX - halfSize;
            aB = centerY - halfSize;
        } else {
            aL = centerX - halfSize;
            aT = centerY - halfSize;
            aR = centerX + halfSize;
            aB = centerY + halfSize;
        }

        return new Bounds(aL, aT, aR, aB);
    }

    /**
     * The reversed flag is fixed for each animator; together with the inverted field, read on
     * every frame, it picks the edge that animator writes.
     */
    public ValueAnimator createAnimator(int left, int right, long halfDur, final boolean reversed, final RectValue value) {
        ValueAnimator animator = ValueAnimator.ofInt(left, right);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(halfDur);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyAnimatedValue(value, animation, reversed);
            }
        });

        return animator;
    }

    public final void applyAnimatedValue(RectValue value, ValueAnimator animation, boolean reversed) {
        int coordinate = (Integer) animation.getAnimatedValue();

        // Not inverted, the forward child writes the start edge and the reversed child writes the
        // end edge; inverted swaps the two.
        if (inverted) {
            if (!reversed) {
                value.setRectEnd(coordinate);
            } else {
                value.setRectStart(coordinate);
            }
        } else {
            if (!reversed) {
                value.setRectStart(coordinate);
            } else {
                value.setRectEnd(coordinate);
            }
        }

        if (listener != null) {
            listener.onValueUpdated(value);
        }
    }

    public SetAnimation duration(long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public SetAnimation setProgress(float interpolatedTime) {
        if (currentAnimator != null) {
            ArrayList<Animator> animationList = currentAnimator.getChildAnimations();
            long playTime = (long) (interpolatedTime * animationDuration);

            // Children run one after another, so the play time is spent in order
            for (Animator animator : animationList) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long duration = valueAnimator.getDuration();

                // Each child takes as much of the remaining time as it can; with halves of 175 and
                // a play time of 250, the first child is seeked to 175 and the second to 75, and
                // any later children get 0.
                if (playTime <= duration) {
                    duration = playTime;
                }

                valueAnimator.setCurrentPlayTime(duration);

                playTime = playTime - duration;
            }
        }

        return this;
    }

    public SetAnimation setParams(int centerX, int centerY, int halfSize, boolean inverted) {
        if (!paramsChanged(centerX, centerY, halfSize, inverted)) {
            return this;
        }

        currentAnimator = newAnimator();

        this.centerX = centerX;
        this.centerY = centerY;
        this.halfSize = halfSize;
        this.inverted = inverted;

        startValue = centerX - halfSize;
        endValue = centerX + halfSize;

        value.setRectStart(startValue);
        value.setRectEnd(endValue);

        Bounds bounds = computeBounds(inverted);
        // Child durations are computed from animationDuration only here, when the parameters
        // change.
        long halfDur = animationDuration / 2L;

        // With centre (100, 50), halfSize 10 and not inverted, the first child runs from 90 to 40
        // and writes the start edge, and the second runs from 110 to 60 and writes the end edge.
        ValueAnimator animator1 = createAnimator(bounds.left, bounds.top, halfDur, false, value);
        ValueAnimator animator2 = createAnimator(bounds.right, bounds.bottom, halfDur, true, value);

        currentAnimator.playSequentially(animator1, animator2);

        return this;
    }

    /**
     * Holds the four values from computeBounds; callers of createAnimator use left to top and
     * right to bottom as the two child ranges.
     */
    public class Bounds {

        public final int left;

        public final int top;

        public final int right;

        public final int bottom;

        public Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
