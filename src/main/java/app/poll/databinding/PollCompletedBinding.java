/*
 * Binds a CoordinatorLayout screen with an included ad container, a NestedScrollView, title and
 * message texts, and a button. Callers either inflate the poll_completed layout and run bind on
 * it, or call bind on an existing tree. bind wraps the ad container with AdViewBinding.bind, so
 * that included layout must itself contain an ad_view child. It throws a NullPointerException
 * naming the first id that is absent.
 */
package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class PollCompletedBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AdViewBinding adContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button viewResultsButton;

  public PollCompletedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdViewBinding adContainer, @NonNull TextView messageText,
      @NonNull NestedScrollView scroller, @NonNull TextView titleText,
      @NonNull Button viewResultsButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.messageText = messageText;
    this.scroller = scroller;
    this.titleText = titleText;
    this.viewResultsButton = viewResultsButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.poll_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ad_container;
      View adContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // If the container lacks ad_view, AdViewBinding.bind throws from this call naming ad_view,
      // before message, scroller, title and button are looked up.
      AdViewBinding adContainerBinding = AdViewBinding.bind(adContainer);

      // Message and title use framework ids, so an error for either names the android package, for
      // example android:id/message.
      id = android.R.id.message;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      // The same scroller id is cast to RecyclerView in SwipeRecyclerBinding; here it must resolve
      // to a NestedScrollView or the cast throws ClassCastException.
      NestedScrollView scroller = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.view_results_button;
      Button viewResultsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewResultsButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five children and the nested ad
      // binding succeeded.
      return new PollCompletedBinding((CoordinatorLayout) rootView, adContainerBinding, messageText,
          scroller, titleText, viewResultsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
