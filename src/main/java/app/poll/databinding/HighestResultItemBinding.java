/*
 * Binds a row holding a LinearLayout and a justified text view under a ConstraintLayout root.
 * inflate builds the row from the result_item_display_highest layout and hands the new tree to
 * bind. bind looks up both children and fails with a NullPointerException naming the first missing
 * id.
 */
package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class HighestResultItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout highestVoteItem;

  @NonNull
  public final JustifiedTextView highestVoteText;

  public HighestResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout highestVoteItem, @NonNull JustifiedTextView highestVoteText) {
    this.rootView = rootView;
    this.highestVoteItem = highestVoteItem;
    this.highestVoteText = highestVoteText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighestResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. attachToRoot
    // stays false so the view is added explicitly below and bind receives the row's own root, not
    // the parent.
    View root = inflater.inflate(LayoutIds.result_item_display_highest, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent fails here with NullPointerException, so
      // callers asking to attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighestResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.highest_vote_item;
      LinearLayout highestVoteItem = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highestVoteItem == null) {
        break missingId;
      }

      id = ViewIds.highest_vote_text;
      JustifiedTextView highestVoteText = (JustifiedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highestVoteText == null) {
        break missingId;
      }

      return new HighestResultItemBinding((ConstraintLayout) rootView, highestVoteItem,
          highestVoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
