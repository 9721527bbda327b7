/*
 * Runs a pair-matching memory game on a board of flip tiles whose ids come from binding.tiles.
 * bindGame stores the game data and calls setupBoard. setupBoard gives each tile a shuffled icon
 * URI as its tag and a visibility, then loads the thumbnail background, the front images and the
 * back image on an io thread and applies each on the main thread. Clicks turn tiles face up two at
 * a time. A pair with equal tags is hidden and its pieces are revealed in the thumbnail, and the
 * end of the fade checks whether every piece is shown. Tags, visibilities, the face-up tile, the
 * move count and music state are saved to a Bundle and read back through the same keys.
 */
package ent.feature.games.impl;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import app.games.base.DrawableIds;
import app.games.base.LayoutIds;
import app.games.base.StringResources;

import app.binding.GameBoardBinding;

import ent.feature.games.api.MemoryGameData;
import ent.feature.games.views.FlipView;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import androidx.transition.Fade;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;


import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;


public class MemoryGameFragment extends GameFragment<MemoryGameData> {
    private static final String STATE_TILE_VISIBILITIES = "ent.state.TILE_VISIBILITIES";
    private static final String STATE_TILE_FLIPPED_ID = "ent.state.TILE_FLIPPED_ID";
    private static final String STATE_ICONS = "ent.state.ICONS";
    private static final String STATE_MOVES = "ent.state.MOVES";
    private static final String STATE_BACKGROUND_MUSIC = "ent.state.BACKGROUND_MUSIC";

    /**
     * Set in bindGame before setupBoard runs, because loadIcons, loadBackground and loadBackImages
     * all read parts, image URL or cover from it.
     */
    public MemoryGameData data;
    /**
     * Built in onCreate from the sixteen bundled icon drawables; loadIcons draws from this pool
     * only when the data supplies no parts.
     */
    public String[] iconUris;
    /**
     * Bundled back-face image URI, used by loadBackImages only when the data's cover is empty or
     * null.
     */
    public String backUri;
    public GameBoardBinding binding;

    /**
     * Counts pairs turned over, not single clicks; it drives the counter text and the score in
     * addParams.
     */
    public int moves;
    /**
     * The one face-up tile still waiting for a partner, or null when no tile is waiting; saved by
     * id so a restored board can turn it face up again.
     */
    public FlipView flippedTile;

    /**
     * One transition object shared by every match. Its end callback runs after the matched pair
     * has faded, so the win screen appears only once the last pair has gone. Fade mode 2 is the
     * fade-out mode.
     */
    public final androidx.transition.Transition boardTransition = new Fade(2)
            .addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(androidx.transition.Transition transition) {
                    if (isSolved()) {
                        playSeCompleted();
                        onGameWon();
                    }
                }
            });
    /**
     * Disposed before each reload and in onDestroyView, so that image callbacks, which write
     * through binding, never run after the view is released.
     */
    public Disposable loadSubscription;
    public final Random random = new Random();

    public MemoryGameFragment() {
        super(LayoutIds.memory_game);
    }

    /**
     * Needs data and binding to be set. It also runs on a restored Bundle, where visibilities and
     * icons come from the saved arrays instead of fresh defaults.
     */
    public final void setupBoard(Bundle savedInstanceState) {
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        // The order of these ids defines the tile index shared by the visibility array, the icon
        // array and the thumbnail piece numbers.
        int[] tileIds = binding.tiles.getReferencedIds();
        int[] visibilities = loadVisibilities(savedInstanceState, tileIds.length);
        String[] tileIcons = loadIcons(savedInstanceState, tileIds.length);

        if (savedInstanceState != null) {
            // saveState writes View.NO_ID when no tile is face up.
            int flippedTileId = savedInstanceState.getInt(STATE_TILE_FLIPPED_ID, View.NO_ID);
            if (flippedTileId != View.NO_ID) {
                // Only the front face is shown, with no animation; matching for this tile resumes
                // with the next click.
                flippedTile = (FlipView) binding.getRoot().getViewById(flippedTileId);
                flippedTile.showFrontSide(false);
            }
            // Tiles that are no longer visible were matched, so they are revealed in the thumbnail.
            List<Integer> visibleThumbnails = new ArrayList<>(visibilities.length);
            for (int i = 0, length = visibilities.length; i < length; i++) {
                if (visibilities[i] != View.VISIBLE) {
                    visibleThumbnails.add(i);
                }
            }
            // Converts the list to int[]. For example, saved visibilities [VISIBLE, INVISIBLE,
            // VISIBLE, INVISIBLE] reveal thumbnail pieces {1, 3}.
            binding.thumbnail.setVisibleTiles(ArrayUtils.toPrimitive((Integer[]) visibleThumbnails.toArray(ArrayUtils.EMPTY_INTEGER_OBJECT_ARRAY)));
        }
        // concat subscribes to the three sources one after another, so the front images start only
        // after the background succeeds. The onNext handler is empty because each source applies
        // its own bitmap in doAfterSuccess. onLoaded fires on completion, after all three. The
        // first failure goes to onError, and the remaining sources are not loaded.
        loadSubscription = Single.concat(loadBackground(), loadFrontImages(tileIds, visibilities, tileIcons), loadBackImages(tileIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        results -> { /* do nothing */ },
                        getCallback()::onError,
                        getCallback()::onLoaded
                );
    }

    /**
     * Called after a short delay on a mismatch; both tiles flip back with animation so they can be
     * picked again.
     */
    public final void restoreTiles(FlipView tile1, FlipView tile2) {
        playSeMatchIncorrect();
        tile1.showBackSide(true);
        tile2.showBackSide(true);
    }

    public final void checkMatch(FlipView tile1, FlipView tile2) {
        // Tags hold icon URIs, so equal tags mean the same picture. Objects.equals also treats two
        // null tags as a match.
        if (Objects.equals(tile1.getTag(), tile2.getTag())) {
            int tile1Index, tile2Index;
            int[] referencedIds = binding.tiles.getReferencedIds();
            tile1Index = ArrayUtils.indexOf(referencedIds, tile1.getId());
            tile2Index = ArrayUtils.indexOf(referencedIds, tile2.getId());
            // Appends both board indices to the revealed pieces. For example, tiles at positions 2
            // and 9 add pieces 2 and 9 to the existing list.
            int[] newVisibleIds = ArrayUtils.addAll(binding.thumbnail.getVisibleTiles(), new int[]{tile1Index, tile2Index});
            binding.thumbnail.setVisibleTiles(newVisibleIds);
            playSeMatchCorrect();
            // Must start before the visibility changes so that the change is captured and faded,
            // and so that boardTransition's end callback runs.
            TransitionManager.beginDelayedTransition(binding.getRoot(), boardTransition);
            tile1.setVisibility(View.INVISIBLE);
            tile2.setVisibility(View.INVISIBLE);
        } else {
            // Waits one short animation time before flipping back, so the player sees both faces
            // before they turn back.
            tile1.postOnAnimationDelayed(
                    () -> restoreTiles(tile1, tile2),
                    getResources().getInteger(android.R.integer.config_shortAnimTime)
            );
        }
    }

    public void onTileClick(View tileView) {
        FlipView tile = (FlipView) tileView;
        // Ignoring face-up tiles stops a tile from being paired with itself and stops
        // matched-but-fading tiles from being counted again.
        if (tile.isFrontSide()) {
            return;
        }

        playSeTileSelect();
        if (flippedTile == null) {
            tile.showFrontSide(true);
            flippedTile = tile;
        } else {
            FlipView previousTile = flippedTile;
            // Cleared before the delayed check, so the next click starts a new pair rather than
            // joining this one.
            flippedTile = null;
            tile.showFrontSide(true);

            // The comparison waits for this tile's flip animation to finish, so the second face is
            // fully shown first.
            tile.postOnAnimationDelayed(
                    () -> checkMatch(tile, previousTile),
                    tile.getAnimationDuration()
            );

            // The pre-increment counts this pair; for example, the third pair shows 3.
            String format = getString(StringResources.format_tries, ++moves);
            binding.moveCounter.setText(format);
        }
    }

    /**
     * Every tile gets the same bitmap on its back face; tileIds must all be FlipViews in the root
     * layout.
     */
    public final void setBackImages(int[] tileIds, Bitmap img) throws Throwable {
        for (int tileId : tileIds) {
            FlipView tile = (FlipView) binding.getRoot().getViewById(tileId);
            ImageView backSide = (ImageView) tile.getBackSide();
            backSide.setImageBitmap(img);
        }
    }

    public final Single<Bitmap> loadBackImages(int[] tileIds) {
        // firstNonEmpty returns the data's cover when it is non-empty, otherwise backUri.
        return Single.just(StringUtils.firstNonEmpty(new String[]{data.getCover(), backUri}))
                .subscribeOn(Schedulers.io())
                .map(uri -> Picasso.get().load(uri).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(bitmap -> setBackImages(tileIds, bitmap));
    }

    /**
     * Index i ties tileIds, icons, visibilities and images together. The tag set here is what
     * checkMatch compares and saveGameState stores.
     */
    public final void setFrontImages(int[] tileIds, String[] icons, int[] visibilities, List<Bitmap> images) throws Throwable {
        for (int i = 0, length = tileIds.length; i < length; i++) {
            View tileView = binding.getRoot().getViewById(tileIds[i]);
            tileView.setTag(icons[i]);
            tileView.setVisibility(visibilities[i]);
            FlipView tile = (FlipView) tileView;

            ImageView frontSideImage = (ImageView) tile.getFrontSide();
            frontSideImage.setImageBitmap(images.get(i));
        }
    }

    /**
     * Each icon URI is fetched on parallel rails, and toList waits for every bitmap before the
     * tiles are updated on the main thread.
     */
    public final Single<List<Bitmap>> loadFrontImages(int[] tileIds, int[] visibilities, String[] icons) {
        return io.reactivex.rxjava3.core.Flowable.fromArray(icons)
                .subscribeOn(Schedulers.io())
                .parallel()
                .map(uri -> Picasso.get().load(uri).get())
                .sequential()
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(bitmaps -> setFrontImages(tileIds, icons, visibilities, bitmaps));
    }

    /**
     * The game image is drawn into the thumbnail, which shows only the pieces whose indices are
     * set as visible.
     */
    public final Single<Bitmap> loadBackground() {
        return Single.just(data.getImageUrl())
                .subscribeOn(Schedulers.io())
                .map(uri -> Picasso.get().load(uri).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(binding.thumbnail::setImageBitmap);
    }

    /**
     * Returns the saved icon array when there is one. Otherwise it builds pairs: for 16 tiles, j
     * runs 0 to 7, so eight shuffled parts are each placed twice and then the sixteen slots are
     * shuffled.
     */
    public final String[] loadIcons(Bundle savedInstanceState, int numTiles) {
        String[] icons = savedInstanceState == null
                ? null
                : savedInstanceState.getStringArray(STATE_ICONS);
        if (icons == null) {
            // Cloned so that the shuffle does not reorder the data's own parts array or iconUris.
            String[] availableParts = ObjectUtils.defaultIfNull(data.getParts(), iconUris).clone();
            ArrayUtils.shuffle(availableParts, random);
            icons = new String[numTiles];
            // Expects an even tile count and at least numTiles / 2 parts; fewer parts throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0, j = 0; i < numTiles; i += 2, j++) {
                String icon = availableParts[j];
                icons[i] = icon;
                icons[i + 1] = icon;
            }
            // Without this second shuffle, each pair would sit in adjacent slots.
            ArrayUtils.shuffle(icons, random);
        }
        return icons;
    }

    public final int[] loadVisibilities(Bundle savedInstanceState, int numTiles) {
        int[] visibilities = null;
        if (savedInstanceState != null) {
            visibilities = savedInstanceState.getIntArray(STATE_TILE_VISIBILITIES);
        }
        // With no saved array, every tile starts VISIBLE, meaning nothing has been matched yet.
        if (visibilities == null) {
            visibilities = new int[numTiles];
            Arrays.fill(visibilities, View.VISIBLE);
        }
        return visibilities;
    }

    /**
     * Reads the state back from the views, so tags and visibilities must already have been set by
     * setFrontImages.
     */
    @Override
    public Bundle saveGameState() {
        int[] tileIds = binding.tiles.getReferencedIds();
        String[] tileIcons = new String[tileIds.length];
        int[] visibilities = new int[tileIds.length];
        for (int i = 0, length = tileIds.length; i < length; i++) {
            View tile = binding.getRoot().getViewById(tileIds[i]);
            tileIcons[i] = (String) tile.getTag();
            visibilities[i] = tile.getVisibility();
        }
        // View.NO_ID stands for "no tile waiting", matching the default that setupBoard reads.
        int flippedTileId = flippedTile == null ? View.NO_ID : flippedTile.getId();

        Bundle state = new Bundle(5);
        state.putStringArray(STATE_ICONS, tileIcons);
        state.putIntArray(STATE_TILE_VISIBILITIES, visibilities);
        state.putInt(STATE_TILE_FLIPPED_ID, flippedTileId);
        state.putInt(STATE_MOVES, moves);
        state.putBundle(STATE_BACKGROUND_MUSIC, saveMusicState());

        return state;
    }

    @Override
    public void pauseGame() {
        pauseMusic();
    }

    @Override
    public void resumeGame() {
        resumeMusic();
    }

    /**
     * Tags are not changed here, so a reset replays the same icon layout with every tile visible
     * and face down.
     */
    @Override
    public void resetGame() {
        restartMusic();
        binding.thumbnail.setTiled(true);
        // Called with no arguments, it clears the revealed pieces, so isSolved is false until
        // pairs are matched again.
        binding.thumbnail.setVisibleTiles();

        final int[] tileIds = binding.tiles.getReferencedIds();
        boolean reverseX = random.nextBoolean();
        boolean reverseY = random.nextBoolean();
        // Assumes a square board: 16 tiles give 4 rows and 4 columns.
        final int numberOfRowsColumns = (int) Math.sqrt(tileIds.length);

        final long animationDuration = (long) getResources().getInteger(android.R.integer.config_shortAnimTime);
        final OvershootInterpolator interpolator = new OvershootInterpolator();

        for (int i = 0, length = tileIds.length; i < length; i++) {
            final FlipView tile = (FlipView) binding.getRoot().getViewById(tileIds[i]);
            tile.setVisibility(View.VISIBLE);
            tile.showBackSide(true);
            tile.setScaleX(0);
            tile.setScaleY(0);

            int columnIndex = reverseX
                    ? numberOfRowsColumns - 1 - (i % numberOfRowsColumns)
                    : i % numberOfRowsColumns;
            int rowIndex = reverseY
                    ? numberOfRowsColumns - 1 - (i / numberOfRowsColumns)
                    : i / numberOfRowsColumns;
            // The delay grows with row plus column, so the tiles pop in as a diagonal wave from a
            // random corner. For example, with a 200 ms short animation time, tile 5 (column 1,
            // row 1) waits 1000 + 100 × 2 = 1200 ms, or 1400 ms when both axes are reversed.
            tile.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setStartDelay(1000 + (animationDuration >> 1) * (columnIndex + rowIndex))
                    .setDuration(animationDuration)
                    .setInterpolator(interpolator)
                    .start();
        }

        // Clears the waiting tile and the counter so the first click after a reset starts a fresh
        // pair.
        flippedTile = null;
        moves = 0;
        binding.moveCounter.setText(getString(StringResources.format_tries, moves));

        binding.completeGroup.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isSolved() {
        // Solved when the number of revealed pieces equals the tile count; for example, 16 tiles
        // need 16 indices, which is 8 matched pairs.
        int[] visibleTiles = binding.thumbnail.getVisibleTiles();
        return visibleTiles != null && visibleTiles.length == binding.tiles.getReferencedIds().length;
    }

    public void onGameWon() {
        pauseGame();
        // setTiled(false) lets the thumbnail show the whole picture instead of separate pieces.
        binding.thumbnail.setTiled(false);
        TransitionManager.beginDelayedTransition(binding.getRoot());
        binding.completeGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void addParams(Map<String, String> params) {
        final String points;
        // Fewer moves score higher. For example, 18 moves pass the 20 threshold and give "50"; 33
        // or more moves give "5".
        if (moves <= 16) {
            points = "100";
        } else if (moves <= 20) {
            points = "50";
        } else if (moves <= 25) {
            points = "25";
        } else if (moves <= 32) {
            points = "10";
        } else {
            points = "5";
        }
        params.put("e", points);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int[] iconIds = {
                DrawableIds.memory_icon_01,
                DrawableIds.memory_icon_02,
                DrawableIds.memory_icon_03,
                DrawableIds.memory_icon_04,
                DrawableIds.memory_icon_05,
                DrawableIds.memory_icon_06,
                DrawableIds.memory_icon_07,
                DrawableIds.memory_icon_08,
                DrawableIds.memory_icon_09,
                DrawableIds.memory_icon_10,
                DrawableIds.memory_icon_11,
                DrawableIds.memory_icon_12,
                DrawableIds.memory_icon_13,
                DrawableIds.memory_icon_14,
                DrawableIds.memory_icon_15,
                DrawableIds.memory_icon_16
        };
        iconUris = new String[iconIds.length];
        for (int i = 0; i < iconIds.length; i++) {
            int id = iconIds[i];
            // android.resource URIs let Picasso load the bundled drawables through the same
            // string-URI path used for the data's parts.
            Uri uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(getResources().getResourcePackageName(id))
                    .appendPath(getResources().getResourceTypeName(id))
                    .appendPath(getResources().getResourceEntryName(id))
                    .build();
            iconUris[i] = uri.toString();
        }
        int backId = DrawableIds.memory_icon_back;
        backUri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(getResources().getResourcePackageName(backId))
                .appendPath(getResources().getResourceTypeName(backId))
                .appendPath(getResources().getResourceEntryName(backId))
                .build()
                .toString();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = GameBoardBinding.bind(view);

        int[] tileIds = binding.tiles.getReferencedIds();
        for (int tileId : tileIds) {
            // Every tile in the tiles group shares onTileClick.
            view.findViewById(tileId).setOnClickListener(this::onTileClick);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops in-flight image loads whose callbacks would otherwise write to the binding that is
        // nulled below.
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
        flippedTile = null;
        binding = null;
    }

    @Override
    public void bindGame(MemoryGameData data, Bundle savedInstanceState) {
        this.data = data;

        // setupBoard needs data set first; the move count is restored afterwards and is not
        // touched by setupBoard.
        setupBoard(savedInstanceState);

        moves = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_MOVES);
        binding.moveCounter.setText(getString(StringResources.format_tries, moves));
        binding.description.setText(data.getHint());
        // A game saved after winning shows the completion group again, and onGameWon also pauses
        // the music.
        if (savedInstanceState != null && isSolved()) {
            onGameWon();
        }

        if (savedInstanceState != null) {
            restoreMusicState(savedInstanceState.getBundle(STATE_BACKGROUND_MUSIC));
        }
    }
}
