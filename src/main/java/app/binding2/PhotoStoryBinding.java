/*
 * Binds the photo_story layout, a CoordinatorLayout tree with thirty-one named children: toolbars,
 * text, two galleries with page trackers, buttons, spacers and an included restricted-body layout.
 * inflate inflates detached, optionally attaches, then calls bind. bind resolves each id in a
 * fixed order, stopping at the first miss and reporting it by resource name. The restricted_body
 * view is not stored directly; it is handed to AdContainerBinding.bind, and the resulting nested
 * binding is what the constructor receives.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.include.AdContainerBinding;
import ent.feature.web.views.PatchedCollapsingToolbarLayout;
import me.vallator.justifiedtextview.JustifiedTextView;
import me.vallator.loopingviewpager2.LoopingViewPager2;
import androidx.viewbinding.ViewBindings;

public final class PhotoStoryBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * appToolbar is an AppBarLayout, separate from the MaterialToolbar in toolbar; both ids must
   * exist in the layout.
   */
  @NonNull
  public final AppBarLayout appToolbar;

  @NonNull
  public final TextView author;

  @NonNull
  public final JustifiedTextView body;

  /**
   * collapsingToolbar uses the PatchedCollapsingToolbarLayout type, so the layout must declare
   * that class for this id or the lookup result will not match the field type.
   */
  @NonNull
  public final PatchedCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView datePublished;

  @NonNull
  public final TextView dateUpdated;

  @NonNull
  public final JustifiedTextView description;

  /**
   * divider is held as a plain View, so any view type at that id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * dummyAuthor, dummyDescription, dummyThumbnail and dummyTitle are required just like the other
   * views; a layout without them fails in bind.
   */
  @NonNull
  public final TextView dummyAuthor;

  @NonNull
  public final TextView dummyDescription;

  @NonNull
  public final Space dummyThumbnail;

  @NonNull
  public final TextView dummyTitle;

  /**
   * fullGallery and miniGallery are two separate LoopingViewPager2 instances with their own page
   * trackers, fullPageTracker and miniPageTracker.
   */
  @NonNull
  public final LoopingViewPager2 fullGallery;

  @NonNull
  public final FrameLayout fullGalleryContainer;

  @NonNull
  public final TextView fullPageTracker;

  @NonNull
  public final Space guide;

  @NonNull
  public final Button maximizeButton;

  @NonNull
  public final LoopingViewPager2 miniGallery;

  @NonNull
  public final TextView miniPageTracker;

  @NonNull
  public final Button minimizeButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final Button prevButton;

  /**
   * restrictedBody is a nested binding, not a View; its views are reached through that binding
   * object.
   */
  @NonNull
  public final AdContainerBinding restrictedBody;

  /**
   * restrictedImage is typed as a ConstraintLayout container, not an image view.
   */
  @NonNull
  public final ConstraintLayout restrictedImage;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final TextView section;

  @NonNull
  public final ImageFilterView thumbnail;

  /**
   * title is a JustifiedTextView bound to the platform id android.R.id.title.
   */
  @NonNull
  public final JustifiedTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * transitionThumbnail is a second ImageFilterView, distinct from thumbnail, and is looked up by
   * its own id.
   */
  @NonNull
  public final ImageFilterView transitionThumbnail;

  /**
   * The constructor performs no lookups or checks. Its parameter order must match the call at the
   * end of bind argument for argument, and several neighbours share a type (for example
   * datePublished and dateUpdated, or minimizeButton and nextButton), so a swap would still
   * compile.
   */
  public PhotoStoryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appToolbar,
      @NonNull TextView author, @NonNull JustifiedTextView body,
      @NonNull PatchedCollapsingToolbarLayout collapsingToolbar, @NonNull TextView datePublished,
      @NonNull TextView dateUpdated, @NonNull JustifiedTextView description, @NonNull View divider,
      @NonNull TextView dummyAuthor, @NonNull TextView dummyDescription,
      @NonNull Space dummyThumbnail, @NonNull TextView dummyTitle,
      @NonNull LoopingViewPager2 fullGallery, @NonNull FrameLayout fullGalleryContainer,
      @NonNull TextView fullPageTracker, @NonNull Space guide, @NonNull Button maximizeButton,
      @NonNull LoopingViewPager2 miniGallery, @NonNull TextView miniPageTracker,
      @NonNull Button minimizeButton, @NonNull Button nextButton, @NonNull ImageButton playButton,
      @NonNull Button prevButton, @NonNull AdContainerBinding restrictedBody,
      @NonNull ConstraintLayout restrictedImage, @NonNull NestedScrollView scroller,
      @NonNull TextView section, @NonNull ImageFilterView thumbnail, @NonNull JustifiedTextView _title,
      @NonNull MaterialToolbar toolbar, @NonNull ImageFilterView transitionThumbnail) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.author = author;
    this.body = body;
    this.collapsingToolbar = collapsingToolbar;
    this.datePublished = datePublished;
    this.dateUpdated = dateUpdated;
    this.description = description;
    this.divider = divider;
    this.dummyAuthor = dummyAuthor;
    this.dummyDescription = dummyDescription;
    this.dummyThumbnail = dummyThumbnail;
    this.dummyTitle = dummyTitle;
    this.fullGallery = fullGallery;
    this.fullGalleryContainer = fullGalleryContainer;
    this.fullPageTracker = fullPageTracker;
    this.guide = guide;
    this.maximizeButton = maximizeButton;
    this.miniGallery = miniGallery;
    this.miniPageTracker = miniPageTracker;
    this.minimizeButton = minimizeButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.restrictedBody = restrictedBody;
    this.restrictedImage = restrictedImage;
    this.scroller = scroller;
    this.section = section;
    this.thumbnail = thumbnail;
    this.title = _title;
    this.toolbar = toolbar;
    this.transitionThumbnail = transitionThumbnail;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching, so the root's layout_ attributes are not
    // applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutIds and ViewIds are written fully qualified in this file rather than imported.
    // attachToRoot false makes inflate return the layout's own root for bind to cast.
    View root = inflater.inflate(app.colors.LayoutIds.photo_story, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoStoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; id is overwritten before each
      // one, so the thrown message names exactly the view whose lookup returned null.
      id = app.colors.ViewIds.app_toolbar;
      AppBarLayout appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = app.colors.ViewIds.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = app.colors.ViewIds.body;
      JustifiedTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = app.colors.ViewIds.collapsing_toolbar;
      // The generic findChildViewById result is inferred as PatchedCollapsingToolbarLayout from
      // the declared variable type.
      PatchedCollapsingToolbarLayout collapsingToolbar =
          ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = app.colors.ViewIds.date_published;
      TextView datePublished = ViewBindings.findChildViewById(rootView, id);
      if (datePublished == null) {
        break missingId;
      }

      id = app.colors.ViewIds.date_updated;
      TextView dateUpdated = ViewBindings.findChildViewById(rootView, id);
      if (dateUpdated == null) {
        break missingId;
      }

      id = app.colors.ViewIds.description;
      JustifiedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = app.colors.ViewIds.divider;
      // Typed as View, so any widget at the divider id satisfies this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.colors.ViewIds.dummy_author;
      TextView dummyAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dummyAuthor == null) {
        break missingId;
      }

      id = app.colors.ViewIds.dummy_description;
      TextView dummyDescription = ViewBindings.findChildViewById(rootView, id);
      if (dummyDescription == null) {
        break missingId;
      }

      id = app.colors.ViewIds.dummy_thumbnail;
      // dummyThumbnail and guide are Space views; they still have to be present.
      Space dummyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (dummyThumbnail == null) {
        break missingId;
      }

      id = app.colors.ViewIds.dummy_title;
      TextView dummyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dummyTitle == null) {
        break missingId;
      }

      id = app.colors.ViewIds.full_gallery;
      // The full gallery and its FrameLayout container are looked up separately, and both must
      // exist.
      LoopingViewPager2 fullGallery = ViewBindings.findChildViewById(rootView, id);
      if (fullGallery == null) {
        break missingId;
      }

      id = app.colors.ViewIds.full_gallery_container;
      FrameLayout fullGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullGalleryContainer == null) {
        break missingId;
      }

      id = app.colors.ViewIds.full_page_tracker;
      TextView fullPageTracker = ViewBindings.findChildViewById(rootView, id);
      if (fullPageTracker == null) {
        break missingId;
      }

      id = app.colors.ViewIds.guide;
      Space guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = app.colors.ViewIds.maximize_button;
      Button maximizeButton = ViewBindings.findChildViewById(rootView, id);
      if (maximizeButton == null) {
        break missingId;
      }

      id = app.colors.ViewIds.mini_gallery;
      LoopingViewPager2 miniGallery = ViewBindings.findChildViewById(rootView, id);
      if (miniGallery == null) {
        break missingId;
      }

      id = app.colors.ViewIds.mini_page_tracker;
      TextView miniPageTracker = ViewBindings.findChildViewById(rootView, id);
      if (miniPageTracker == null) {
        break missingId;
      }

      id = app.colors.ViewIds.minimize_button;
      Button minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = app.colors.ViewIds.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = app.colors.ViewIds.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = app.colors.ViewIds.prev_button;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = app.colors.ViewIds.restricted_body;
      // restricted_body is fetched as a plain View because it is the root of an included layout;
      // its own children are resolved in the next step.
      View restrictedBody = ViewBindings.findChildViewById(rootView, id);
      if (restrictedBody == null) {
        break missingId;
      }
      // AdContainerBinding.bind runs before restricted_image is checked and does not update id, so
      // any failure it raises comes from its own lookups, not from this method's message.
      AdContainerBinding binding_restrictedBody = AdContainerBinding.bind(restrictedBody);

      id = app.colors.ViewIds.restricted_image;
      ConstraintLayout restrictedImage = ViewBindings.findChildViewById(rootView, id);
      if (restrictedImage == null) {
        break missingId;
      }

      id = app.colors.ViewIds.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = app.colors.ViewIds.section;
      TextView section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = app.colors.ViewIds.thumbnail;
      ImageFilterView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = android.R.id.title;
      // Unlike the other ids here, title uses the platform id android.R.id.title.
      JustifiedTextView _title = ViewBindings.findChildViewById(rootView, id);
      if (_title == null) {
        break missingId;
      }

      id = app.colors.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = app.colors.ViewIds.transition_thumbnail;
      ImageFilterView transitionThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (transitionThumbnail == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; the nested binding_restrictedBody is passed instead
      // of the raw restricted_body view.
      return new PhotoStoryBinding((CoordinatorLayout) rootView, appToolbar, author, body,
          collapsingToolbar, datePublished, dateUpdated, description, divider, dummyAuthor,
          dummyDescription, dummyThumbnail, dummyTitle, fullGallery, fullGalleryContainer,
          fullPageTracker, guide, maximizeButton, miniGallery, miniPageTracker, minimizeButton,
          nextButton, playButton, prevButton, binding_restrictedBody, restrictedImage, scroller,
          section, thumbnail, _title, toolbar, transitionThumbnail);
    }
    // Reached only through a break; with several views missing, only the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
