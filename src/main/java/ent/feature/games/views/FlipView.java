/*
 * Switches between two child views with a card-flip animation, treating child 0 as the back and
 * child 1 as the front. Each show call with animation builds a pair of FlipAnimation instances,
 * one turning the outgoing child from flat to edge-on and one turning the incoming child from
 * edge-on to flat, hands them to ViewSwitcher and then selects the child. Without animation both
 * animations are cleared, so the switch is immediate.
 */
package ent.feature.games.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewSwitcher;

import res.Styleable;

import androidx.core.view.ViewCompat;

public class FlipView extends ViewSwitcher {
    /**
     * Total flip time in milliseconds, split between the outgoing and incoming halves; the XML
     * default of 0 makes both halves instant.
     */
    public int animationDuration;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.FlipView);
        ViewCompat.saveAttributeDataForStyleable(this, context, Styleable.FlipView, attrs, array, 0, 0);
        this.setAnimationDuration(array.getInt(Styleable.FlipView_android_animationDuration, 0));
        array.recycle();
    }

    public int getAnimationDuration() {
        return this.animationDuration;
    }

    public <T extends View> T getBackSide() {
        return (T) this.getChildAt(0);
    }

    public <T extends View> T getFrontSide() {
        return (T) this.getChildAt(1);
    }

    public boolean isFrontSide() {
        boolean frontSide;
        if (this.getDisplayedChild() == 1) {
            frontSide = true;
        } else {
            frontSide = false;
        }

        return frontSide;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void showBackSide(boolean animate) {
        if (animate) {
            // Example: 500 ms gives two 250 ms halves; 501 also gives 250 each because the shift
            // drops the remainder.
            int halfDuration = this.animationDuration >> 1;
            FlipView.FlipAnimation outAnimation = new FlipView.FlipAnimation(0.0F, 90.0F);
            outAnimation.setDuration((long) halfDuration);
            outAnimation.setFillAfter(true);
            FlipView.FlipAnimation inAnimation = new FlipView.FlipAnimation(-90.0F, 0.0F);
            inAnimation.setDuration((long) halfDuration);
            inAnimation.setFillAfter(true);
            // The incoming half waits for the outgoing half, so the swap happens at 90 degrees,
            // when both children are edge-on.
            inAnimation.setStartOffset((long) halfDuration);
            this.setOutAnimation(outAnimation);
            this.setInAnimation(inAnimation);
        } else {
            // ViewSwitcher keeps the animations last set, so both must be cleared for an instant
            // switch.
            this.setOutAnimation((Animation) null);
            this.setInAnimation((Animation) null);
        }

        this.setDisplayedChild(0);
    }

    public void showFrontSide(boolean animate) {
        if (animate) {
            int halfDuration = this.animationDuration >> 1;
            // Turns the opposite way to showBackSide, so flipping back reverses the earlier
            // motion.
            FlipView.FlipAnimation outAnimation = new FlipView.FlipAnimation(0.0F, -90.0F);
            outAnimation.setDuration((long) halfDuration);
            outAnimation.setFillAfter(true);
            FlipView.FlipAnimation inAnimation = new FlipView.FlipAnimation(90.0F, 0.0F);
            inAnimation.setDuration((long) halfDuration);
            inAnimation.setFillAfter(true);
            inAnimation.setStartOffset((long) halfDuration);
            this.setOutAnimation(outAnimation);
            this.setInAnimation(inAnimation);
        } else {
            this.setOutAnimation((Animation) null);
            this.setInAnimation((Animation) null);
        }

        this.setDisplayedChild(1);
    }

    /**
     * Rotates a view about its vertical axis with Camera perspective, between two fixed angles.
     */
    public static class FlipAnimation extends Animation {
        public final float fromDegrees;
        public Camera camera;
        public float centerX;
        public float centerY;
        public final float toDegrees;

        public FlipAnimation(float fromDegrees, float toDegrees) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
        }

        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            float from = this.fromDegrees;
            // Linear in the interpolated time: from -90 to 0 at 0.5 gives -45 degrees.
            float degrees = from + (this.toDegrees - from) * interpolatedTime;
            float centerX = this.centerX;
            final float centerY = this.centerY;
            final Matrix matrix = transformation.getMatrix();
            final Camera camera = this.camera;
            // save and restore around rotateY keep the camera unrotated between frames, so each
            // frame applies an absolute angle rather than adding to the previous one.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Rotate around the view's center
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        /**
         * The framework calls this with the view size before any frame is applied; it sets the
         * pivot and creates the camera that applyTransformation uses.
         */
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.centerX = (float) width / 2.0F;
            this.centerY = (float) height / 2.0F;
            this.camera = new Camera();
        }
    }
}
