/*
 * Runs a 4x4 picture puzzle. The image at the data's URL is cut into 16 pieces shown on tiles, and
 * each tile's position comes from the placeholder view that its top and left edges are constrained
 * to. resetGame puts every tile on its own placeholder and runs a five-second countdown.
 * shuffleTiles then fades the tiles out, anchors them to a shuffled placeholder order and fades
 * them back with the chronometer running. Two clicks swap the placeholders of two tiles, and the
 * puzzle is solved when every tile sits on the placeholder at its own index. countdownSubscription
 * and countingDown together steer pause and resume, and anchors, selection, countdown flag and
 * music state go through one Bundle.
 */
package ent.feature.games.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;

import app.games.base.DimensionResources;
import app.games.base.LayoutIds;
import app.games.base.SoundIds;

import app.binding.GameTimerBinding;

import ent.feature.games.api.GameData;

import org.apache.commons.lang3.ArrayUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class PuzzleGameFragment extends GameFragment<GameData> {
    private static final String STATE_TILE_ANCHOR_IDS = "ent.state.TILE_ANCHOR_IDS";
    private static final String STATE_TILE_SELECTED_ID = "ent.state.TILE_SELECTED_ID";
    private static final String STATE_BACKGROUND_MUSIC = "ent.state.BACKGROUND_MUSIC";
    private static final String STATE_COUNTING_DOWN = "ent.state.COUNTING_DOWN";

    /**
     * A single static ChangeBounds shared by every swap, so each swap's listener removes itself
     * when it ends.
     */
    public static final androidx.transition.Transition NO_OP_LISTENER = new ChangeBounds();

    public GameTimerBinding binding;
    public GameData data;
    /**
     * Non-null only while the countdown is ticking; pauseGame uses it to tell the countdown from
     * normal play.
     */
    public Disposable countdownSubscription;
    public Disposable loadSubscription;
    public View selectedTile;
    /**
     * Stays true while a countdown is paused, so resumeGame restarts the countdown; cleared only
     * when the countdown finishes.
     */
    public boolean countingDown;
    public int countdownSoundId;
    /**
     * Stream of the countdown sound, kept so pauseGame can pause it.
     */
    public int soundStreamId;
    public final Random random = new Random();

    public PuzzleGameFragment() {
        super(LayoutIds.puzzle_game);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The countdown sound is loaded once per fragment and played on the first tick.
        countdownSoundId = soundPool.load(requireContext(), SoundIds.se_countdown, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
        selectedTile = null;
        binding = null;
    }

    /**
     * interval emits 0 to 4, so the text reads 5, 4, 3, 2, 1. Each number fades out over one
     * second, the same length as a tick.
     */
    public final void onCountdownTick(Long count) throws Throwable {
        if (count == 0) {
            soundStreamId = playSound(countdownSoundId);
        }
        String text = String.format(Locale.getDefault(), "%d", 5 - count);
        binding.countdown.setText(text);
        binding.countdown.setAlpha(1);
        binding.countdown.animate()
                .alpha(0)
                .setDuration(1000)
                .start();
    }

    /**
     * Clears the subscription and flag so that pause and resume now act on the music and the
     * chronometer; the shuffle starts one second after the last number.
     */
    public final void onCountdownFinished() throws Throwable {
        restartMusic();
        binding.tiles.postOnAnimationDelayed(this::shuffleTiles, 1000);
        countingDown = false;
        countdownSubscription = null;
    }

    /**
     * Runs on the io scheduler because Picasso's get() blocks. Integer division drops the
     * remainder, so a 402-pixel-wide image gives 100-pixel tiles and loses its last 2 columns.
     * Piece row 1, column 2 is stored at index 6.
     */
    public Bitmap[] splitImage(String preview) throws IOException {
        Bitmap bitmap = Picasso.get().load(preview).get();
        Bitmap[] images = new Bitmap[16];
        int w = bitmap.getWidth() / 4;
        int h = bitmap.getHeight() / 4;
        int x, y;
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                x = w * col;
                y = h * row;
                images[(row * 4) + col] = Bitmap.createBitmap(bitmap, x, y, w, h);
            }
        }
        return images;
    }

    /**
     * Tile i is constrained by top and left to tileIds[i], so passing the placeholder ids in order
     * gives the solved layout. enabled switches whether the tiles can be clicked.
     */
    public void setTileAnchors(boolean enabled, int[] tileIds) {
        int[] tileAreaIds = binding.tiles.getReferencedIds();
        for (int i = 0; i < 16; i++) {
            View tile = binding.tileArea.getViewById(tileAreaIds[i]);
            tile.setEnabled(enabled);
            ConstraintLayout.LayoutParams tileLayoutParams = (ConstraintLayout.LayoutParams) tile.getLayoutParams();
            tileLayoutParams.topToTop = tileIds[i];
            tileLayoutParams.leftToLeft = tileIds[i];
            tile.setLayoutParams(tileLayoutParams);
        }
    }

    public void onTileClick(View tile) {
        // Clicking the already selected tile only deselects it.
        if (tile.isActivated()) {
            playSeTileUnselect();
            tile.setActivated(false);
            this.selectedTile = null;
            return;
        }

        if (selectedTile == null) {
            playSeTileSelect();
            tile.setActivated(true);
            this.selectedTile = tile;
        } else {
            playSeTileSelect();
            View previouslySelectedTile = selectedTile;
            this.selectedTile = null;

            // Swap the anchors of the two tiles.
            ConstraintLayout.LayoutParams tileLayoutParams = (ConstraintLayout.LayoutParams) tile.getLayoutParams();
            int topId = tileLayoutParams.topToTop;
            ConstraintLayout.LayoutParams prevTileLayoutParams = (ConstraintLayout.LayoutParams) previouslySelectedTile.getLayoutParams();
            tileLayoutParams.topToTop = prevTileLayoutParams.topToTop;
            // Both constraints of a tile always hold the same placeholder id, so topToTop alone
            // identifies the placeholder.
            tileLayoutParams.leftToLeft = prevTileLayoutParams.topToTop;
            prevTileLayoutParams.topToTop = topId;
            prevTileLayoutParams.leftToLeft = topId;

            androidx.transition.Transition transition = NO_OP_LISTENER;
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionStart(androidx.transition.Transition transition) {
                    // Lifts both moving tiles above the others while the bounds animate.
                    tile.setTranslationZ(getResources().getDimension(DimensionResources.space_small));
                    previouslySelectedTile.setTranslationZ(getResources().getDimension(DimensionResources.space_small));
                }

                @Override
                public void onTransitionEnd(androidx.transition.Transition transition) {
                    // Needed because the transition object is static and reused; without this,
                    // listeners would pile up and older ones would run on later swaps.
                    transition.removeListener(this);
                    tile.setTranslationZ(0);
                    previouslySelectedTile.setTranslationZ(0);
                    if (isSolved()) {
                        playSeCompleted();
                        onSolved();
                    }
                }
            });

            // Started before the new layout params are applied so that ChangeBounds animates both
            // tiles to their new placeholders.
            TransitionManager.beginDelayedTransition(binding.tileArea, transition);
            tile.setLayoutParams(tileLayoutParams);
            previouslySelectedTile.setLayoutParams(prevTileLayoutParams);

            // Only the first tile was activated; the clicked tile never was.
            previouslySelectedTile.setActivated(false);
        }
    }

    public void setTileImages(Bitmap[] images) {
        int[] tileAreaIds = binding.tiles.getReferencedIds();
        for (int i = 0; i < 16; i++) {
            View v = binding.tileArea.getViewById(tileAreaIds[i]);
            ImageView tile = (ImageView) v;
            tile.setImageBitmap(images[i]);
        }
        // Signals the host only after all 16 pieces are on the tiles.
        getCallback().onLoaded();
    }

    private void loadTiles() {
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        // Because subscribeOn comes after map, splitImage's download and cutting also run on the
        // io scheduler. onTerminateDetach drops references to the fragment's handlers once the
        // load ends or is disposed.
        loadSubscription = Single.just(data.getImageUrl())
                .map(this::splitImage)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(
                        this::setTileImages,
                        getCallback()::onError
                );
    }

    /**
     * Disabling every tile freezes the finished board, and pauseGame stops the music and the
     * chronometer.
     */
    public void onSolved() {
        pauseGame();
        int[] tileAreaIds = binding.tiles.getReferencedIds();
        for (int id : tileAreaIds) {
            binding.tileArea.getViewById(id).setEnabled(false);
        }
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.completeGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSolved() {
        int[] anchors = new int[16];
        int[] tileAreaIds = binding.tiles.getReferencedIds();
        for (int i = 0; i < 16; i++) {
            View tile = binding.tileArea.getViewById(tileAreaIds[i]);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tile.getLayoutParams();
            anchors[i] = layoutParams.topToTop;
        }
        // Expects tiles and tilePlaceholders to list 16 ids in matching order; tile i must be
        // anchored to placeholder i.
        return Arrays.equals(anchors, binding.tilePlaceholders.getReferencedIds());
    }

    public void shuffleTiles() {
        // The first run fades the tiles out. On its end, the same object is reused to fade them
        // back in after the anchors change.
        androidx.transition.Transition transition = new Fade()
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(androidx.transition.Transition transition) {
                        // Removed first so that the second, fade-in run of this transition does
                        // not trigger another shuffle.
                        transition.removeListener(this);
                        int[] tileIds = binding.tilePlaceholders.getReferencedIds();
                        ArrayUtils.shuffle(tileIds, random);
                        setTileAnchors(true, tileIds);

                        // Posted to the next animation frame so that the anchor changes are laid
                        // out before the fade-in starts.
                        binding.tiles.postOnAnimation(() -> {
                            TransitionManager.beginDelayedTransition(binding.tileArea, transition);
                            binding.tiles.setVisibility(View.VISIBLE);
                            binding.chronometer.start();
                        });
                    }
                });
        TransitionManager.beginDelayedTransition(binding.tileArea, transition);
        binding.tiles.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resetGame() {
        if (selectedTile != null) {
            selectedTile.setActivated(false);
            selectedTile = null;
        }

        // The solved layout with tiles disabled is shown during the countdown, so the player can
        // study the picture.
        int[] anchors = binding.tilePlaceholders.getReferencedIds();
        setTileAnchors(false, anchors);

        binding.chronometer.reset();
        binding.completeGroup.setVisibility(View.INVISIBLE);

        startCountdown();
    }

    public final void startCountdown() {
        // Emits 0 to 4 one second apart, then completes; each tick and the completion run on the
        // main thread.
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(5)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .doOnNext(this::onCountdownTick)
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
        countingDown = true;
    }

    @Override
    public void pauseGame() {
        // A null subscription means the countdown is not running, so music and the chronometer are
        // paused. Otherwise the countdown sound is paused and the countdown stopped; countingDown
        // stays true for resumeGame.
        if (countdownSubscription == null) {
            pauseMusic();
            binding.chronometer.stop();
        } else {
            soundPool.pause(soundStreamId);
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
    }

    @Override
    public void resumeGame() {
        if (countingDown) {
            startCountdown();
        } else if (binding.completeGroup.getVisibility() != View.VISIBLE) {
            resumeMusic();
            binding.chronometer.start();
        }
    }

    @Override
    public void addParams(Map<String, String> params) {
        // Whole seconds, truncated. For example, 45 seconds passes the 60 threshold and gives
        // "50"; more than 300 seconds gives "5".
        int secondsPassed = (int) (binding.chronometer.getTime() / 1000L);
        final String points;
        if (secondsPassed <= 30) {
            points = "100";
        } else if (secondsPassed <= 60) {
            points = "50";
        } else if (secondsPassed <= 120) {
            points = "25";
        } else if (secondsPassed <= 300) {
            points = "10";
        } else {
            points = "5";
        }
        params.put("e", points);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = GameTimerBinding.bind(view);
        // Starts the chronometer's base at zero so that timing begins from reset.
        binding.chronometer.setBase(0);
        int[] tileAreaIds = binding.tiles.getReferencedIds();
        for (int id : tileAreaIds) {
            binding.tileArea.getViewById(id).setOnClickListener(this::onTileClick);
        }
    }

    @Override
    public void bindGame(GameData data, Bundle savedInstanceState) {
        this.data = data;
        // The tile images are reloaded on every bind, restored or not.
        loadTiles();
        binding.description.setText(data.getHint());
        if (savedInstanceState == null) return;
        int[] anchors = savedInstanceState.getIntArray(STATE_TILE_ANCHOR_IDS);
        if (anchors != null) {
            // Saved anchors are applied first; the branches below may override them.
            setTileAnchors(true, anchors);
        }

        if (savedInstanceState.getBoolean(STATE_COUNTING_DOWN, false)) {
            // The shuffle has not happened yet, so the countdown runs again on resume.
            setTileAnchors(false, binding.tilePlaceholders.getReferencedIds());
            countingDown = true;
        } else if (isSolved()) {
            onSolved();
        } else {
            // saveState writes View.NO_ID when nothing is selected.
            int selectedTileId = savedInstanceState.getInt(STATE_TILE_SELECTED_ID, View.NO_ID);
            if (selectedTileId != View.NO_ID) {
                this.selectedTile = binding.tileArea.getViewById(selectedTileId);
                selectedTile.setActivated(true);
            }
        }
        restoreMusicState(savedInstanceState.getBundle(STATE_BACKGROUND_MUSIC));
    }

    @Override
    public Bundle saveGameState() {
        int[] anchors = new int[16];
        int[] tileAreaIds = binding.tiles.getReferencedIds();
        for (int i = 0; i < 16; i++) {
            View tile = binding.tileArea.getViewById(tileAreaIds[i]);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tile.getLayoutParams();
            anchors[i] = params.topToTop;
        }
        int selectedTileId = selectedTile == null ? View.NO_ID : selectedTile.getId();

        Bundle state = new Bundle(3);
        state.putIntArray(STATE_TILE_ANCHOR_IDS, anchors);
        state.putInt(STATE_TILE_SELECTED_ID, selectedTileId);
        state.putBundle(STATE_BACKGROUND_MUSIC, saveMusicState());
        state.putBoolean(STATE_COUNTING_DOWN, countingDown);
        return state;
    }
}
