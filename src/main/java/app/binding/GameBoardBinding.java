/*
 * Gathers the views of one inflated ConstraintLayout hierarchy into a single object with one
 * final, typed field per view. These include the checkmark, move counter, next button, thumbnail,
 * sixteen tile views and several ConstraintLayout helpers, so callers need no repeated lookups.
 * The static bind method looks up every child id in a fixed order, and the first id that cannot be
 * found ends the search with a NullPointerException naming it. When every view is present, bind
 * hands them all to the constructor, which only stores the references. No inflate method exists
 * here, so the caller must inflate the layout first and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.games.base.ResourceIds;

import ent.feature.games.views.TiledImageView;

import me.vallator.justifiedtextview.JustifiedTextView;

import androidx.viewbinding.ViewBindings;

/**
 * After construction nothing changes: every field is final and assigned once, and the class adds
 * no behaviour beyond getRoot and bind.
 */
public final class GameBoardBinding {
  /**
   * This is the same object that bind received, after its cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  /**
   * A ConstraintLayout Group applies visibility changes made on it to every view it references.
   */
  @NonNull
  public final Group completeGroup;

  @NonNull
  public final JustifiedTextView description;

  /**
   * The Barrier and the two Guideline fields are ConstraintLayout helpers that other views are
   * constrained against; they draw nothing of their own.
   */
  @NonNull
  public final Barrier guide;

  @NonNull
  public final Guideline maxLine;

  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final TextView moveCounter;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TiledImageView thumbnail;

  /**
   * The sixteen tile fields are typed only as View, so code that needs a more specific widget must
   * cast them itself. They follow string order: tile1, then tile10 to tile16, then tile2 to tile9.
   */
  @NonNull
  public final View tile1;

  @NonNull
  public final View tile10;

  @NonNull
  public final View tile11;

  @NonNull
  public final View tile12;

  @NonNull
  public final View tile13;

  @NonNull
  public final View tile14;

  @NonNull
  public final View tile15;

  @NonNull
  public final View tile16;

  @NonNull
  public final View tile2;

  @NonNull
  public final View tile3;

  @NonNull
  public final View tile4;

  @NonNull
  public final View tile5;

  @NonNull
  public final View tile6;

  @NonNull
  public final View tile7;

  @NonNull
  public final View tile8;

  @NonNull
  public final View tile9;

  /**
   * This holds the Flow helper, not a collection of the tile views; individual tiles are reached
   * through tile1 to tile16.
   */
  @NonNull
  public final Flow tiles;

  public GameBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmark,
      @NonNull Group completeGroup, @NonNull JustifiedTextView description,
      @NonNull Barrier guide, @NonNull Guideline maxLine, @NonNull Guideline middleLine,
      @NonNull TextView moveCounter, @NonNull Button nextButton,
      @NonNull TiledImageView thumbnail, @NonNull View tile1, @NonNull View tile10,
      @NonNull View tile11, @NonNull View tile12, @NonNull View tile13, @NonNull View tile14,
      @NonNull View tile15, @NonNull View tile16, @NonNull View tile2, @NonNull View tile3,
      @NonNull View tile4, @NonNull View tile5, @NonNull View tile6, @NonNull View tile7,
      @NonNull View tile8, @NonNull View tile9, @NonNull Flow tiles) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.completeGroup = completeGroup;
    this.description = description;
    this.guide = guide;
    this.maxLine = maxLine;
    this.middleLine = middleLine;
    this.moveCounter = moveCounter;
    this.nextButton = nextButton;
    this.thumbnail = thumbnail;
    this.tile1 = tile1;
    this.tile10 = tile10;
    this.tile11 = tile11;
    this.tile12 = tile12;
    this.tile13 = tile13;
    this.tile14 = tile14;
    this.tile15 = tile15;
    this.tile16 = tile16;
    this.tile2 = tile2;
    this.tile3 = tile3;
    this.tile4 = tile4;
    this.tile5 = tile5;
    this.tile6 = tile6;
    this.tile7 = tile7;
    this.tile8 = tile8;
    this.tile9 = tile9;
    this.tiles = tiles;
  }

  /**
   * Returns the root stored at construction without any lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches only the descendants of rootView, not rootView itself,
   * and returns null when no view with the id exists there. The cast of rootView to
   * ConstraintLayout happens only after all lookups succeed, so a root of another class fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static GameBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block early, skipping the return and falling through to the error
    // path, with id still holding the id that failed. Ids are checked in string order, so tile_10
    // is checked before tile_2; if both are absent, the message names tile_10 only.
    missingId: {
      id = ResourceIds.checkmark;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this id but of another class fails here with ClassCastException, not with the
      // missing-view message.
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = ResourceIds.complete_group;
      Group completeGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeGroup == null) {
        break missingId;
      }

      id = ResourceIds.description;
      JustifiedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.guide;
      Barrier guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = ResourceIds.max_line;
      Guideline maxLine = ViewBindings.findChildViewById(rootView, id);
      if (maxLine == null) {
        break missingId;
      }

      id = ResourceIds.middle_line;
      Guideline middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = ResourceIds.move_counter;
      TextView moveCounter = ViewBindings.findChildViewById(rootView, id);
      if (moveCounter == null) {
        break missingId;
      }

      id = ResourceIds.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.thumbnail;
      TiledImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.tile_1;
      View tile1 = ViewBindings.findChildViewById(rootView, id);
      if (tile1 == null) {
        break missingId;
      }

      id = ResourceIds.tile_10;
      View tile10 = ViewBindings.findChildViewById(rootView, id);
      if (tile10 == null) {
        break missingId;
      }

      id = ResourceIds.tile_11;
      View tile11 = ViewBindings.findChildViewById(rootView, id);
      if (tile11 == null) {
        break missingId;
      }

      id = ResourceIds.tile_12;
      View tile12 = ViewBindings.findChildViewById(rootView, id);
      if (tile12 == null) {
        break missingId;
      }

      id = ResourceIds.tile_13;
      View tile13 = ViewBindings.findChildViewById(rootView, id);
      if (tile13 == null) {
        break missingId;
      }

      id = ResourceIds.tile_14;
      View tile14 = ViewBindings.findChildViewById(rootView, id);
      if (tile14 == null) {
        break missingId;
      }

      id = ResourceIds.tile_15;
      View tile15 = ViewBindings.findChildViewById(rootView, id);
      if (tile15 == null) {
        break missingId;
      }

      id = ResourceIds.tile_16;
      View tile16 = ViewBindings.findChildViewById(rootView, id);
      if (tile16 == null) {
        break missingId;
      }

      id = ResourceIds.tile_2;
      View tile2 = ViewBindings.findChildViewById(rootView, id);
      if (tile2 == null) {
        break missingId;
      }

      id = ResourceIds.tile_3;
      View tile3 = ViewBindings.findChildViewById(rootView, id);
      if (tile3 == null) {
        break missingId;
      }

      id = ResourceIds.tile_4;
      View tile4 = ViewBindings.findChildViewById(rootView, id);
      if (tile4 == null) {
        break missingId;
      }

      id = ResourceIds.tile_5;
      View tile5 = ViewBindings.findChildViewById(rootView, id);
      if (tile5 == null) {
        break missingId;
      }

      id = ResourceIds.tile_6;
      View tile6 = ViewBindings.findChildViewById(rootView, id);
      if (tile6 == null) {
        break missingId;
      }

      id = ResourceIds.tile_7;
      View tile7 = ViewBindings.findChildViewById(rootView, id);
      if (tile7 == null) {
        break missingId;
      }

      id = ResourceIds.tile_8;
      View tile8 = ViewBindings.findChildViewById(rootView, id);
      if (tile8 == null) {
        break missingId;
      }

      id = ResourceIds.tile_9;
      View tile9 = ViewBindings.findChildViewById(rootView, id);
      if (tile9 == null) {
        break missingId;
      }

      id = ResourceIds.tiles;
      Flow tiles = ViewBindings.findChildViewById(rootView, id);
      if (tiles == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new GameBoardBinding((ConstraintLayout) rootView, checkmark, completeGroup, description,
          guide, maxLine, middleLine, moveCounter, nextButton, thumbnail, tile1, tile10, tile11,
          tile12, tile13, tile14, tile15, tile16, tile2, tile3, tile4, tile5, tile6, tile7, tile8,
          tile9, tiles);
    }
    // getResourceName turns the numeric id into its full name, made of package, type and entry, so
    // the message is readable. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing move_counter, the message ends with ":id/move_counter" after the package name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
