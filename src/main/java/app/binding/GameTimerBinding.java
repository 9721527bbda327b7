/*
 * Gathers the views of one inflated ConstraintLayout hierarchy into final, typed fields. These
 * cover a chronometer, a countdown text, a completion group, a next button, sixteen
 * ForegroundImageButton tiles, sixteen Space placeholders, a nested tileArea layout and the
 * helpers that arrange them. bind resolves forty-four child ids below a given root in one fixed
 * order and stops at the first missing one, throwing a NullPointerException that names it.
 * Otherwise it passes every view to the constructor, which keeps the references. Tiles and
 * placeholders come in matching sets numbered 1 to 16, but nothing in this class pairs a tile with
 * its placeholder.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.games.base.ResourceIds;

import ent.feature.games.views.Chronometer;

import me.vallator.justifiedtextview.JustifiedTextView;
import me.zhanghai.android.foregroundcompat.ForegroundImageButton;

import androidx.viewbinding.ViewBindings;

/**
 * The class offers bind but no inflate method, so the caller must inflate the layout and pass its
 * root in.
 */
public final class GameTimerBinding {
  /**
   * This holds the view bind was given, after its cast to ConstraintLayout. It is a different
   * object from tileArea, which is a second ConstraintLayout found below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  /**
   * The type is the Chronometer class imported from ent.feature.games.views, not
   * android.widget.Chronometer, so calling code must import the same class to use this field
   * without a cast.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final Group completeGroup;

  /**
   * This is a plain TextView; nothing in this class formats or updates its text.
   */
  @NonNull
  public final TextView countdown;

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
  public final Button nextButton;

  /**
   * Each tile is typed as ForegroundImageButton rather than plain View, so callers can use it as
   * that widget without casting. The sixteen fields follow string order: tile1, then tile10 to
   * tile16, then tile2 to tile9.
   */
  @NonNull
  public final ForegroundImageButton tile1;

  @NonNull
  public final ForegroundImageButton tile10;

  @NonNull
  public final ForegroundImageButton tile11;

  @NonNull
  public final ForegroundImageButton tile12;

  @NonNull
  public final ForegroundImageButton tile13;

  @NonNull
  public final ForegroundImageButton tile14;

  @NonNull
  public final ForegroundImageButton tile15;

  @NonNull
  public final ForegroundImageButton tile16;

  @NonNull
  public final ForegroundImageButton tile2;

  @NonNull
  public final ForegroundImageButton tile3;

  @NonNull
  public final ForegroundImageButton tile4;

  @NonNull
  public final ForegroundImageButton tile5;

  @NonNull
  public final ForegroundImageButton tile6;

  @NonNull
  public final ForegroundImageButton tile7;

  @NonNull
  public final ForegroundImageButton tile8;

  @NonNull
  public final ForegroundImageButton tile9;

  /**
   * This is a nested ConstraintLayout. findChildViewById searches the whole subtree below the
   * root, so any views placed inside it are still found from rootView.
   */
  @NonNull
  public final ConstraintLayout tileArea;

  /**
   * Space views take up room in the layout but draw nothing. The sixteen placeholders are numbered
   * and ordered like the tiles: 1, then 10 to 16, then 2 to 9.
   */
  @NonNull
  public final Space tilePlaceholder1;

  @NonNull
  public final Space tilePlaceholder10;

  @NonNull
  public final Space tilePlaceholder11;

  @NonNull
  public final Space tilePlaceholder12;

  @NonNull
  public final Space tilePlaceholder13;

  @NonNull
  public final Space tilePlaceholder14;

  @NonNull
  public final Space tilePlaceholder15;

  @NonNull
  public final Space tilePlaceholder16;

  @NonNull
  public final Space tilePlaceholder2;

  @NonNull
  public final Space tilePlaceholder3;

  @NonNull
  public final Space tilePlaceholder4;

  @NonNull
  public final Space tilePlaceholder5;

  @NonNull
  public final Space tilePlaceholder6;

  @NonNull
  public final Space tilePlaceholder7;

  @NonNull
  public final Space tilePlaceholder8;

  @NonNull
  public final Space tilePlaceholder9;

  /**
   * This is a Flow virtual-layout helper. Which views it arranges is set by the layout, not by
   * this class.
   */
  @NonNull
  public final Flow tilePlaceholders;

  /**
   * Here tiles is a Group; a Group applies visibility changes made on it to every view it
   * references.
   */
  @NonNull
  public final Group tiles;

  /**
   * The forty-five parameters follow the field order, with rootView first. The sixteen tile
   * parameters share one type and the sixteen placeholder parameters another, so a swap inside
   * either run still compiles and silently mislabels views; the call in bind must match this order
   * exactly.
   */
  public GameTimerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmark,
      @NonNull Chronometer chronometer, @NonNull Group completeGroup,
      @NonNull TextView countdown, @NonNull JustifiedTextView description,
      @NonNull Barrier guide, @NonNull Guideline maxLine, @NonNull Guideline middleLine,
      @NonNull Button nextButton, @NonNull ForegroundImageButton tile1,
      @NonNull ForegroundImageButton tile10, @NonNull ForegroundImageButton tile11,
      @NonNull ForegroundImageButton tile12, @NonNull ForegroundImageButton tile13,
      @NonNull ForegroundImageButton tile14, @NonNull ForegroundImageButton tile15,
      @NonNull ForegroundImageButton tile16, @NonNull ForegroundImageButton tile2,
      @NonNull ForegroundImageButton tile3, @NonNull ForegroundImageButton tile4,
      @NonNull ForegroundImageButton tile5, @NonNull ForegroundImageButton tile6,
      @NonNull ForegroundImageButton tile7, @NonNull ForegroundImageButton tile8,
      @NonNull ForegroundImageButton tile9, @NonNull ConstraintLayout tileArea,
      @NonNull Space tilePlaceholder1, @NonNull Space tilePlaceholder10,
      @NonNull Space tilePlaceholder11, @NonNull Space tilePlaceholder12,
      @NonNull Space tilePlaceholder13, @NonNull Space tilePlaceholder14,
      @NonNull Space tilePlaceholder15, @NonNull Space tilePlaceholder16,
      @NonNull Space tilePlaceholder2, @NonNull Space tilePlaceholder3,
      @NonNull Space tilePlaceholder4, @NonNull Space tilePlaceholder5,
      @NonNull Space tilePlaceholder6, @NonNull Space tilePlaceholder7,
      @NonNull Space tilePlaceholder8, @NonNull Space tilePlaceholder9,
      @NonNull Flow tilePlaceholders, @NonNull Group tiles) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.chronometer = chronometer;
    this.completeGroup = completeGroup;
    this.countdown = countdown;
    this.description = description;
    this.guide = guide;
    this.maxLine = maxLine;
    this.middleLine = middleLine;
    this.nextButton = nextButton;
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
    this.tileArea = tileArea;
    this.tilePlaceholder1 = tilePlaceholder1;
    this.tilePlaceholder10 = tilePlaceholder10;
    this.tilePlaceholder11 = tilePlaceholder11;
    this.tilePlaceholder12 = tilePlaceholder12;
    this.tilePlaceholder13 = tilePlaceholder13;
    this.tilePlaceholder14 = tilePlaceholder14;
    this.tilePlaceholder15 = tilePlaceholder15;
    this.tilePlaceholder16 = tilePlaceholder16;
    this.tilePlaceholder2 = tilePlaceholder2;
    this.tilePlaceholder3 = tilePlaceholder3;
    this.tilePlaceholder4 = tilePlaceholder4;
    this.tilePlaceholder5 = tilePlaceholder5;
    this.tilePlaceholder6 = tilePlaceholder6;
    this.tilePlaceholder7 = tilePlaceholder7;
    this.tilePlaceholder8 = tilePlaceholder8;
    this.tilePlaceholder9 = tilePlaceholder9;
    this.tilePlaceholders = tilePlaceholders;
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
   * findChildViewById searches only the descendants of rootView and returns null for an id it
   * cannot find; a root that is not a ViewGroup has no children, so the first lookup, checkmark,
   * is the one reported. The cast to ConstraintLayout runs only after all lookups succeed, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  public static GameTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block, skipping the return and falling through to the error path,
    // with id holding the id that failed. Ids are checked in string order: tile_16 comes before
    // tile_2, and tile_placeholder_9 comes before tile_placeholders because '_' sorts before 's'.
    // Only the first missing id in this order is reported, even when several are absent.
    missingId: {
      id = ResourceIds.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = ResourceIds.chronometer;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this id but of another class fails here with ClassCastException rather than producing
      // the missing-view message.
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = ResourceIds.complete_group;
      Group completeGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeGroup == null) {
        break missingId;
      }

      id = ResourceIds.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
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

      id = ResourceIds.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.tile_1;
      // All sixteen tile lookups must find a ForegroundImageButton. A tile declared as another
      // button class under the same id fails the cast at its assignment.
      ForegroundImageButton tile1 = ViewBindings.findChildViewById(rootView, id);
      if (tile1 == null) {
        break missingId;
      }

      id = ResourceIds.tile_10;
      ForegroundImageButton tile10 = ViewBindings.findChildViewById(rootView, id);
      if (tile10 == null) {
        break missingId;
      }

      id = ResourceIds.tile_11;
      ForegroundImageButton tile11 = ViewBindings.findChildViewById(rootView, id);
      if (tile11 == null) {
        break missingId;
      }

      id = ResourceIds.tile_12;
      ForegroundImageButton tile12 = ViewBindings.findChildViewById(rootView, id);
      if (tile12 == null) {
        break missingId;
      }

      id = ResourceIds.tile_13;
      ForegroundImageButton tile13 = ViewBindings.findChildViewById(rootView, id);
      if (tile13 == null) {
        break missingId;
      }

      id = ResourceIds.tile_14;
      ForegroundImageButton tile14 = ViewBindings.findChildViewById(rootView, id);
      if (tile14 == null) {
        break missingId;
      }

      id = ResourceIds.tile_15;
      ForegroundImageButton tile15 = ViewBindings.findChildViewById(rootView, id);
      if (tile15 == null) {
        break missingId;
      }

      id = ResourceIds.tile_16;
      ForegroundImageButton tile16 = ViewBindings.findChildViewById(rootView, id);
      if (tile16 == null) {
        break missingId;
      }

      id = ResourceIds.tile_2;
      ForegroundImageButton tile2 = ViewBindings.findChildViewById(rootView, id);
      if (tile2 == null) {
        break missingId;
      }

      id = ResourceIds.tile_3;
      ForegroundImageButton tile3 = ViewBindings.findChildViewById(rootView, id);
      if (tile3 == null) {
        break missingId;
      }

      id = ResourceIds.tile_4;
      ForegroundImageButton tile4 = ViewBindings.findChildViewById(rootView, id);
      if (tile4 == null) {
        break missingId;
      }

      id = ResourceIds.tile_5;
      ForegroundImageButton tile5 = ViewBindings.findChildViewById(rootView, id);
      if (tile5 == null) {
        break missingId;
      }

      id = ResourceIds.tile_6;
      ForegroundImageButton tile6 = ViewBindings.findChildViewById(rootView, id);
      if (tile6 == null) {
        break missingId;
      }

      id = ResourceIds.tile_7;
      ForegroundImageButton tile7 = ViewBindings.findChildViewById(rootView, id);
      if (tile7 == null) {
        break missingId;
      }

      id = ResourceIds.tile_8;
      ForegroundImageButton tile8 = ViewBindings.findChildViewById(rootView, id);
      if (tile8 == null) {
        break missingId;
      }

      id = ResourceIds.tile_9;
      ForegroundImageButton tile9 = ViewBindings.findChildViewById(rootView, id);
      if (tile9 == null) {
        break missingId;
      }

      id = ResourceIds.tile_area;
      // This is looked up directly from rootView like every other view. The tiles and placeholders
      // are found by their own ids and are not looked up through tileArea.
      ConstraintLayout tileArea = ViewBindings.findChildViewById(rootView, id);
      if (tileArea == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_1;
      // These sixteen Space lookups follow the same string order as the tiles, so
      // tile_placeholder_10 is checked before tile_placeholder_2.
      Space tilePlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder1 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_10;
      Space tilePlaceholder10 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder10 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_11;
      Space tilePlaceholder11 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder11 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_12;
      Space tilePlaceholder12 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder12 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_13;
      Space tilePlaceholder13 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder13 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_14;
      Space tilePlaceholder14 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder14 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_15;
      Space tilePlaceholder15 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder15 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_16;
      Space tilePlaceholder16 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder16 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_2;
      Space tilePlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder2 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_3;
      Space tilePlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder3 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_4;
      Space tilePlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder4 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_5;
      Space tilePlaceholder5 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder5 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_6;
      Space tilePlaceholder6 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder6 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_7;
      Space tilePlaceholder7 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder7 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_8;
      Space tilePlaceholder8 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder8 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholder_9;
      Space tilePlaceholder9 = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholder9 == null) {
        break missingId;
      }

      id = ResourceIds.tile_placeholders;
      Flow tilePlaceholders = ViewBindings.findChildViewById(rootView, id);
      if (tilePlaceholders == null) {
        break missingId;
      }

      id = ResourceIds.tiles;
      // Unlike the earlier lookups of individual views, this one must resolve to a Group helper; a
      // view of another class with this id fails the cast here.
      Group tiles = ViewBindings.findChildViewById(rootView, id);
      if (tiles == null) {
        break missingId;
      }

      // Reached only when all forty-four lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new GameTimerBinding((ConstraintLayout) rootView, checkmark, chronometer,
          completeGroup, countdown, description, guide, maxLine, middleLine, nextButton, tile1,
          tile10, tile11, tile12, tile13, tile14, tile15, tile16, tile2, tile3, tile4, tile5, tile6,
          tile7, tile8, tile9, tileArea, tilePlaceholder1, tilePlaceholder10, tilePlaceholder11,
          tilePlaceholder12, tilePlaceholder13, tilePlaceholder14, tilePlaceholder15,
          tilePlaceholder16, tilePlaceholder2, tilePlaceholder3, tilePlaceholder4, tilePlaceholder5,
          tilePlaceholder6, tilePlaceholder7, tilePlaceholder8, tilePlaceholder9, tilePlaceholders,
          tiles);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message. If the id is unknown to these resources, it throws Resources.NotFoundException
    // itself.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing countdown, the message ends with ":id/countdown" after the package name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
