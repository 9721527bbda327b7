/*
 * Binds one row under a ConstraintLayout root that holds a linear progress indicator, a percentage
 * text and a label. inflate builds the row from result_item and hands it to bind. bind resolves
 * the three children in order and throws a NullPointerException naming the first absent id.
 */
package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class ResultItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator percentageBar;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView label;

  public ResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator percentageBar, @NonNull TextView percentageText,
                            @NonNull TextView label) {
    this.rootView = rootView;
    this.percentageBar = percentageBar;
    this.percentageText = percentageText;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is attached, if at all, by the explicit
    // addView below.
    View root = inflater.inflate(LayoutIds.result_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.percentage_bar;
      LinearProgressIndicator percentageBar = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentageBar == null) {
        break missingId;
      }

      id = ViewIds.percentage_text;
      TextView percentageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      // The label is found under the framework id android.R.id.text1, so the layout must use that
      // id and a missing label is reported as android:id/text1.
      id = android.R.id.text1;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ResultItemBinding((ConstraintLayout) rootView, percentageBar, percentageText,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
