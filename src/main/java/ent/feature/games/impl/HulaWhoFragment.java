/*
 * Runs the Hula Who word game: a tiled image and a text hint prompt an answer that the player
 * spells by tapping letter tiles. The tiles hold the answer's letters mixed with random filler
 * letters. answerIds maps each answer slot to the letter tile placed in it (-1 for an empty slot,
 * 0 for a space), and letters maps each choice tile to its character (0 once removed). Two helps
 * are offered, each confirmed in a dialog that pauses the three-minute countdown: removing up to
 * four filler letters and revealing one hint tile once. A round ends when the answer is solved or
 * time runs out; its state is saved to, and rebuilt from, a Bundle.
 */
package ent.feature.games.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;

import app.games.base.DimensionResources;
import app.games.base.LayoutIds;
import app.games.base.StringResources;
import app.games.base.XmlResources;

import app.binding.AnswerAreaBinding;

import ent.feature.games.api.HulaWhoData;
import ent.feature.games.views.Chronometer;

import androidx.appcompat.app.AlertDialog.Builder;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import androidx.transition.TransitionManager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

import com.squareup.picasso.Callback;

/**
 * A fragment for the presentation and interaction of a Hula Who game.
 */
public class HulaWhoFragment extends GameFragment<HulaWhoData>
{
	/**
	 * Three minutes, 180000 ms; used as the chronometer's base, which onTick reports as the time
	 * remaining.
	 */
	public static final long TIME_LIMIT = TimeUnit.MINUTES.toMillis(3L);

	/**
	 * Cumulative frequencies of the letters a to z, used to pick the filler letters.
	 */
	public static final double[] LETTER_FREQUENCY_CDF = {
			0.1508290816, 0.1670918367, 0.2047193878, 0.2318239796, 0.3338647959,
			0.3415178571, 0.3641581633, 0.3864795918, 0.4620535714, 0.4770408163,
			0.4888392857, 0.5663265306, 0.5994897959, 0.6776147959, 0.7439413265,
			0.7573341837, 0.7589285714, 0.8297193878, 0.8839285714, 0.9174107143,
			0.9410076531, 0.9569515306, 0.9598214286, 0.9617346939, 0.9859693878,
			1.0
	};

	public final Random random = new Random();
	public HulaWhoData data;
	/**
	 * Holds one character per choice tile, in the same order as binding.letters' referenced ids; 0
	 * marks a tile hidden by a removal.
	 */
	public char[] letters;
	/**
	 * Starts at 4 in resetGame, is decreased by each confirmed removal and is restored from saved
	 * state.
	 */
	public int removesLeft;
	public boolean revealUsed;
	/**
	 * Holds one entry per answer character, in the same order as the placeholders in answerArea:
	 * -1 for an empty slot, 0 for a space, otherwise the view id of the letter tile placed there.
	 */
	public int[] answerIds;
	public AnswerAreaBinding binding;
	/**
	 * Holds the open help dialog, so pauseGame can dismiss it.
	 */
	public Dialog dialog;
	public BadgeDrawable removeBadge;
	public BadgeDrawable revealBadge;

	/**
	 * Creates the fragment with the Hula Who layout.
	 */
	public HulaWhoFragment()
	{
		super(LayoutIds.hula_who);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pauseGame()
	{
		// The dismiss listener is cleared first so that onRemoveDismissed or onRevealDismissed
		// does not restart the chronometer this method is about to stop.
		if (dialog != null)
		{
			dialog.setOnDismissListener(null);
			dialog.dismiss();
			dialog = null;
		}

		pauseMusic();
		binding.chronometer.stop();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addParams(@NonNull Map<String, String> params)
	{
		// Reports the removals used, not the removals left; for example, 1 left gives "3". The
		// reveal is sent as "1" or "0".
		params.put("t[up1]", Integer.toString(4 - removesLeft));
		params.put("t[up2]", revealUsed ? "1" : "0");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resumeGame()
	{
		// A finished round shows completeGroup; in that case music and the timer stay stopped.
		if (binding.completeGroup.getVisibility() != View.VISIBLE)
		{
			resumeMusic();
			binding.chronometer.start();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Bundle saveGameState()
	{
		// The arrays and counters here are what bindGame reads back, under the same keys, when it
		// is given this bundle.
		Bundle savedState = new Bundle(5);
		savedState.putIntArray("ent.state.ANSWER_IDS", answerIds);
		savedState.putCharArray("ent.state.LETTERS", letters);
		savedState.putInt("ent.state.REMOVES_LEFT", removesLeft);
		savedState.putBoolean("ent.state.REVEAL_USED", revealUsed);
		savedState.putBundle("ent.state.BACKGROUND_MUSIC", saveMusicState());

		return savedState;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resetGame()
	{
		binding.defaultTiles.setTiled(true);
		binding.hintTile.setVisibility(View.INVISIBLE);
		binding.chronometer.reset();

		// Clears the characters that showCompleted wrote into the placeholders.
		for (int id : binding.answerArea.getReferencedIds())
		{
			TextView letter = (TextView) binding.getRoot().getViewById(id);
			letter.setText(null);
		}

		clearAnswer(null);

		removesLeft = 4;
		removeBadge.setNumber(removesLeft);
		binding.removeButton.setEnabled(true);

		revealUsed = false;
		revealBadge.setNumber(1);
		binding.revealButton.setEnabled(true);

		binding.buttonGroup.setVisibility(View.VISIBLE);
		binding.completeGroup.setVisibility(View.INVISIBLE);

		// Music and the timer start one second later, through startGame, after the reset layout
		// has settled.
		binding.chronometer.postDelayed(this::startGame, 1_000L);
	}

	/**
	 * Moves every placed letter back to its place among the choices.
	 */
	public void clearAnswer(@Nullable View view)
	{
		// Space slots keep their 0 marker; every other slot becomes empty.
		for (int i = 0, n = answerIds.length; i < n; i++)
		{
			if (answerIds[i] == 0)
			{
				continue;
			}

			answerIds[i] = -1;
		}

		// Starting the transition before the layout params change makes the tiles animate back to
		// their places.
		TransitionManager.beginDelayedTransition(binding.getRoot());

		int[] letterIds = binding.letters.getReferencedIds();
		int[] choiceIds = binding.choiceArea.getReferencedIds();

		for (int i = 0, n = letterIds.length; i < n; i++)
		{
			View letter = binding.getRoot().getViewById(letterIds[i]);
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) letter.getLayoutParams();
			// Tile i is anchored to choice slot i, so letters and choiceArea must list the same
			// number of views in matching order.
			params.leftToLeft = params.topToTop = choiceIds[i];

			letter.setLayoutParams(params);
		}

		binding.checkmark.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides a random letter that is not part of the answer.
	 */
	public final void onRemoveConfirmed(@NonNull View button, @NonNull DialogInterface d, int which)
	{
		// The backward scan is a guard for the random loop below: it proves at least one visible
		// letter outside the answer exists, so the do-while ends.
		int idx = letters.length - 1;

		// Nothing is removed when no visible letter outside the answer remains.
		while (idx >= 0 && (letters[idx] == 0 || StringUtils.contains(data.getAnswer(), letters[idx])))
		{
			idx--;
		}

		if (idx < 0)
		{
			return;
		}

		do
		{
			// Random indices are drawn until one hits a visible letter that the answer does not
			// contain.
			idx = random.nextInt(letters.length);
		}
		while (letters[idx] == 0 || StringUtils.contains(data.getAnswer(), letters[idx]));

		letters[idx] = 0;
		TransitionManager.beginDelayedTransition(binding.getRoot());

		int[] letterIds = binding.letters.getReferencedIds();
		View letter = binding.getRoot().getViewById(letterIds[idx]);
		letter.setVisibility(View.INVISIBLE);

		// If the hidden tile sat in an answer slot, that slot becomes empty and the checkmark is
		// hidden.
		idx = ArrayUtils.indexOf(answerIds, letter.getId());

		if (idx >= 0)
		{
			answerIds[idx] = -1;
			binding.checkmark.setVisibility(View.INVISIBLE);
		}

		// The badge shows the count after this use, and the button is disabled once it reaches 0.
		removeBadge.setNumber(--removesLeft);
		button.setEnabled(removesLeft > 0);
	}

	/**
	 * The dialog cannot be cancelled, so it closes only through its yes or no button; either way
	 * the timer stopped in onRemoveClicked starts again.
	 */
	public final void onRemoveDismissed(@NonNull DialogInterface d)
	{
		dialog = null;
		binding.chronometer.start();
	}

	/**
	 * The reveal can be used once: the hint tile is shown, the badge drops to 0 and the button
	 * stays disabled.
	 */
	public final void onRevealConfirmed(@NonNull View button, @NonNull DialogInterface d, int which)
	{
		revealUsed = true;
		TransitionManager.beginDelayedTransition(binding.getRoot());

		binding.hintTile.setVisibility(View.VISIBLE);
		revealBadge.setNumber(0);
		button.setEnabled(false);
	}

	public final void onRevealDismissed(@NonNull DialogInterface d)
	{
		dialog = null;
		binding.chronometer.start();
	}

	/**
	 * Each animated value becomes the answer area's left margin, so the row moves sideways by that
	 * many pixels.
	 */
	public final void onShakeUpdate(@NonNull ValueAnimator animation)
	{
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.answerArea.getLayoutParams();
		params.leftMargin = (int) animation.getAnimatedValue();
		binding.answerArea.setLayoutParams(params);
	}

	/**
	 * Called one second after resetGame; restartMusic requests focus and plays the music from the
	 * beginning.
	 */
	public final void startGame()
	{
		restartMusic();
		binding.chronometer.start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void bindGame(HulaWhoData data, @Nullable Bundle savedState)
	{
		// populateAnswerArea must run first, because it sets answerIds, which the later restore
		// steps read.
		this.data = data;

		populateAnswerArea(savedState);
		populateLetters(savedState);
		loadImages();

		binding.description.setText(data.getHint());

		for (int id : binding.letters.getReferencedIds())
		{
			View letterTile = binding.getRoot().getViewById(id);
			letterTile.setOnClickListener(this::onTileClicked);
		}

		binding.clearButton.setOnClickListener(this::clearAnswer);
		binding.removeButton.setOnClickListener(this::onRemoveClicked);
		binding.revealButton.setOnClickListener(this::onRevealClicked);

		if (savedState == null)
		{
			return;
		}

		// When the keys are absent the defaults, 4 removals and no reveal, match a fresh round.
		removesLeft = savedState.getInt("ent.state.REMOVES_LEFT", 4);
		revealUsed = savedState.getBoolean("ent.state.REVEAL_USED", false);

		if (isSolved())
		{
			showCompleted();
		}
		else
		{
			// Slot i's placeholder is referencedIds[i], because populateAnswerArea added the
			// placeholders in answer order.
			int[] referencedIds = binding.answerArea.getReferencedIds();

			for (int i = 0, n = answerIds.length; i < n; i++)
			{
				if (answerIds[i] == -1 || answerIds[i] == 0)
				{
					continue;
				}

				View answerTile = binding.getRoot().getViewById(answerIds[i]);
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) answerTile.getLayoutParams();
				params.leftToLeft = params.topToTop = referencedIds[i];

				answerTile.setLayoutParams(params);
			}

			// With no state saved, resetGame sets the buttons and badges instead.
			binding.removeButton.setEnabled(removesLeft > 0);

			if (revealUsed)
			{
				binding.hintTile.setVisibility(View.VISIBLE);
				binding.revealButton.setEnabled(false);
			}
		}

		// This runs in both branches; resumeMusic plays the restored tracks later unless the round
		// is already complete.
		restoreMusicState(savedState.getBundle("ent.state.BACKGROUND_MUSIC"));
	}

	/**
	 * Moves a letter tile into the first free answer slot, or back to the choices if it was placed.
	 *
	 * @param tile The tile that was clicked.
	 */
	public void onTileClicked(@NonNull View tile)
	{
		// An index of 0 or more means the tile already occupies that answer slot.
		int i = ArrayUtils.indexOf(answerIds, tile.getId());

		if (i >= 0)
		{
			playSeTileUnselect();
			answerIds[i] = -1;

			int letterIdx = ArrayUtils.indexOf(binding.letters.getReferencedIds(), tile.getId());
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tile.getLayoutParams();
			// The tile goes back to the choice slot with the same index as the tile itself in
			// binding.letters.
			params.leftToLeft = params.topToTop = binding.choiceArea.getReferencedIds()[letterIdx];

			tile.setLayoutParams(params);
			TransitionManager.beginDelayedTransition(binding.getRoot());
			binding.checkmark.setVisibility(View.INVISIBLE);
		}
		else
		{
			playSeTileSelect();

			int n = answerIds.length;

			// The tile is placed in the first empty slot. If no slot is empty, nothing moves and
			// the full answer is checked again.
			for (i = 0; i < n; i++)
			{
				if (answerIds[i] == -1)
				{
					answerIds[i] = tile.getId();

					ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tile.getLayoutParams();
					params.leftToLeft = params.topToTop = binding.answerArea.getReferencedIds()[i];

					tile.setLayoutParams(params);

					// Only a full answer can complete the game
					if (ArrayUtils.contains(answerIds, -1))
					{
						TransitionManager.beginDelayedTransition(binding.getRoot());

						return;
					}

					break;
				}
			}

			// The answer is checked only once every slot is filled. A wrong answer plays the shake
			// animation and leaves the tiles where they are for the player to change.
			if (isSolved())
			{
				playSeCompleted();
				showCompleted();
			}
			else
			{
				playSeMatchIncorrect();
				playShakeAnimation();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Pending image loads are cancelled so that they do not finish into views that are gone.
		// The badges and the binding are dropped with the view.
		Picasso.get().cancelRequest(binding.defaultTiles);
		Picasso.get().cancelRequest(binding.hintTile);

		revealBadge = null;
		removeBadge = null;
		binding = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		binding = AnswerAreaBinding.bind(view);
		// Counting starts from the full three-minute limit.
		binding.chronometer.setBase(TIME_LIMIT);
		binding.chronometer.setOnChronometerTickListener(this::onTick);

		removeBadge = BadgeDrawable.createFromResource(binding.removeButton.getContext(), XmlResources.badge);
		// The badge is attached after the button's first layout, when the button has a size; the
		// listener then removes itself so the badge is attached only once.
		binding.removeButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				v.removeOnLayoutChangeListener(this);

				BadgeUtils.attachBadgeDrawable(removeBadge, v);
			}
		});

		revealBadge = BadgeDrawable.createFromResource(binding.revealButton.getContext(), XmlResources.badge);
		binding.revealButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				v.removeOnLayoutChangeListener(this);

				BadgeUtils.attachBadgeDrawable(revealBadge, v);
			}
		});
	}

	/**
	 * Ends the game once the time has run out.
	 *
	 * @param chronometer The chronometer whose time tick has ran.
	 * @param duration    The remaining time.
	 */
	public void onTick(@NonNull Chronometer chronometer, long duration)
	{
		// Ticks with time remaining are ignored. At zero the round ends, and the host is told
		// through onComplete.
		if (duration > 0L)
		{
			return;
		}

		pauseMusic();
		chronometer.stop();

		getCallback().onComplete();
	}

	public void onRemoveClicked(@NonNull View button)
	{
		// The timer is paused while the dialog is open and restarted by onRemoveDismissed.
		binding.chronometer.stop();
		// The message depends on data.getSelected(): one fixed text, or an HTML-formatted text
		// that includes data.getUp1().
		CharSequence message = data.getSelected() ? getText(StringResources.msg_remove_played) : Html.fromHtml(getString(StringResources.msg_remove, data.getUp1()));

		// The lambda passes the button along, so onRemoveConfirmed can disable it when no removals
		// are left.
		dialog = new Builder(requireContext()).setMessage(message).setPositiveButton(StringResources.action_yes, (d, which) -> onRemoveConfirmed(button, d, which)).setNegativeButton(StringResources.action_no, null).setOnDismissListener(this::onRemoveDismissed).setCancelable(false).show();
	}

	public void onRevealClicked(@NonNull View button)
	{
		binding.chronometer.stop();
		CharSequence message = data.getSelected() ? getText(StringResources.msg_reveal_played) : Html.fromHtml(getString(StringResources.msg_reveal, data.getUp2()));

		dialog = new Builder(requireContext()).setMessage(message).setPositiveButton(StringResources.action_yes, (d, which) -> onRevealConfirmed(button, d, which)).setNegativeButton(StringResources.action_no, null).setOnDismissListener(this::onRevealDismissed).setCancelable(false).show();
	}

	/**
	 * Replaces the answer placeholders with one per character of the answer.
	 */
	public final void populateAnswerArea(@Nullable Bundle savedState)
	{
		// Placeholders from any earlier binding are removed from both the helper and the root
		// before new ones are built.
		for (int id : binding.answerArea.getReferencedIds())
		{
			View letter = binding.getRoot().getViewById(id);

			binding.answerArea.removeView(letter);
			binding.getRoot().removeView(letter);
		}

		String answer = data.getAnswer();
		int n = answer.length();
		// A saved array is used as it stands, so its length must equal the answer's length.
		answerIds = savedState == null ? null : savedState.getIntArray("ent.state.ANSWER_IDS");

		if (answerIds == null)
		{
			Arrays.fill(answerIds = new int[n], -1);
		}

		LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());

		for (int i = 0; i < n; i++)
		{
			char ch = answer.charAt(i);
			// Each placeholder gets a fresh view id, and its tag holds its answer character.
			View tile = inflater.inflate(LayoutIds.letter_placeholder, binding.getRoot(), false);
			tile.setId(View.generateViewId());
			tile.setTag(ch);

			if (Character.isWhitespace(ch))
			{
				// A space slot is marked filled (0) and hidden, so it never needs a tile and never
				// blocks solving.
				answerIds[i] = 0;
				tile.setVisibility(View.INVISIBLE);
			}

			// Adding at index 0 puts each placeholder first among the root's children, behind the
			// letter tiles that move onto it.
			binding.getRoot().addView(tile, 0);
			binding.answerArea.addView(tile);
		}
	}

	/**
	 * Fills the letter choices with the answer's letters and random filler letters.
	 */
	public final void populateLetters(@Nullable Bundle savedState)
	{
		letters = savedState == null ? null : savedState.getCharArray("ent.state.LETTERS");

		if (letters == null)
		{
			letters = new char[binding.letters.getReferencedIds().length];
			// Spaces are stripped, so only real letters are copied. The answer must not have more
			// letters than there are choice tiles, or arraycopy throws IndexOutOfBoundsException.
			char[] answerLetters = data.getAnswer().replaceAll("\\s+", "").toCharArray();
			System.arraycopy(answerLetters, 0, letters, 0, answerLetters.length);

			for (int i = answerLetters.length, n = letters.length; i < n; i++)
			{
				// binarySearch finds where the random number falls in the cumulative table. A miss
				// returns -(insertion point)-1, which is converted back to the insertion point.
				// For example, 0.16 lies between the first two entries, so the search returns -2,
				// the index becomes 1, and the letter is 'b'.
				int idx = Arrays.binarySearch(LETTER_FREQUENCY_CDF, random.nextDouble());
				letters[i] = (char) ((idx < 0 ? -idx - 1 : idx) + 'a');
			}

			// Shuffling mixes the answer letters in among the filler letters.
			ArrayUtils.shuffle(letters, random);
		}

		int[] letterIds = binding.letters.getReferencedIds();

		for (int i = 0, n = letterIds.length; i < n; i++)
		{
			Button button = (Button) binding.getRoot().getViewById(letterIds[i]);
			char ch = letters[i];

			// A removed letter stays hidden after a restore.
			if (ch == 0)
			{
				button.setVisibility(View.INVISIBLE);
			}
			else
			{
				button.setText(Character.toString(ch));
			}
		}
	}

	/**
	 * @return Whether or not the answer has been solved.
	 */
	@Override
	public boolean isSolved()
	{
		// Space slots add ' ' and placed slots add their tile's text; the result is compared with
		// the answer ignoring case. For example, slots s, e, a, 0, c, o, w build "sea cow", which
		// matches "Sea Cow".
		StringBuilder answer = new StringBuilder(answerIds.length);

		for (int tileId : answerIds)
		{
			if (tileId == -1)
			{
				return false;
			}

			if (tileId == 0)
			{
				answer.append(' ');
			}
			else
			{
				TextView tile = (TextView) binding.getRoot().getViewById(tileId);
				answer.append(tile.getText());
			}

		}

		return answer.toString().equalsIgnoreCase(data.getAnswer());
	}

	public final void loadImages()
	{
		// Any earlier loads into these views are cancelled, so a rebind does not show an older
		// image.
		Picasso.get().cancelRequest(binding.defaultTiles);
		Picasso.get().cancelRequest(binding.hintTile);

		Picasso.get().load(data.getImageUrl()).into(binding.defaultTiles, new Callback()
		{
			@Override
			public void onSuccess()
			{
				// Only the load into the main tiled view reports success or failure to the host.
				getCallback().onLoaded();
			}

			@Override
			public void onError(Exception e)
			{
				getCallback().onError(e);
			}
		});

		Picasso.get().load(data.getImageUrl()).into(binding.hintTile);
		// The main view shows the tiles at the data's indices, and the hint view shows only the
		// hint tile.
		binding.defaultTiles.setVisibleTiles(data.getTileIndices());
		binding.hintTile.setVisibleTiles(data.getHintIndex());
	}

	/**
	 * Shakes the answer area and then fades in the checkmark view.
	 */
	public void playShakeAnimation()
	{
		Resources resources = getResources();

		ObjectAnimator alpha;
		binding.checkmark.setAlpha(0.0f);
		binding.checkmark.setVisibility(View.VISIBLE);

		int duration = resources.getInteger(android.R.integer.config_shortAnimTime);

		// The answer row swings right, left, right, left by the small spacing and returns to 0,
		// all within the system's short animation time.
		ValueAnimator shake = ValueAnimator.ofInt(0, resources.getDimensionPixelSize(DimensionResources.space_small), -resources.getDimensionPixelSize(DimensionResources.space_small), resources.getDimensionPixelSize(DimensionResources.space_small), -resources.getDimensionPixelSize(DimensionResources.space_small), 0);
		shake.setDuration(duration);
		shake.addUpdateListener(this::onShakeUpdate);

		alpha = ObjectAnimator.ofFloat(binding.checkmark, "alpha", 0.0f, 1.0f);
		alpha.setDuration(duration);

		AnimatorSet animation = new AnimatorSet();
		// The checkmark is set fully transparent and made visible before the animation starts,
		// then fades in after the shake ends.
		animation.playSequentially(shake, alpha);
		animation.start();
	}

	/**
	 * Stops the game and shows the full answer.
	 */
	public void showCompleted()
	{
		// pauseGame closes any open dialog and stops the music and the timer, so the finished
		// round stays frozen.
		pauseGame();

		binding.defaultTiles.setTiled(false);

		int[] referencedIds = binding.answerArea.getReferencedIds();

		for (int i = 0, n = referencedIds.length; i < n; i++)
		{
			TextView answerTile = (TextView) binding.getRoot().getViewById(referencedIds[i]);
			// Every placeholder receives its answer character, spaces included, whatever tiles the
			// player placed.
			answerTile.setText(Character.toString(data.getAnswer().charAt(i)));
		}

		TransitionManager.beginDelayedTransition(binding.getRoot());

		// A visible completeGroup marks the round as finished; resumeGame checks it before
		// restarting music or the timer.
		binding.completeGroup.setVisibility(View.VISIBLE);
		binding.buttonGroup.setVisibility(View.INVISIBLE);
	}
}
