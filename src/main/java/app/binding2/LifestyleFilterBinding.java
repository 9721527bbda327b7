/*
 * Binds the lifestyle_filter layout, a CoordinatorLayout with a filter button, a keep-filter
 * checkbox and two chip groups: sections (any, events, fashion, food, health, home, relationships,
 * shopping, travel) and types (any, articles, photos, videos). Both inflate overloads end in bind,
 * which resolves the seventeen children one id at a time and constructs the binding only when
 * every lookup succeeds; the first missing id stops the search and is reported in a
 * NullPointerException. Unlike EntertainmentFilterBinding it holds no name input, group titles,
 * filters list or throbber.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class LifestyleFilterBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final CheckBox keepFilterCheckbox;

  /**
   * The section chips are held separately from sectionGroup; bind finds each by id anywhere under
   * the root and does not check that a chip sits inside that group.
   */
  @NonNull
  public final Chip sectionAny;

  @NonNull
  public final Chip sectionEvents;

  @NonNull
  public final Chip sectionFashion;

  @NonNull
  public final Chip sectionFood;

  @NonNull
  public final ChipGroup sectionGroup;

  @NonNull
  public final Chip sectionHealth;

  @NonNull
  public final Chip sectionHome;

  @NonNull
  public final Chip sectionRelationships;

  @NonNull
  public final Chip sectionShopping;

  @NonNull
  public final Chip sectionTravel;

  @NonNull
  public final Chip typeAny;

  @NonNull
  public final Chip typeArticles;

  @NonNull
  public final ChipGroup typeGroup;

  @NonNull
  public final Chip typePhotos;

  @NonNull
  public final Chip typeVideos;

  /**
   * Arguments are positional and many share the Chip type, so swapping two in the call from bind
   * would still compile but store the wrong chips in these fields.
   */
  public LifestyleFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button filterButton, @NonNull CheckBox keepFilterCheckbox, @NonNull Chip sectionAny,
      @NonNull Chip sectionEvents, @NonNull Chip sectionFashion, @NonNull Chip sectionFood,
      @NonNull ChipGroup sectionGroup, @NonNull Chip sectionHealth, @NonNull Chip sectionHome,
      @NonNull Chip sectionRelationships, @NonNull Chip sectionShopping, @NonNull Chip sectionTravel,
      @NonNull Chip typeAny, @NonNull Chip typeArticles, @NonNull ChipGroup typeGroup,
      @NonNull Chip typePhotos, @NonNull Chip typeVideos) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.keepFilterCheckbox = keepFilterCheckbox;
    this.sectionAny = sectionAny;
    this.sectionEvents = sectionEvents;
    this.sectionFashion = sectionFashion;
    this.sectionFood = sectionFood;
    this.sectionGroup = sectionGroup;
    this.sectionHealth = sectionHealth;
    this.sectionHome = sectionHome;
    this.sectionRelationships = sectionRelationships;
    this.sectionShopping = sectionShopping;
    this.sectionTravel = sectionTravel;
    this.typeAny = typeAny;
    this.typeArticles = typeArticles;
    this.typeGroup = typeGroup;
    this.typePhotos = typePhotos;
    this.typeVideos = typeVideos;
  }

  /**
   * Returns the rootView field itself.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach; the root then gets no layout
   * params from a parent.
   */
  @NonNull
  public static LifestyleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifestyleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own root view; attaching is
    // done by hand below.
    View root = inflater.inflate(LayoutIds.lifestyle_filter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id, looks the view up under rootView and breaks out on null. Because later
   * steps never run after a break, only the first missing view is reported: if section_food is
   * absent, section_group through type_videos are not even searched.
   */
  @NonNull
  public static LifestyleFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ViewIds.keep_filter_checkbox;
      CheckBox keepFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (keepFilterCheckbox == null) {
        break missingId;
      }

      id = ViewIds.section_any;
      Chip sectionAny = ViewBindings.findChildViewById(rootView, id);
      if (sectionAny == null) {
        break missingId;
      }

      id = ViewIds.section_events;
      Chip sectionEvents = ViewBindings.findChildViewById(rootView, id);
      if (sectionEvents == null) {
        break missingId;
      }

      id = ViewIds.section_fashion;
      Chip sectionFashion = ViewBindings.findChildViewById(rootView, id);
      if (sectionFashion == null) {
        break missingId;
      }

      id = ViewIds.section_food;
      Chip sectionFood = ViewBindings.findChildViewById(rootView, id);
      if (sectionFood == null) {
        break missingId;
      }

      id = ViewIds.section_group;
      ChipGroup sectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (sectionGroup == null) {
        break missingId;
      }

      id = ViewIds.section_health;
      Chip sectionHealth = ViewBindings.findChildViewById(rootView, id);
      if (sectionHealth == null) {
        break missingId;
      }

      id = ViewIds.section_home;
      Chip sectionHome = ViewBindings.findChildViewById(rootView, id);
      if (sectionHome == null) {
        break missingId;
      }

      id = ViewIds.section_relationships;
      Chip sectionRelationships = ViewBindings.findChildViewById(rootView, id);
      if (sectionRelationships == null) {
        break missingId;
      }

      id = ViewIds.section_shopping;
      Chip sectionShopping = ViewBindings.findChildViewById(rootView, id);
      if (sectionShopping == null) {
        break missingId;
      }

      id = ViewIds.section_travel;
      Chip sectionTravel = ViewBindings.findChildViewById(rootView, id);
      if (sectionTravel == null) {
        break missingId;
      }

      // The type_* lookups use the same ViewIds names as EntertainmentFilterBinding, so both
      // layouts must declare type_any, type_articles, type_group, type_photos and type_videos.
      id = ViewIds.type_any;
      Chip typeAny = ViewBindings.findChildViewById(rootView, id);
      if (typeAny == null) {
        break missingId;
      }

      id = ViewIds.type_articles;
      Chip typeArticles = ViewBindings.findChildViewById(rootView, id);
      if (typeArticles == null) {
        break missingId;
      }

      id = ViewIds.type_group;
      ChipGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = ViewIds.type_photos;
      Chip typePhotos = ViewBindings.findChildViewById(rootView, id);
      if (typePhotos == null) {
        break missingId;
      }

      id = ViewIds.type_videos;
      Chip typeVideos = ViewBindings.findChildViewById(rootView, id);
      if (typeVideos == null) {
        break missingId;
      }

      // All seventeen views were found; the CoordinatorLayout cast of the root is the last check
      // before construction.
      return new LifestyleFilterBinding((CoordinatorLayout) rootView, filterButton,
          keepFilterCheckbox, sectionAny, sectionEvents, sectionFashion, sectionFood, sectionGroup,
          sectionHealth, sectionHome, sectionRelationships, sectionShopping, sectionTravel, typeAny,
          typeArticles, typeGroup, typePhotos, typeVideos);
    }
    // getResourceName renders the stored id as its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
