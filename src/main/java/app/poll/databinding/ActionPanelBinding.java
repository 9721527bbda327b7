/*
 * Holds typed references to a panel's views: a button, a section label, two justified text views
 * and an included ad container. The caller must supply an already inflated root, which must be a
 * ConstraintLayout. bind looks up each child in a fixed order and stops at the first one that is
 * absent. It then turns that id into a resource name for the error message.
 */
package app.poll.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.binding.include.AdContainerBinding;
import app.resources4.ViewIds;

public final class ActionPanelBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final JustifiedTextView body;

  @NonNull
  public final AdContainerBinding restrictedLayout;

  @NonNull
  public final TextView section;

  @NonNull
  public final JustifiedTextView titleText;

  public ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull JustifiedTextView body, @NonNull AdContainerBinding restrictedLayout,
      @NonNull TextView section, @NonNull JustifiedTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.body = body;
    this.restrictedLayout = restrictedLayout;
    this.section = section;
    this.titleText = titleText;
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error path then names.
    int id;
    missingId: {
      id = ViewIds.action_button;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.body;
      JustifiedTextView body = (JustifiedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ViewIds.restricted_layout;
      View restrictedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (restrictedLayout == null) {
        break missingId;
      }
      // The included container is wrapped in its own binding as soon as it is found, before the
      // section and title are checked.
      AdContainerBinding restrictedLayoutBinding = AdContainerBinding.bind(restrictedLayout);

      id = ViewIds.section;
      TextView section = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // The title uses the framework id android.R.id.title, so the layout must declare that id for
      // this lookup to succeed.
      id = android.R.id.title;
      JustifiedTextView titleText = (JustifiedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type raises ClassCastException here
      // even when every child was found.
      return new ActionPanelBinding((ConstraintLayout) rootView, actionButton, body,
          restrictedLayoutBinding, section, titleText);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing body view yields a message ending in id/body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
