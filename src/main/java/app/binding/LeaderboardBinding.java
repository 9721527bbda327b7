/*
 * Binds a leaderboard screen layout rooted in a NestedScrollView, with guest-mode and leaderboard
 * sections, rank and score text, an ad slot and layout helpers. bind finds each child under the
 * root, wraps the ad container in its own nested binding and reuses the root as scrollView. Only
 * if every view is present does it pass them to the constructor, which stores them in final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class LeaderboardBinding {
  public final NestedScrollView rootView;

  /**
   * Holds the nested binding built from the ad container view, not the view itself.
   */
  public final AdViewLayoutBinding adContainer;

  public final View divider;

  public final TextView guestModeMessage;

  public final Group guestModeSection;

  public final TextView guestModeTitle;

  public final Space guide;

  public final TableLayout leaderboard;

  public final Group leaderboardSection;

  public final TextView rank;

  public final TextView score;

  /**
   * Same object as rootView; the root is not looked up by id.
   */
  public final NestedScrollView scrollView;

  public final Barrier sectionBarrier;

  public LeaderboardBinding(NestedScrollView rootView,
      AdViewLayoutBinding adContainer, View divider,
      TextView guestModeMessage, Group guestModeSection,
      TextView guestModeTitle, Space guide, TableLayout leaderboard,
      Group leaderboardSection, TextView rank, TextView score,
      NestedScrollView scrollView, Barrier sectionBarrier) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.divider = divider;
    this.guestModeMessage = guestModeMessage;
    this.guestModeSection = guestModeSection;
    this.guestModeTitle = guestModeTitle;
    this.guide = guide;
    this.leaderboard = leaderboard;
    this.leaderboardSection = leaderboardSection;
    this.rank = rank;
    this.score = score;
    this.scrollView = scrollView;
    this.sectionBarrier = sectionBarrier;
  }

  /**
   * The root must be a NestedScrollView and contain every listed id below it; the first absent id
   * ends the lookups and is the one reported.
   */
  public static LeaderboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ad_container;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // Runs as soon as the container is found, so anything this nested bind throws stops the
      // whole bind before divider and the later ids are checked.
      AdViewLayoutBinding binding_adContainer = AdViewLayoutBinding.bind(adContainer);

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.guest_mode_message;
      TextView guestModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (guestModeMessage == null) {
        break missingId;
      }

      id = ResourceIds.guest_mode_section;
      Group guestModeSection = ViewBindings.findChildViewById(rootView, id);
      if (guestModeSection == null) {
        break missingId;
      }

      id = ResourceIds.guest_mode_title;
      TextView guestModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestModeTitle == null) {
        break missingId;
      }

      // In this layout the guide id resolves to a Space, while in AnswerAreaBinding the same
      // constant is a Barrier, so each binding declares the class its own layout uses.
      id = ResourceIds.guide;
      Space guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = ResourceIds.leaderboard;
      TableLayout leaderboard = ViewBindings.findChildViewById(rootView, id);
      if (leaderboard == null) {
        break missingId;
      }

      id = ResourceIds.leaderboard_section;
      Group leaderboardSection = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardSection == null) {
        break missingId;
      }

      id = ResourceIds.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = ResourceIds.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is reused directly. This cast
      // runs before the section_barrier lookup, so a root of the wrong class fails here with
      // ClassCastException even if that id is also missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ResourceIds.section_barrier;
      Barrier sectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (sectionBarrier == null) {
        break missingId;
      }

      return new LeaderboardBinding((NestedScrollView) rootView, binding_adContainer, divider,
          guestModeMessage, guestModeSection, guestModeTitle, guide, leaderboard,
          leaderboardSection, rank, score, scrollView, sectionBarrier);
    }
    // Reached only through a break; the message carries the entry name of the first missing id,
    // read through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
