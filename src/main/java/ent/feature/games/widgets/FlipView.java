/*
 * Switches between a back side (child 0) and a front side (child 1) by turning them about the
 * vertical axis. Each animated flip builds two FlipAnimation objects sharing animationDuration:
 * the outgoing child turns from flat to edge-on during the first half, and the incoming child
 * waits that half, then turns from the opposite edge back to flat, so the two halves read as one
 * turn. Flipping without animation clears both animations before the child is switched.
 */
package ent.feature.games.widgets;

import mathutils.FloatMath;

import viewattrs.AttributeHelper;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewSwitcher;

import res.Styleables;

public class FlipView extends ViewSwitcher {
  public int animationDuration;

  public FlipView(Context context, AttributeSet attrs) {
    super(context, attrs);

      final var styledAttrs = context.obtainStyledAttributes(attrs, Styleables.FLIP_VIEW);

      AttributeHelper.loadAttributes(this, context, Styleables.FLIP_VIEW, attrs, styledAttrs, 0);

    // Attribute index 0 is the duration in milliseconds, defaulting to 0, which makes both halves
    // instant.
    this.setAnimationDuration(styledAttrs.getInt(0, 0));
      styledAttrs.recycle();
  }

  public final void flipToBack(final boolean animated) {

      if (animated) {

          // Each half gets half the duration: 500 gives 250, and an odd 501 also gives 250.
          final int halfDuration = this.animationDuration >> 1;

          // Flipping to the back turns out toward +90 and in from -90; flipToFront uses the
          // opposite signs, so it turns the other way.
          final var animationOut = new FlipAnimation(0F, 90F);
          animationOut.setDuration(halfDuration);
          // Fill-after holds the final angle once the half ends, so the outgoing side stays
          // edge-on instead of snapping back to flat.
          animationOut.setFillAfter(true);

          final var animationIn = new FlipAnimation(-90F, 0F);
          animationIn.setDuration(halfDuration);
          animationIn.setFillAfter(true);
          // The offset delays the incoming side until the outgoing side is edge-on.
          animationIn.setStartOffset(halfDuration);

          this.setOutAnimation(animationOut);
          this.setInAnimation(animationIn);
      }
      else {

          this.setOutAnimation(null);
          this.setInAnimation(null);
      }

    // ViewSwitcher runs the out and in animations set above while changing the displayed child.
    this.setDisplayedChild(0);
  }

  public final void flipToFront(final boolean animated) {

      if(animated) {

          final int halfDuration = this.animationDuration >> 1;

          final var animationOut = new FlipAnimation(0F, -90F);
          animationOut.setDuration(halfDuration);
          animationOut.setFillAfter(true);

          final var animationIn = new FlipAnimation(90F, 0F);
          animationIn.setDuration(halfDuration);
          animationIn.setFillAfter(true);
          animationIn.setStartOffset(halfDuration);

          this.setOutAnimation(animationOut);
          this.setInAnimation(animationIn);
      }
      else {

          this.setOutAnimation(null);
          this.setInAnimation(null);
      }

      this.setDisplayedChild(1);
  }

  public int getAnimationDuration() {

      return this.animationDuration;
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getBackSide() {

      // The cast is unchecked; if T does not match the child type, the ClassCastException appears
      // at the caller's assignment.
      return (T)this.getChildAt(0);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getFrontSide() {

      return (T)this.getChildAt(1);
  }

  public void setAnimationDuration(final int animationDuration) {

      this.animationDuration = animationDuration;
  }

  /**
   * Turns a view about its vertical centre line between two angles in degrees, using a Camera for
   * the 3D projection.
   */
  public static final class FlipAnimation extends Animation {

      public final float fromDegrees;

      public final float toDegrees;

      public Camera camera;

      public float pivotX;

      public float pivotY;

      public FlipAnimation(final float fromDegrees, final float toDegrees) {

          this.fromDegrees = fromDegrees;
          this.toDegrees = toDegrees;
      }

      @Override
      public final void applyTransformation(final float interpolatedTime, final Transformation t) {

          final var camera = this.camera;

          // The angle for this frame is derived from both bounds and the interpolated time.
          final float degrees = FloatMath.interpolate(this.toDegrees, this.fromDegrees, interpolatedTime, this.fromDegrees);

          final float pivotX = this.pivotX;
          final float pivotY = this.pivotY;

          final var matrix = t.getMatrix();

          // rotate around the view's centre
          camera.save();
          camera.rotateY(degrees);
          camera.getMatrix(matrix);
          camera.restore();

          // Camera rotation works about the origin, so the matrix first moves the centre to the
          // origin and afterwards moves it back.
          matrix.preTranslate(-pivotX, -pivotY);
          matrix.postTranslate(pivotX, pivotY);
      }

      @Override
      public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {

          // The pivot and camera are set here, before any frame is applied, so applyTransformation
          // can use them without null checks.
          super.initialize(width, height, parentWidth, parentHeight);

          this.pivotX = width / 2F;
          this.pivotY = height / 2F;

          this.camera = new Camera();
      }
  }
}
