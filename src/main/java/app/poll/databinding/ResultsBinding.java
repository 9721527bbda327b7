/*
 * Binds a CoordinatorLayout screen with a LinearLayout and its justified text, previous and next
 * buttons, a RecyclerView, an included throbber and a justified title. Callers either inflate the
 * results layout, with or without a parent, or bind an existing tree; each path ends in bind. bind
 * resolves seven ids in a fixed order, wraps the throbber in an ImageBinding, and throws a
 * NullPointerException naming the first id it cannot find. HighestResultItemBinding expects the
 * same two highest_vote ids.
 */
package app.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.binding.include.ImageBinding;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class ResultsBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout highestVoteItem;

  @NonNull
  public final JustifiedTextView highestVoteText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final ImageBinding throbber;

  @NonNull
  public final JustifiedTextView titleText;

  public ResultsBinding(@NonNull CoordinatorLayout rootView,
                         @NonNull LinearLayout highestVoteItem, @NonNull JustifiedTextView highestVoteText,
                         @NonNull Button nextButton, @NonNull Button prevButton,
                         @NonNull RecyclerView resultList, @NonNull ImageBinding throbber,
                         @NonNull JustifiedTextView titleText) {
    this.rootView = rootView;
    this.highestVoteItem = highestVoteItem;
    this.highestVoteText = highestVoteText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.resultList = resultList;
    this.throbber = throbber;
    this.titleText = titleText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs as a
    // CoordinatorLayout.
    View root = inflater.inflate(LayoutIds.results, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The highest_vote_item lookup runs first, so a layout lacking both highest_vote views
      // reports highest_vote_item.
      id = ViewIds.highest_vote_item;
      LinearLayout highestVoteItem = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highestVoteItem == null) {
        break missingId;
      }

      id = ViewIds.highest_vote_text;
      // Each cast is unchecked: a view with the right id but another class, such as a plain
      // TextView where a JustifiedTextView is expected, raises ClassCastException instead of the
      // missing-view error.
      JustifiedTextView highestVoteText = (JustifiedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highestVoteText == null) {
        break missingId;
      }

      id = ViewIds.next_button;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.prev_button;
      Button prevButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = ViewIds.result_list;
      RecyclerView resultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      // The throbber is an included layout, so it is found untyped and then passed to
      // ImageBinding.bind, whose result fills the throbber field.
      View throbber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ImageBinding throbberBinding = ImageBinding.bind(throbber);

      id = android.R.id.title;
      // Framework id android.R.id.title; when absent, the error names android:id/title.
      JustifiedTextView titleText = (JustifiedTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported as ClassCastException only
      // after every child lookup has passed.
      return new ResultsBinding((CoordinatorLayout) rootView, highestVoteItem, highestVoteText,
              nextButton, prevButton, resultList, throbberBinding, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
