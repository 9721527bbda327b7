/*
 * Holds typed references to the views of the entertainment_filter layout, rooted at a
 * CoordinatorLayout: a name input with its layout, two chip groups with their chips and titles, a
 * filters list, a keep-filter checkbox, a filter button and an included throbber. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or call
 * bind directly on a view tree they already hold. bind looks up every child by id in a fixed order
 * and builds the binding only if all of them exist; otherwise it throws naming the first id it
 * could not find. All fields are final and set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.include.ImageBinding;
import app.colors.LayoutIds;
import app.colors.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances keep no state beyond the view references passed to the constructor and do no work of
 * their own.
 */
public final class EntertainmentFilterBinding {
  /**
   * bind casts the root to this type, so a root of any other type makes bind throw
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final CheckBox keepFilterCheckbox;

  @NonNull
  public final MaterialAutoCompleteTextView nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final Chip tagAny;

  @NonNull
  public final Chip tagArtist;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView tagGroupTitle;

  @NonNull
  public final Chip tagShow;

  /**
   * Held as an ImageBinding over the included view rather than as the View itself, so the included
   * layout is reached through that binding.
   */
  @NonNull
  public final ImageBinding throbber;

  @NonNull
  public final Chip typeAny;

  @NonNull
  public final Chip typeArticles;

  @NonNull
  public final ChipGroup typeGroup;

  @NonNull
  public final TextView typeGroupTitle;

  @NonNull
  public final Chip typePhotos;

  @NonNull
  public final Chip typeVideos;

  /**
   * Stores the references as given, with no lookup or null check of its own; bind is the path that
   * ensures each one was actually found.
   */
  public EntertainmentFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button filterButton, @NonNull RecyclerView filters, @NonNull TextView filtersTitle,
      @NonNull CheckBox keepFilterCheckbox, @NonNull MaterialAutoCompleteTextView nameInput,
      @NonNull TextInputLayout nameInputLayout, @NonNull Chip tagAny, @NonNull Chip tagArtist,
      @NonNull ChipGroup tagGroup, @NonNull TextView tagGroupTitle, @NonNull Chip tagShow,
      @NonNull ImageBinding throbber, @NonNull Chip typeAny, @NonNull Chip typeArticles,
      @NonNull ChipGroup typeGroup, @NonNull TextView typeGroupTitle, @NonNull Chip typePhotos,
      @NonNull Chip typeVideos) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filters = filters;
    this.filtersTitle = filtersTitle;
    this.keepFilterCheckbox = keepFilterCheckbox;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.tagAny = tagAny;
    this.tagArtist = tagArtist;
    this.tagGroup = tagGroup;
    this.tagGroupTitle = tagGroupTitle;
    this.tagShow = tagShow;
    this.throbber = throbber;
    this.typeAny = typeAny;
    this.typeArticles = typeArticles;
    this.typeGroup = typeGroup;
    this.typeGroupTitle = typeGroupTitle;
    this.typePhotos = typePhotos;
    this.typeVideos = typeVideos;
  }

  /**
   * Returns the rootView field itself, typed as CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the inflater has no parent to build layout
   * params from and the caller must add the returned root somewhere for it to be shown.
   */
  @NonNull
  public static EntertainmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntertainmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(LayoutIds.entertainment_filter, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; with
    // a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView with ViewBindings.findChildViewById, in the order
   * of the steps below. Each step stores its id in id before the lookup, so when a lookup returns
   * null the break leaves id holding exactly that id; for example, if filter_button and filters
   * are found but filters_title is not, the exception names filters_title and no later id is
   * checked.
   */
  @NonNull
  public static EntertainmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // after the block; only a full run reaches the return.
    missingId: {
      id = ViewIds.filter_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ViewIds.filters;
      RecyclerView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = ViewIds.filters_title;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      id = ViewIds.keep_filter_checkbox;
      CheckBox keepFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (keepFilterCheckbox == null) {
        break missingId;
      }

      id = ViewIds.name_input;
      MaterialAutoCompleteTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = ViewIds.tag_any;
      Chip tagAny = ViewBindings.findChildViewById(rootView, id);
      if (tagAny == null) {
        break missingId;
      }

      id = ViewIds.tag_artist;
      Chip tagArtist = ViewBindings.findChildViewById(rootView, id);
      if (tagArtist == null) {
        break missingId;
      }

      id = ViewIds.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ViewIds.tag_group_title;
      TextView tagGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupTitle == null) {
        break missingId;
      }

      id = ViewIds.tag_show;
      Chip tagShow = ViewBindings.findChildViewById(rootView, id);
      if (tagShow == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber view is handed to ImageBinding.bind, and the resulting binding, not the View,
      // is what the constructor receives; an exception from that call passes straight to the
      // caller.
      ImageBinding binding_throbber = ImageBinding.bind(throbber);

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

      id = ViewIds.type_group_title;
      TextView typeGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeGroupTitle == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast of rootView happens here, after
      // every lookup.
      return new EntertainmentFilterBinding((CoordinatorLayout) rootView, filterButton, filters,
          filtersTitle, keepFilterCheckbox, nameInput, nameInputLayout, tagAny, tagArtist, tagGroup,
          tagGroupTitle, tagShow, binding_throbber, typeAny, typeArticles, typeGroup, typeGroupTitle,
          typePhotos, typeVideos);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required id fail at bind time rather than on
    // later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
