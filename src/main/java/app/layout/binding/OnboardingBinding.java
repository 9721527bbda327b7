/*
 * Collects the views of the onboarding layout behind one object with typed fields: four pagers, a
 * page indicator, an animation view, background layers, spacers and several buttons. inflate turns
 * the onboarding layout into a view tree and passes it to bind. bind resolves seventeen children
 * in order of their id names, stops at the first absent one, and builds the instance with the root
 * cast to ConstraintLayout. getRoot gives that root back for use as the screen's content.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OnboardingBinding {
  public final ConstraintLayout rootView;

  /**
   * This field and bgLayer2 are typed as plain View, so callers get no subclass-specific methods
   * from them without a cast.
   */
  public final View bgLayer1;

  public final View bgLayer2;

  public final TextView biometricButton;

  public final Button closeButton;

  public final TextView description;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout. Only rootView is the layout's top
   * element.
   */
  public final ConstraintLayout deviceFrame;

  public final LottieAnimationView hswAnimation;

  public final TextView nextButton;

  public final PageIndicatorView pageIndicator;

  public final TextView proceedButton;

  public final ViewPager screenPager;

  public final ViewPager shapePager;

  public final Space space1;

  public final Space space2;

  public final ViewPager textPager;

  public final TextView title;

  public final ViewPager touchPager;

  public OnboardingBinding(ConstraintLayout rootView, View bgLayer1,
      View bgLayer2, TextView biometricButton, Button closeButton,
      TextView description, ConstraintLayout deviceFrame,
      LottieAnimationView hswAnimation, TextView nextButton,
      PageIndicatorView pageIndicator, TextView proceedButton,
      ViewPager screenPager, ViewPager shapePager, Space space1,
      Space space2, ViewPager textPager,
      TextView title, ViewPager touchPager) {
    this.rootView = rootView;
    this.bgLayer1 = bgLayer1;
    this.bgLayer2 = bgLayer2;
    this.biometricButton = biometricButton;
    this.closeButton = closeButton;
    this.description = description;
    this.deviceFrame = deviceFrame;
    this.hswAnimation = hswAnimation;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.proceedButton = proceedButton;
    this.screenPager = screenPager;
    this.shapePager = shapePager;
    this.space1 = space1;
    this.space2 = space2;
    this.textPager = textPager;
    this.title = title;
    this.touchPager = touchPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  public static OnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater, so parent only supplies layout params and the returned view is
    // the layout root. Any attaching happens by hand on the next lines.
    View root = inflater.inflate(LayoutIds.onboarding, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view. If every lookup succeeds, it throws
   * ClassCastException at the end when the root is not a ConstraintLayout.
   */
  public static OnboardingBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id ahead of each lookup keeps it pointing at the view being searched for at the
      // moment the block is exited.
      id = ViewIds.bg_layer_1;
      View bgLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer1 == null) {
        break missingId;
      }

      id = ViewIds.bg_layer_2;
      View bgLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (bgLayer2 == null) {
        break missingId;
      }

      id = ViewIds.biometric_button;
      TextView biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      // This view uses the framework's android.R.id.closeButton rather than an app id, so the
      // layout must declare it as @android:id/closeButton. A miss reports a resource name in the
      // android package.
      id = android.R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.device_frame;
      ConstraintLayout deviceFrame = ViewBindings.findChildViewById(rootView, id);
      if (deviceFrame == null) {
        break missingId;
      }

      id = ViewIds.hsw_animation;
      LottieAnimationView hswAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hswAnimation == null) {
        break missingId;
      }

      id = ViewIds.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.proceed_button;
      TextView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.screen_pager;
      ViewPager screenPager = ViewBindings.findChildViewById(rootView, id);
      if (screenPager == null) {
        break missingId;
      }

      id = ViewIds.shape_pager;
      ViewPager shapePager = ViewBindings.findChildViewById(rootView, id);
      if (shapePager == null) {
        break missingId;
      }

      // The Space views are still required, so removing either one from the layout makes bind
      // throw even though it draws nothing.
      id = ViewIds.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = ViewIds.text_pager;
      ViewPager textPager = ViewBindings.findChildViewById(rootView, id);
      if (textPager == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.touch_pager;
      ViewPager touchPager = ViewBindings.findChildViewById(rootView, id);
      if (touchPager == null) {
        break missingId;
      }

      // All seventeen children were found. Many arguments share the TextView or ViewPager type, so
      // a swap in this list would still compile and silently put views in the wrong fields; the
      // order must match the constructor.
      return new OnboardingBinding((ConstraintLayout) rootView, bgLayer1, bgLayer2,
          biometricButton, closeButton, description, deviceFrame, hswAnimation, nextButton,
          pageIndicator, proceedButton, screenPager, shapePager, space1, space2, textPager,
          title, touchPager);
    }
    // Maps the numeric id to its package:type/name resource string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
