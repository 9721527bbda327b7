/*
 * Gives typed references to the artist screen's views, each checked to exist before the binding is
 * built. inflate inflates the layout detached, attaches it to the parent only when asked and hands
 * the root to bind; bind can also be called on a tree inflated elsewhere. bind looks up each view
 * in the same order as the constructor's parameters. It wraps the two included layouts in their
 * own bindings as soon as they are found, and it throws on the first absent view, naming its
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.vallator.justifiedtextview.JustifiedTextView;

import app.binding.include.ImageBinding;
import app.binding.include.ViewOnlyBinding;
import app.colors.LayoutIds;
import app.colors.ViewIds;

/**
 * Binds LayoutIds.artist: 23 required views, two of which (divider, throbber) are included layouts
 * wrapped in their own bindings. A layout variant lacking any one of them cannot be bound.
 */
public final class ArtistBinding {
  /**
   * Also what getRoot returns. bind casts the passed view to this type only after all lookups
   * pass, so a root that is not a CoordinatorLayout throws ClassCastException.
   */
  public final CoordinatorLayout rootView;

  public final ConstraintLayout albumContainer;

  public final ImageFilterView albumCover;

  public final JustifiedTextView description;

  public final TableLayout discography;

  public final TextView discographyHeader;

  /**
   * Wrapper created by ViewOnlyBinding.bind over the view found under ViewIds.divider, not the raw
   * view itself.
   */
  public final ViewOnlyBinding divider;

  /**
   * Looked up under the framework id android.R.id.empty rather than a ViewIds entry, so a missing
   * one is reported as android:id/empty.
   */
  public final TextView emptyView;

  public final TextView facebookLink;

  public final TextView instagramLink;

  public final ImageView photo;

  public final MaterialButton playButton;

  /**
   * Also found under a framework id, android.R.id.progress.
   */
  public final CircularProgressIndicator progress;

  public final FlexboxLayout releases;

  public final TextView releasesHeader;

  /**
   * Kept as a plain View; bind only checks that some view with ViewIds.scrim exists, whatever its
   * class.
   */
  public final View scrim;

  public final NestedScrollView scroller;

  public final TextView socialMediaHeader;

  public final ListView songList;

  /**
   * Wrapper from ImageBinding.bind over the root of the included layout found under
   * ViewIds.throbber.
   */
  public final ImageBinding throbber;

  public final TextView tiktokLink;

  /**
   * A TextSwitcher found under the framework id android.R.id.title.
   */
  public final TextSwitcher title;

  public final TextView twitterLink;

  public final TextView youtubeLink;

  /**
   * Assigns all 24 references as given, with no null or type checks; bind is the path that ensures
   * each one is present.
   */
  public ArtistBinding(CoordinatorLayout rootView,
      ConstraintLayout albumContainer, ImageFilterView albumCover,
      JustifiedTextView description, TableLayout discography,
      TextView discographyHeader, ViewOnlyBinding divider,
      TextView emptyView, TextView facebookLink, TextView instagramLink,
      ImageView photo, MaterialButton playButton,
      CircularProgressIndicator progress, FlexboxLayout releases,
      TextView releasesHeader, View scrim, NestedScrollView scroller,
      TextView socialMediaHeader, ListView songList,
      ImageBinding throbber, TextView tiktokLink, TextSwitcher title,
      TextView twitterLink, TextView youtubeLink) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.albumCover = albumCover;
    this.description = description;
    this.discography = discography;
    this.discographyHeader = discographyHeader;
    this.divider = divider;
    this.emptyView = emptyView;
    this.facebookLink = facebookLink;
    this.instagramLink = instagramLink;
    this.photo = photo;
    this.playButton = playButton;
    this.progress = progress;
    this.releases = releases;
    this.releasesHeader = releasesHeader;
    this.scrim = scrim;
    this.scroller = scroller;
    this.socialMediaHeader = socialMediaHeader;
    this.songList = songList;
    this.throbber = throbber;
    this.tiktokLink = tiktokLink;
    this.title = title;
    this.twitterLink = twitterLink;
    this.youtubeLink = youtubeLink;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ArtistBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is inflated with no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static ArtistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. Attaching goes through addView below, so
    // attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(LayoutIds.artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArtistBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the view that was not found. Order
    // matters only for the message: with description and photo both missing, description is
    // reported because its lookup comes first.
    missingId: {
      id = ViewIds.album_container;
      // The generic lookup casts to the declared type on assignment. A view of the wrong class
      // under this id therefore throws ClassCastException instead of taking the missing-id path,
      // and the same holds for every lookup below.
      ConstraintLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = ViewIds.album_cover;
      ImageFilterView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = ViewIds.description;
      JustifiedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ViewIds.discography;
      TableLayout discography = ViewBindings.findChildViewById(rootView, id);
      if (discography == null) {
        break missingId;
      }

      id = ViewIds.discography_header;
      TextView discographyHeader = ViewBindings.findChildViewById(rootView, id);
      if (discographyHeader == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Bound right after its lookup. If a later view turns out to be missing, this wrapper is
      // discarded when the exception is thrown.
      ViewOnlyBinding binding_divider = ViewOnlyBinding.bind(divider);

      // Framework id: if this view is absent, getResourceName yields android:id/empty for the
      // message.
      id = android.R.id.empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.facebook_link;
      TextView facebookLink = ViewBindings.findChildViewById(rootView, id);
      if (facebookLink == null) {
        break missingId;
      }

      id = ViewIds.instagram_link;
      TextView instagramLink = ViewBindings.findChildViewById(rootView, id);
      if (instagramLink == null) {
        break missingId;
      }

      id = ViewIds.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = ViewIds.play_button;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = android.R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.releases;
      FlexboxLayout releases = ViewBindings.findChildViewById(rootView, id);
      if (releases == null) {
        break missingId;
      }

      id = ViewIds.releases_header;
      TextView releasesHeader = ViewBindings.findChildViewById(rootView, id);
      if (releasesHeader == null) {
        break missingId;
      }

      id = ViewIds.scrim;
      // Declared as View, so any widget carrying this id satisfies the lookup.
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = ViewIds.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.social_media_header;
      TextView socialMediaHeader = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaHeader == null) {
        break missingId;
      }

      id = ViewIds.song_list;
      ListView songList = ViewBindings.findChildViewById(rootView, id);
      if (songList == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Bound eagerly, like the divider: ImageBinding.bind receives the root of the included
      // layout before the remaining lookups run.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

      id = ViewIds.tiktok_link;
      TextView tiktokLink = ViewBindings.findChildViewById(rootView, id);
      if (tiktokLink == null) {
        break missingId;
      }

      // The framework title id must belong to a TextSwitcher in this layout; any other class under
      // it fails the cast on assignment.
      id = android.R.id.title;
      TextSwitcher title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.twitter_link;
      TextView twitterLink = ViewBindings.findChildViewById(rootView, id);
      if (twitterLink == null) {
        break missingId;
      }

      id = ViewIds.youtube_link;
      TextView youtubeLink = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLink == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The arguments follow the constructor's
      // parameter order, with the two wrapped bindings in place of their raw views.
      return new ArtistBinding((CoordinatorLayout) rootView, albumContainer, albumCover, description,
          discography, discographyHeader, binding_divider, emptyView, facebookLink, instagramLink,
          photo, playButton, progress, releases, releasesHeader, scrim, scroller, socialMediaHeader,
          songList, binding_throbber, tiktokLink, title, twitterLink, youtubeLink);
    }
    // id is the one whose lookup returned null. getResourceName turns it into package:type/entry
    // form, for example android:id/title if the title switcher was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
