/*
 * Gives typed, ready-made references to every child view of the answer-area layout, so code
 * driving the screen can reach buttons, helpers and text without doing its own id lookups. The
 * static bind method walks a fixed list of resource ids beneath an already inflated root and keeps
 * each found view in a local. Only when all of them are present does it hand them to the
 * constructor, which copies them into public final fields. If any id is absent, bind stops at that
 * id and throws rather than returning a partly filled object. After construction nothing is
 * reassigned, and getRoot returns the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.games.base.ResourceIds;

import ent.feature.games.views.Chronometer;
import ent.feature.games.views.TiledImageView;

import me.vallator.justifiedtextview.JustifiedTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are declared in string order of their names, which is why letter10 to letter16 sit
 * between letter1 and letter2; the constructor and bind follow the same order.
 */
public final class AnswerAreaBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout; every other field is a descendant found
   * under it, never this view itself.
   */
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Flow helper, as is choiceArea: it positions the views whose ids it
   * references rather than holding them as children, so those views are reached through their own
   * fields.
   */
  public final Flow answerArea;

  public final View answerAreaErrorBorder;

  /**
   * A Group helper, like completeGroup and letters, applies one visibility change to all the views
   * it references.
   */
  public final Group buttonGroup;

  public final ImageView checkmark;

  public final Flow choiceArea;

  public final Chronometer chronometer;

  public final Button clearButton;

  public final Group completeGroup;

  public final TiledImageView defaultTiles;

  public final JustifiedTextView description;

  /**
   * A Barrier helper whose position tracks the outermost edge of the views it references. The same
   * ResourceIds.guide constant resolves to a Space in LeaderboardBinding, so the class behind an
   * id depends on the layout being bound.
   */
  public final Barrier guide;

  public final TiledImageView hintTile;

  /**
   * First of sixteen Button fields, numbered letter1 to letter16.
   */
  public final Button letter1;

  public final Button letter10;

  public final Button letter11;

  public final Button letter12;

  public final Button letter13;

  public final Button letter14;

  public final Button letter15;

  public final Button letter16;

  public final Button letter2;

  public final Button letter3;

  public final Button letter4;

  public final Button letter5;

  public final Button letter6;

  public final Button letter7;

  public final Button letter8;

  public final Button letter9;

  /**
   * First of sixteen placeholder fields, numbered 1 to 16; they are typed only as View, so only
   * View methods are available without a cast.
   */
  public final View letterPlaceholder1;

  public final View letterPlaceholder10;

  public final View letterPlaceholder11;

  public final View letterPlaceholder12;

  public final View letterPlaceholder13;

  public final View letterPlaceholder14;

  public final View letterPlaceholder15;

  public final View letterPlaceholder16;

  public final View letterPlaceholder2;

  public final View letterPlaceholder3;

  public final View letterPlaceholder4;

  public final View letterPlaceholder5;

  public final View letterPlaceholder6;

  public final View letterPlaceholder7;

  public final View letterPlaceholder8;

  public final View letterPlaceholder9;

  public final Group letters;

  /**
   * Guideline helpers, like middleLine, are fixed reference lines inside the ConstraintLayout;
   * they are still required, so removing one from the layout makes bind throw.
   */
  public final Guideline maxLine;

  public final Guideline middleLine;

  public final Button nextButton;

  public final Button removeButton;

  public final Button revealButton;

  public final FrameLayout tiles;

  /**
   * Copies each argument into its field with no null checks. bind never passes null, but direct
   * callers of this public constructor can, so a field is sure to be non-null only on objects made
   * by bind.
   */
  public AnswerAreaBinding(ConstraintLayout rootView, Flow answerArea,
      View answerAreaErrorBorder, Group buttonGroup,
      ImageView checkmark, Flow choiceArea, Chronometer chronometer,
      Button clearButton, Group completeGroup,
      TiledImageView defaultTiles, JustifiedTextView description,
      Barrier guide, TiledImageView hintTile, Button letter1,
      Button letter10, Button letter11, Button letter12,
      Button letter13, Button letter14, Button letter15,
      Button letter16, Button letter2, Button letter3,
      Button letter4, Button letter5, Button letter6,
      Button letter7, Button letter8, Button letter9,
      View letterPlaceholder1, View letterPlaceholder10,
      View letterPlaceholder11, View letterPlaceholder12,
      View letterPlaceholder13, View letterPlaceholder14,
      View letterPlaceholder15, View letterPlaceholder16,
      View letterPlaceholder2, View letterPlaceholder3,
      View letterPlaceholder4, View letterPlaceholder5,
      View letterPlaceholder6, View letterPlaceholder7,
      View letterPlaceholder8, View letterPlaceholder9, Group letters,
      Guideline maxLine, Guideline middleLine, Button nextButton,
      Button removeButton, Button revealButton, FrameLayout tiles) {
    // Assignments follow the parameter order, which matches the call in bind. Adding a view means
    // changing the field, the parameter, the assignment and the bind lookup together.
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.answerAreaErrorBorder = answerAreaErrorBorder;
    this.buttonGroup = buttonGroup;
    this.checkmark = checkmark;
    this.choiceArea = choiceArea;
    this.chronometer = chronometer;
    this.clearButton = clearButton;
    this.completeGroup = completeGroup;
    this.defaultTiles = defaultTiles;
    this.description = description;
    this.guide = guide;
    this.hintTile = hintTile;
    this.letter1 = letter1;
    this.letter10 = letter10;
    this.letter11 = letter11;
    this.letter12 = letter12;
    this.letter13 = letter13;
    this.letter14 = letter14;
    this.letter15 = letter15;
    this.letter16 = letter16;
    this.letter2 = letter2;
    this.letter3 = letter3;
    this.letter4 = letter4;
    this.letter5 = letter5;
    this.letter6 = letter6;
    this.letter7 = letter7;
    this.letter8 = letter8;
    this.letter9 = letter9;
    this.letterPlaceholder1 = letterPlaceholder1;
    this.letterPlaceholder10 = letterPlaceholder10;
    this.letterPlaceholder11 = letterPlaceholder11;
    this.letterPlaceholder12 = letterPlaceholder12;
    this.letterPlaceholder13 = letterPlaceholder13;
    this.letterPlaceholder14 = letterPlaceholder14;
    this.letterPlaceholder15 = letterPlaceholder15;
    this.letterPlaceholder16 = letterPlaceholder16;
    this.letterPlaceholder2 = letterPlaceholder2;
    this.letterPlaceholder3 = letterPlaceholder3;
    this.letterPlaceholder4 = letterPlaceholder4;
    this.letterPlaceholder5 = letterPlaceholder5;
    this.letterPlaceholder6 = letterPlaceholder6;
    this.letterPlaceholder7 = letterPlaceholder7;
    this.letterPlaceholder8 = letterPlaceholder8;
    this.letterPlaceholder9 = letterPlaceholder9;
    this.letters = letters;
    this.maxLine = maxLine;
    this.middleLine = middleLine;
    this.nextButton = nextButton;
    this.removeButton = removeButton;
    this.revealButton = revealButton;
    this.tiles = tiles;
  }

  /**
   * Gives the top of the bound hierarchy, the same object stored in rootView and originally passed
   * to bind.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a root that is a ConstraintLayout and has every listed id somewhere below it. Each
   * call builds a new binding, so two calls on one root give two objects that point at the same
   * views.
   */
  public static AnswerAreaBinding bind(View rootView) {
    // Declared outside the labeled block so the throw after the block can still read the last id
    // that was tried.
    int id;
    // Each break out of this block skips the return and lands on the throw below; reaching the
    // return means every lookup succeeded.
    missingId: {
      // id is set before each lookup, so on a break it holds the id of the view that was not
      // found.
      id = ResourceIds.answer_area;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. Its generic result takes the declared type
      // of the local, so a view with this id but another class fails here with ClassCastException
      // rather than a null.
      Flow answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

      // Every lookup below repeats the same set-id, find, check-null steps; only the id and the
      // local's declared class change.
      id = ResourceIds.answer_area_error_border;
      View answerAreaErrorBorder = ViewBindings.findChildViewById(rootView, id);
      if (answerAreaErrorBorder == null) {
        break missingId;
      }

      id = ResourceIds.button_group;
      Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = ResourceIds.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = ResourceIds.choice_area;
      Flow choiceArea = ViewBindings.findChildViewById(rootView, id);
      if (choiceArea == null) {
        break missingId;
      }

      id = ResourceIds.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = ResourceIds.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ResourceIds.complete_group;
      Group completeGroup = ViewBindings.findChildViewById(rootView, id);
      if (completeGroup == null) {
        break missingId;
      }

      id = ResourceIds.default_tiles;
      TiledImageView defaultTiles = ViewBindings.findChildViewById(rootView, id);
      if (defaultTiles == null) {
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

      id = ResourceIds.hint_tile;
      TiledImageView hintTile = ViewBindings.findChildViewById(rootView, id);
      if (hintTile == null) {
        break missingId;
      }

      // Lookups run in string order of the id names, so letter_10 through letter_16 are checked
      // before letter_2. If letter_2 and letter_10 are both absent, the error names letter_10
      // because it is reached first.
      id = ResourceIds.letter_1;
      Button letter1 = ViewBindings.findChildViewById(rootView, id);
      if (letter1 == null) {
        break missingId;
      }

      id = ResourceIds.letter_10;
      Button letter10 = ViewBindings.findChildViewById(rootView, id);
      if (letter10 == null) {
        break missingId;
      }

      id = ResourceIds.letter_11;
      Button letter11 = ViewBindings.findChildViewById(rootView, id);
      if (letter11 == null) {
        break missingId;
      }

      id = ResourceIds.letter_12;
      Button letter12 = ViewBindings.findChildViewById(rootView, id);
      if (letter12 == null) {
        break missingId;
      }

      id = ResourceIds.letter_13;
      Button letter13 = ViewBindings.findChildViewById(rootView, id);
      if (letter13 == null) {
        break missingId;
      }

      id = ResourceIds.letter_14;
      Button letter14 = ViewBindings.findChildViewById(rootView, id);
      if (letter14 == null) {
        break missingId;
      }

      id = ResourceIds.letter_15;
      Button letter15 = ViewBindings.findChildViewById(rootView, id);
      if (letter15 == null) {
        break missingId;
      }

      id = ResourceIds.letter_16;
      Button letter16 = ViewBindings.findChildViewById(rootView, id);
      if (letter16 == null) {
        break missingId;
      }

      id = ResourceIds.letter_2;
      Button letter2 = ViewBindings.findChildViewById(rootView, id);
      if (letter2 == null) {
        break missingId;
      }

      id = ResourceIds.letter_3;
      Button letter3 = ViewBindings.findChildViewById(rootView, id);
      if (letter3 == null) {
        break missingId;
      }

      id = ResourceIds.letter_4;
      Button letter4 = ViewBindings.findChildViewById(rootView, id);
      if (letter4 == null) {
        break missingId;
      }

      id = ResourceIds.letter_5;
      Button letter5 = ViewBindings.findChildViewById(rootView, id);
      if (letter5 == null) {
        break missingId;
      }

      id = ResourceIds.letter_6;
      Button letter6 = ViewBindings.findChildViewById(rootView, id);
      if (letter6 == null) {
        break missingId;
      }

      id = ResourceIds.letter_7;
      Button letter7 = ViewBindings.findChildViewById(rootView, id);
      if (letter7 == null) {
        break missingId;
      }

      id = ResourceIds.letter_8;
      Button letter8 = ViewBindings.findChildViewById(rootView, id);
      if (letter8 == null) {
        break missingId;
      }

      id = ResourceIds.letter_9;
      Button letter9 = ViewBindings.findChildViewById(rootView, id);
      if (letter9 == null) {
        break missingId;
      }

      // The placeholder lookups follow the same string order: letter_placeholder_1, then 10 to 16,
      // then 2 to 9.
      id = ResourceIds.letter_placeholder_1;
      View letterPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder1 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_10;
      View letterPlaceholder10 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder10 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_11;
      View letterPlaceholder11 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder11 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_12;
      View letterPlaceholder12 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder12 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_13;
      View letterPlaceholder13 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder13 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_14;
      View letterPlaceholder14 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder14 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_15;
      View letterPlaceholder15 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder15 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_16;
      View letterPlaceholder16 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder16 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_2;
      View letterPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder2 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_3;
      View letterPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder3 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_4;
      View letterPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder4 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_5;
      View letterPlaceholder5 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder5 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_6;
      View letterPlaceholder6 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder6 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_7;
      View letterPlaceholder7 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder7 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_8;
      View letterPlaceholder8 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder8 == null) {
        break missingId;
      }

      id = ResourceIds.letter_placeholder_9;
      View letterPlaceholder9 = ViewBindings.findChildViewById(rootView, id);
      if (letterPlaceholder9 == null) {
        break missingId;
      }

      // After the placeholders come the Group, guidelines, buttons and frame, still in string
      // order of their names.
      id = ResourceIds.letters;
      Group letters = ViewBindings.findChildViewById(rootView, id);
      if (letters == null) {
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

      id = ResourceIds.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ResourceIds.reveal_button;
      Button revealButton = ViewBindings.findChildViewById(rootView, id);
      if (revealButton == null) {
        break missingId;
      }

      // Last of fifty-one lookups; passing this check means every required view was found.
      id = ResourceIds.tiles;
      FrameLayout tiles = ViewBindings.findChildViewById(rootView, id);
      if (tiles == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root of another class that still has
      // every id fails with ClassCastException instead of the missing-view exception.
      return new AnswerAreaBinding((ConstraintLayout) rootView, answerArea, answerAreaErrorBorder,
          buttonGroup, checkmark, choiceArea, chronometer, clearButton, completeGroup, defaultTiles,
          description, guide, hintTile, letter1, letter10, letter11, letter12, letter13, letter14,
          letter15, letter16, letter2, letter3, letter4, letter5, letter6, letter7, letter8, letter9,
          letterPlaceholder1, letterPlaceholder10, letterPlaceholder11, letterPlaceholder12,
          letterPlaceholder13, letterPlaceholder14, letterPlaceholder15, letterPlaceholder16,
          letterPlaceholder2, letterPlaceholder3, letterPlaceholder4, letterPlaceholder5,
          letterPlaceholder6, letterPlaceholder7, letterPlaceholder8, letterPlaceholder9, letters,
          maxLine, middleLine, nextButton, removeButton, revealButton, tiles);
    }
    // getResourceName gives the id in package:type/entry form, so the message shows the entry name
    // of the first missing view, such as hint_tile, rather than its number. The exception is a
    // NullPointerException, so code that wants to catch a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
