/*
 * Gives typed, final references to the article screen's views, but only after checking that each
 * one exists. Callers either go through inflate, which inflates the layout, attaches it to a
 * parent if asked and then calls bind, or pass a tree inflated elsewhere straight to bind. bind
 * looks up the nine views by id in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. Only when all nine are found does it build the binding
 * through the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

import ent.feature.web.views.PatchedCollapsingToolbarLayout;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.binding.include.AdContainerBinding;
import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Holds the views of LayoutIds.article. restricted_body is an included layout, so it is exposed as
 * an AdContainerBinding rather than as a view.
 */
public final class ArticleBinding {
  /**
   * Returned by getRoot. bind gets it by casting the passed view, and only after every lookup has
   * succeeded, so a root of another class throws ClassCastException at the very end.
   */
  public final CoordinatorLayout rootView;

  /**
   * Found under ViewIds.app_toolbar, not ViewIds.toolbar. The toolbar field holds the view with
   * that second id.
   */
  public final AppBarLayout appBar;

  public final PatchedCollapsingToolbarLayout collapsingToolbar;

  public final JustifiedTextView description;

  public final ImageButton playButton;

  public final AdContainerBinding restrictedBody;

  public final ConstraintLayout restrictedImage;

  public final NestedScrollWebView scroller;

  public final ImageFilterView thumbnail;

  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given, with no null or type checks; only bind guarantees that none of them
   * is null.
   */
  public ArticleBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      PatchedCollapsingToolbarLayout collapsingToolbar,
      JustifiedTextView description, ImageButton playButton,
      AdContainerBinding restrictedBody, ConstraintLayout restrictedImage,
      NestedScrollWebView scroller, ImageFilterView thumbnail,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.playButton = playButton;
    this.restrictedBody = restrictedBody;
    this.restrictedImage = restrictedImage;
    this.scroller = scroller;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ArticleBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout attributes stay unresolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ArticleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a parent, when given, only supplies layout
    // parameters. Attaching happens through addView below, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(LayoutIds.article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArticleBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it just tried, so the
    // code after the block names the first missing view in the order below. For example, with both
    // thumbnail and toolbar absent, only the thumbnail id is reported.
    missingId: {
      id = ViewIds.app_toolbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.collapsing_toolbar;
      PatchedCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.description;
      JustifiedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds.restricted_body;
      View restrictedBody = ViewBindings.findChildViewById(rootView, id);
      if (restrictedBody == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the later lookups run. If a
      // later view is missing, this wrapper is dropped when the exception is thrown.
      AdContainerBinding binding_restrictedBody = AdContainerBinding.bind(restrictedBody);

      id = ViewIds.restricted_image;
      ConstraintLayout restrictedImage = ViewBindings.findChildViewById(rootView, id);
      if (restrictedImage == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      NestedScrollWebView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ArticleBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          description, playButton, binding_restrictedBody, restrictedImage, scroller, thumbnail,
          toolbar);
    }
    // getResourceName gives the id in package:type/entry form for the message. The label and this
    // local may share the name missingId because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
