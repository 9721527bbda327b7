/*
 * Binds the promo_item layout: a ConstraintLayout root with a title, status text, a justified body
 * text, a thumbnail, and a restricted_image layout alongside restricted_text. Only the
 * three-argument inflate is offered, so callers pass a parent argument every time. bind gathers
 * the six children or throws with the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.vallator.justifiedtextview.JustifiedTextView;
import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class PromoItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so it is a container that can hold further views.
   */
  @NonNull
  public final ConstraintLayout restricted_image;

  @NonNull
  public final TextView restricted_text;

  @NonNull
  public final TextView status;

  /**
   * A JustifiedTextView found under the platform id android.R.id.text1; title likewise uses
   * android.R.id.title.
   */
  @NonNull
  public final JustifiedTextView text1;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities and is an ImageView subclass.
   */
  @NonNull
  public final ImageFilterView thumbnail;

  @NonNull
  public final TextView title;

  public PromoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout restricted_image, @NonNull TextView restricted_text,
      @NonNull TextView status, @NonNull JustifiedTextView text1,
      @NonNull ImageFilterView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.restricted_image = restricted_image;
    this.restricted_text = restricted_text;
    this.status = status;
    this.text1 = text1;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, which lets parent supply layout parameters;
    // attachToParent true then adds the root to parent, which must be non-null for that.
    View root = inflater.inflate(LayoutIds.promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out to the throw after this block; checks run in field order, so the
    // first missing view in that order is named.
    missingId: {
      id = ViewIds.restricted_image;
      ConstraintLayout restricted_image = ViewBindings.findChildViewById(rootView, id);
      if (restricted_image == null) {
        break missingId;
      }

      id = ViewIds.restricted_text;
      TextView restricted_text = ViewBindings.findChildViewById(rootView, id);
      if (restricted_text == null) {
        break missingId;
      }

      id = ViewIds.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = android.R.id.text1;
      // The layout's view for android:id/text1 must be a JustifiedTextView; a plain TextView there
      // would make this assignment throw ClassCastException.
      JustifiedTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PromoItemBinding((ConstraintLayout) rootView, restricted_image, restricted_text,
          status, text1, thumbnail, title);
    }
    // The message carries the resource name, e.g. android:id/title for a missing title, or a name
    // ending in :id/status for the app id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
