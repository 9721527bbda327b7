/*
 * Holds typed references to the views of the game layout that are reached by ID, so callers use
 * fields instead of repeated lookups. bind searches the given root for each required ID in a fixed
 * order and hands the results to the constructor. The inflate methods first build the layout from
 * LayoutIds.game and then call bind. The throbber slot is itself a nested ImageBinding built by
 * its own bind, and since every field is final, the fields keep pointing at the views found when
 * bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding.include.ImageBinding;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class GameLayoutBinding {
    /**
     * Comes from the view passed to bind, cast to CoordinatorLayout; it is not searched for by ID
     * like the fields below.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView cover;

    /**
     * bind looks up each day button under the whole root, not inside this RadioGroup, so the day
     * fields are found wherever the buttons sit in the tree.
     */
    @NonNull
    public final RadioGroup dailyGamesBar;

    /**
     * A ConstraintLayout Group, a helper view that draws nothing itself; it is still required, so
     * removing it from the layout makes bind throw.
     */
    @NonNull
    public final Group dayBar;

    /**
     * Typed only as View, so any view class under this ID is accepted and no cast can fail for it.
     */
    @NonNull
    public final View dayDivider;

    /**
     * The seven day buttons are separate fields, and bind looks them up in alphabetical order of
     * field name (Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday, interleaved with
     * the other day fields), not weekday order; this only affects which ID a failure reports.
     */
    @NonNull
    public final RadioButton dayFriday;

    @NonNull
    public final ImageView dayIcon;

    /**
     * A Space takes layout room but draws nothing; like middleLine it is still required, so bind
     * throws if it is absent.
     */
    @NonNull
    public final Space dayIconPlaceholder;

    @NonNull
    public final RadioButton dayMonday;

    @NonNull
    public final RadioButton daySaturday;

    @NonNull
    public final TextView dayStatus;

    @NonNull
    public final RadioButton daySunday;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final RadioButton dayThursday;

    @NonNull
    public final RadioButton dayTuesday;

    @NonNull
    public final RadioButton dayWednesday;

    @NonNull
    public final FragmentContainerView gameFragmentContainer;

    /**
     * Barrier here and the Guideline in maxLine are ConstraintLayout helpers; they are still Views
     * with IDs, so bind finds and requires them like any other child.
     */
    @NonNull
    public final Barrier guide;

    @NonNull
    public final ImageView loadingIndicator;

    @NonNull
    public final Guideline maxLine;

    @NonNull
    public final Space middleLine;

    @NonNull
    public final MaterialButton playButton;

    /**
     * A ConstraintLayout found as a descendant of the root, distinct from rootView itself.
     */
    @NonNull
    public final ConstraintLayout sceneRoot;

    /**
     * Not a raw view: bind finds the view with ID throbber and passes it to ImageBinding.bind, so
     * the views inside it are reached through this binding object.
     */
    @NonNull
    public final ImageBinding throbber;

    /**
     * Parameters come in the same order as bind collects them; anyone building an instance
     * directly must keep that order, since many share a type (seven RadioButtons, three
     * ImageViews, two TextViews, two Spaces) and a swap would still compile.
     */
    public GameLayoutBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ImageView cover,
            @NonNull RadioGroup dailyGamesBar,
            @NonNull Group dayBar,
            @NonNull View dayDivider,
            @NonNull RadioButton dayFriday,
            @NonNull ImageView dayIcon,
            @NonNull Space dayIconPlaceholder,
            @NonNull RadioButton dayMonday,
            @NonNull RadioButton daySaturday,
            @NonNull TextView dayStatus,
            @NonNull RadioButton daySunday,
            @NonNull TextView dayText,
            @NonNull RadioButton dayThursday,
            @NonNull RadioButton dayTuesday,
            @NonNull RadioButton dayWednesday,
            @NonNull FragmentContainerView gameFragmentContainer,
            @NonNull Barrier guide,
            @NonNull ImageView loadingIndicator,
            @NonNull Guideline maxLine,
            @NonNull Space middleLine,
            @NonNull MaterialButton playButton,
            @NonNull ConstraintLayout sceneRoot,
            @NonNull ImageBinding throbber
    ) {
        this.rootView = rootView;
        this.cover = cover;
        this.dailyGamesBar = dailyGamesBar;
        this.dayBar = dayBar;
        this.dayDivider = dayDivider;
        this.dayFriday = dayFriday;
        this.dayIcon = dayIcon;
        this.dayIconPlaceholder = dayIconPlaceholder;
        this.dayMonday = dayMonday;
        this.daySaturday = daySaturday;
        this.dayStatus = dayStatus;
        this.daySunday = daySunday;
        this.dayText = dayText;
        this.dayThursday = dayThursday;
        this.dayTuesday = dayTuesday;
        this.dayWednesday = dayWednesday;
        this.gameFragmentContainer = gameFragmentContainer;
        this.guide = guide;
        this.loadingIndicator = loadingIndicator;
        this.maxLine = maxLine;
        this.middleLine = middleLine;
        this.playButton = playButton;
        this.sceneRoot = sceneRoot;
        this.throbber = throbber;
    }

    /**
     * Returns the same object as rootView, the top view callers attach to the screen.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the root of the game layout: all 23 child IDs must resolve under it,
     * otherwise a NullPointerException names the first one that did not.
     */
    @NonNull
    public static GameLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, so after a failed lookup it still holds the
        // ID that was searched; the throw at the end reads it for its message.
        int id;
        // A null at any depth skips the rest of the nested ifs and falls out of this block to the
        // throw below; only the path where every lookup succeeds returns.
        missingId:
        {
            // Example: if cover and daily_games_bar are found but day_bar is not, id equals
            // ResourceIds.day_bar when control reaches the throw, and later IDs are never searched
            // even if they are missing too.
            id = ResourceIds.cover;
            // findChildViewById is generic in its return type, so this assignment casts; a view
            // with this ID but another class throws ClassCastException here instead of the
            // missing-view exception.
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover != null) {
                id = ResourceIds.daily_games_bar;
                RadioGroup dailyGamesBar = ViewBindings.findChildViewById(rootView, id);
                if (dailyGamesBar != null) {
                    id = ResourceIds.day_bar;
                    Group dayBar = ViewBindings.findChildViewById(rootView, id);
                    if (dayBar != null) {
                        id = ResourceIds.day_divider;
                        View dayDivider = ViewBindings.findChildViewById(rootView, id);
                        if (dayDivider != null) {
                            id = ResourceIds.day_friday;
                            RadioButton dayFriday = ViewBindings.findChildViewById(rootView, id);
                            if (dayFriday != null) {
                                id = ResourceIds.day_icon;
                                ImageView dayIcon = ViewBindings.findChildViewById(rootView, id);
                                if (dayIcon != null) {
                                    id = ResourceIds.day_icon_placeholder;
                                    Space dayIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                    if (dayIconPlaceholder != null) {
                                        id = ResourceIds.day_monday;
                                        RadioButton dayMonday = ViewBindings.findChildViewById(rootView, id);
                                        if (dayMonday != null) {
                                            id = ResourceIds.day_saturday;
                                            RadioButton daySaturday = ViewBindings.findChildViewById(rootView, id);
                                            if (daySaturday != null) {
                                                id = ResourceIds.day_status;
                                                TextView dayStatus = ViewBindings.findChildViewById(rootView, id);
                                                if (dayStatus != null) {
                                                    id = ResourceIds.day_sunday;
                                                    RadioButton daySunday = ViewBindings.findChildViewById(rootView, id);
                                                    if (daySunday != null) {
                                                        id = ResourceIds.day_text;
                                                        TextView dayText = ViewBindings.findChildViewById(rootView, id);
                                                        if (dayText != null) {
                                                            id = ResourceIds.day_thursday;
                                                            RadioButton dayThursday = ViewBindings.findChildViewById(rootView, id);
                                                            if (dayThursday != null) {
                                                                id = ResourceIds.day_tuesday;
                                                                RadioButton dayTuesday = ViewBindings.findChildViewById(rootView, id);
                                                                if (dayTuesday != null) {
                                                                    id = ResourceIds.day_wednesday;
                                                                    RadioButton dayWednesday = ViewBindings.findChildViewById(rootView, id);
                                                                    if (dayWednesday != null) {
                                                                        id = ResourceIds.game_fragment_container;
                                                                        // Only the container view's presence is checked;
                                                                        // bind does not look at what fragment it holds.
                                                                        FragmentContainerView gameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                                                                        if (gameFragmentContainer != null) {
                                                                            id = ResourceIds.guide;
                                                                            Barrier guide = ViewBindings.findChildViewById(rootView, id);
                                                                            if (guide != null) {
                                                                                id = ResourceIds.loading_indicator;
                                                                                ImageView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
                                                                                if (loadingIndicator != null) {
                                                                                    id = ResourceIds.max_line;
                                                                                    Guideline maxLine = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (maxLine != null) {
                                                                                        id = ResourceIds.middle_line;
                                                                                        Space middleLine = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (middleLine != null) {
                                                                                            id = ResourceIds.play_button;
                                                                                            MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (playButton != null) {
                                                                                                id = ResourceIds.scene_root;
                                                                                                ConstraintLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (sceneRoot != null) {
                                                                                                    id = ResourceIds.throbber;
                                                                                                    // Kept as plain View because its content is checked
                                                                                                    // next by ImageBinding.bind.
                                                                                                    View throbber = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (throbber != null) {
                                                                                                        // Runs only after the other 22 lookups succeed; any
                                                                                                        // exception it raises propagates from here and
                                                                                                        // bypasses the throw below.
                                                                                                        ImageBinding binding = ImageBinding.bind(throbber);
                                                                                                        // The root is cast only on this success path, so a
                                                                                                        // root of the wrong type whose children are all
                                                                                                        // present fails here with ClassCastException; the
                                                                                                        // nested binding goes last, in the throbber slot.
                                                                                                        return new GameLayoutBinding((CoordinatorLayout) rootView,
                                                                                                                cover,
                                                                                                                dailyGamesBar,
                                                                                                                dayBar,
                                                                                                                dayDivider,
                                                                                                                dayFriday,
                                                                                                                dayIcon,
                                                                                                                dayIconPlaceholder,
                                                                                                                dayMonday,
                                                                                                                daySaturday,
                                                                                                                dayStatus,
                                                                                                                daySunday,
                                                                                                                dayText,
                                                                                                                dayThursday,
                                                                                                                dayTuesday,
                                                                                                                dayWednesday,
                                                                                                                gameFragmentContainer,
                                                                                                                guide,
                                                                                                                loadingIndicator,
                                                                                                                maxLine,
                                                                                                                middleLine,
                                                                                                                playButton,
                                                                                                                sceneRoot,
                                                                                                                binding);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message; an ID with
        // no resource would make that call throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent
    ) {
        // attachToRoot is always false so the inflater returns the new root rather than the
        // parent; passing parent still lets the inflater apply its layout params.
        View root = inflater.inflate(LayoutIds.game, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if it throws, the new view has already been added to
        // parent.
        return bind(root);
    }
}
