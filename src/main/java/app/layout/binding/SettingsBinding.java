/*
 * Holds the views of a screen whose root is a SwipeRefreshLayout wrapping a scroll view, section
 * titles, a set of action buttons, and separate success and error containers. bind is the only
 * factory. It resolves fourteen children by id in a fixed order, leaves at the first one missing,
 * and builds the instance with the root cast to SwipeRefreshLayout. getRoot returns that root;
 * there is no inflate, so the tree must come from elsewhere.
 */
package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SettingsBinding {
  public final SwipeRefreshLayout rootView;

  public final Button aboutButton;

  public final Button bookmarkButton;

  public final TextView collectionsSectionTitle;

  public final TextView engageSectionTitle;

  /**
   * Typed only as View, unlike successContainer, which is a ConstraintLayout, so callers needing
   * layout methods must cast it.
   */
  public final View errorContainer;

  /**
   * The id guide is shared with SearchPhotoItemBinding, where it names a Guideline. Here it must
   * be a Space, or the assignment in bind throws ClassCastException.
   */
  public final Space guide;

  public final Button myAccount;

  public final Button myFeedButton;

  public final TextView othersSectionTitle;

  public final Button pollsButton;

  /**
   * The scroller id also appears in OssListBinding as a RecyclerView. In this layout it must be a
   * NestedScrollView.
   */
  public final NestedScrollView scroller;

  public final Button settingsButton;

  public final ConstraintLayout successContainer;

  public final Button syncWithTvButton;

  public SettingsBinding(SwipeRefreshLayout rootView, Button aboutButton,
      Button bookmarkButton, TextView collectionsSectionTitle,
      TextView engageSectionTitle, View errorContainer, Space guide,
      Button myAccount, Button myFeedButton, TextView othersSectionTitle,
      Button pollsButton, NestedScrollView scroller,
      Button settingsButton, ConstraintLayout successContainer,
      Button syncWithTvButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.bookmarkButton = bookmarkButton;
    this.collectionsSectionTitle = collectionsSectionTitle;
    this.engageSectionTitle = engageSectionTitle;
    this.errorContainer = errorContainer;
    this.guide = guide;
    this.myAccount = myAccount;
    this.myFeedButton = myFeedButton;
    this.othersSectionTitle = othersSectionTitle;
    this.pollsButton = pollsButton;
    this.scroller = scroller;
    this.settingsButton = settingsButton;
    this.successContainer = successContainer;
    this.syncWithTvButton = syncWithTvButton;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing view. If every lookup succeeds, it throws
   * ClassCastException at the end when the root is not a SwipeRefreshLayout.
   */
  public static SettingsBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before every lookup so the exit path reports the exact view that was not
      // found.
      id = ViewIds.about_button;
      Button aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = ViewIds.bookmark_button;
      Button bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = ViewIds.collections_section_title;
      TextView collectionsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionsSectionTitle == null) {
        break missingId;
      }

      id = ViewIds.engage_section_title;
      TextView engageSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (engageSectionTitle == null) {
        break missingId;
      }

      id = ViewIds.error_container;
      // Looked up as a plain View, so any view type declared with this id satisfies the lookup.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = ViewIds.guide;
      Space guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = ViewIds.my_account;
      Button myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      id = ViewIds.my_feed_button;
      Button myFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (myFeedButton == null) {
        break missingId;
      }

      id = ViewIds.others_section_title;
      TextView othersSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (othersSectionTitle == null) {
        break missingId;
      }

      id = ViewIds.polls_button;
      Button pollsButton = ViewBindings.findChildViewById(rootView, id);
      if (pollsButton == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = ViewIds.success_container;
      ConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = ViewIds.sync_with_tv_button;
      Button syncWithTvButton = ViewBindings.findChildViewById(rootView, id);
      if (syncWithTvButton == null) {
        break missingId;
      }

      // Reached only with all fourteen children found. Many arguments share the Button or TextView
      // type, so the order must match the constructor exactly, or views are silently swapped.
      return new SettingsBinding((SwipeRefreshLayout) rootView, aboutButton, bookmarkButton,
          collectionsSectionTitle, engageSectionTitle, errorContainer, guide, myAccount,
          myFeedButton, othersSectionTitle, pollsButton, scroller, settingsButton,
          successContainer, syncWithTvButton);
    }
    // Converts the failing id to its package:type/name resource string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
