/*
 * Shows one artist's page (photo, description, social links, discography and album covers) and
 * plays a chosen album from a bottom sheet through a media session controller. The view model
 * delivers artist details and the current playlist as a pair to showData. That pair is bound only
 * once a controller is connected; it is replayed on the main executor if it arrives earlier.
 * Picking an album asks the view model to load it. The resulting playlist goes through
 * updatePlaylist into the controller's queue. Player.Listener callbacks then keep the song list,
 * title, play button and progress bar in step with the player.
 */
package ent.feature.music.inside.artist;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.session.MediaController;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import ent.feature.music.api.AlbumData;
import ent.feature.music.api.ArtistDetailsData;
import ent.feature.music.api.PlaylistData;

import androidx.media3.session.SessionToken;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;

import app.analytics.ChartbeatTracker;
import app.analytics.IntentUtils;
import app.binding2.ArtistBinding;
import app.binding2.DiscographyRowBinding;
import com.valvotro.entertainment.mobile.R;
import app.colors.DimenResources;
import app.colors.DrawableIds;
import app.colors.LayoutIds;
import app.colors.StringIds;
import app.dialog.ErrorDialogFragment;
import app.ui.result.Result;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import timber.log.Timber;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import ui.BaseResultActivity;
import ui.QueueAdapter;

import kotlin.Pair;

import com.google.common.util.concurrent.ListenableFuture;

public class ArtistActivity extends BaseResultActivity<Pair<ArtistDetailsData, PlaylistData>, ArtistViewModel>
        implements Player.Listener {

    /**
     * Set in onCreate and cleared in onDestroy; every view access goes through it.
     */
    public ArtistBinding binding;
    public BottomSheetBehavior<View> bottomSheet;
    /**
     * Non-null from initMediaController until releaseMediaController; callbacks check it to tell
     * whether the connection is still wanted.
     */
    public ListenableFuture<MediaController> mediaControllerFuture;
    /**
     * Assigned inside initMediaController as the main-thread executor, so controller and replay
     * callbacks run on the UI thread.
     */
    public Executor executor;
    /**
     * Stays null until onControllerReady succeeds; showData treats null as not connected yet.
     */
    public MediaController player;
    public QueueAdapter queueAdapter;

    /**
     * Last bound artist and playlist, compared in showData so unchanged halves of a new pair are
     * not rebound.
     */
    public ArtistDetailsData artistDetails;
    public PlaylistData playlistDetails;

    public ArtistActivity() {
        // Registered in the constructor so the listener exists before any dialog can post a
        // result; closing the error dialog ends the activity.
        listenForResult("ent.key.ERROR_DIALOG", this::onErrorDialog);
    }

    private void onErrorDialog(@NonNull String key, @NonNull Bundle result) {
        finish();
    }

    /**
     * Hiding the sheet pauses playback and clears the view model's selection. Expanding or
     * collapsing it moves focus to the current title view.
     */
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (player != null)
                    player.pause();
                getViewModel().clearSelection();
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                    newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.title.getCurrentView().requestFocus();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
            // scrim only fades in above the collapsed state. For example, 0.5 gives alpha 0.5 and
            // is visible, while -0.3 gives 0 and is invisible.
            final float alpha = Math.max(0, slideOffset);
            binding.scrim.setAlpha(alpha);
            binding.scrim.setVisibility((alpha > 0) ? View.VISIBLE : View.INVISIBLE);
        }
    };

    /**
     * Click handler for the scrim. With no song checked there is nothing to keep in view, so the
     * sheet hides; otherwise it drops back to collapsed.
     */
    private void toggleBottomSheet(@NonNull View view) {
        if (isNothingChecked()) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public final void onAlbumItemClick(AlbumData album, View view, View item) {
        onAlbumClicked(album, view);
    }

    /**
     * Rebuilds the cover grid from scratch on each call. An empty array hides the header and
     * leaves the grid empty.
     */
    public final void showAlbums(@NonNull AlbumData... releases) {
        final CharSequence subtitle = getResources().getQuantityText(
                StringIds.subtitle_albums, releases.length);

        binding.releasesHeader.setText(subtitle);
        binding.releasesHeader.setVisibility((releases.length > 0) ? View.VISIBLE : View.GONE);
        binding.releases.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(binding.releases.getContext());
        final float columnCount = getResources().getInteger(DimenResources.suggested_column_count);
        // Each cover gets a flex basis of 1/(2 × columns); a column count of 3 gives 1/6, so up to
        // six covers share a row.
        final float width = 1F / (columnCount * 2F);
        final int radius = getResources().getDimensionPixelSize(R.dimen.album_cover_corner_radius);
        // A single transformation is shared by all covers, rounding corners by the dimension
        // radius with no margin.
        final RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0);

        for (AlbumData release : releases) {
            final View view = inflater.inflate(LayoutIds.album_item, binding.releases, false);
            final FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
            params.setFlexBasisPercent(width);

            final ViewGroup group = (ViewGroup) view;
            final ImageView cover = (ImageView) group.getChildAt(0);
            Picasso.get()
                    .load(release.getUrl())
                    .placeholder(DrawableIds.throbber)
                    .fit()
                    .centerCrop()
                    .transform(transformation)
                    .error(DrawableIds.ic_error_48)
                    .into(cover);

            cover.setContentDescription(release.getTitle());
            // The click passes both the inflated item and the cover, but only the item view
            // reaches onAlbumClicked.
            cover.setOnClickListener((v) -> onAlbumItemClick(release, view, v));

            binding.releases.addView(view);
        }
    }

    public final void showBasicInfo(@NonNull ArtistDetailsData.BasicInfo artistInfo) {
        Picasso.get().load(artistInfo.getImageUrl()).noFade().into(binding.photo);
        binding.description.setText(artistInfo.getDescriptionText());
        binding.socialMediaHeader.setVisibility(artistInfo.hasSocialLinks() ? View.VISIBLE : View.GONE);
        // Each link row is shown only when its handle is non-blank; see bindOptionalText.
        bindOptionalText(binding.facebookLink, artistInfo.getFacebook());
        bindOptionalText(binding.instagramLink, artistInfo.getInstagram());
        bindOptionalText(binding.tiktokLink, artistInfo.getTiktok());
        bindOptionalText(binding.twitterLink, artistInfo.getTwitter());
        bindOptionalText(binding.youtubeLink, artistInfo.getYoutube());
    }

    public final void showDiscography(@NonNull ArtistDetailsData.DiscographyEntry... discography) {
        binding.discographyHeader.setVisibility((discography.length > 0) ? View.VISIBLE : View.GONE);
        binding.discography.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(binding.discography.getContext());

        for (ArtistDetailsData.DiscographyEntry entry : discography) {
            DiscographyRowBinding row = DiscographyRowBinding.inflate(
                    inflater, binding.discography, false);

            // Locale.ROOT keeps the year in ASCII digits whatever the device locale.
            row.year.setText(String.format(Locale.ROOT, "%d", entry.getYear()));
            row.title.setText(entry.getTitle());
            binding.discography.addView(row.getRoot());
        }
    }

    @Override
    public ChartbeatTracker createChartbeatHelper() {
        // A missing id extra becomes -1. With id 42 and code "abc", the page address ends in
        // music/artists/42/abc/.
        final int artistId = getIntent().getIntExtra("ent.extra.ARTIST_ID", -1);
        final String artistCode = getIntent().getStringExtra("ent.extra.ARTIST_CODE");

        final String url = String.format(Locale.ROOT, "%smusic/artists/%d/%s/",
                "https://www.portal.example/", artistId, artistCode);

        return new ChartbeatTracker(url, getTitle().toString());
    }

    /**
     * Data can arrive before the controller connects. In that case the pair is replayed through
     * onDataReady once the future completes. It is dropped if the future was already released or
     * the connection failed.
     */
    @Override
    public void showData(Pair<ArtistDetailsData, PlaylistData> combinedData) {
        if (player != null) {
            final ArtistDetailsData newArtist = combinedData.getFirst();

            // Equality checks avoid re-inflating the grids and reloading the queue when only one
            // half of the pair changed.
            if (!Objects.equals(artistDetails, newArtist)) {
                artistDetails = newArtist;
                showBasicInfo(artistDetails.getBasicInfo());
                showDiscography(artistDetails.getDiscography());
                showAlbums(artistDetails.getReleases());
            }

            final PlaylistData newPlaylist = combinedData.getSecond();

            if (!Objects.equals(playlistDetails, newPlaylist)) {
                playlistDetails = newPlaylist;
                updatePlaylist(playlistDetails);
            }
        } else if (mediaControllerFuture != null) {
            // wait for the controller before showing the data
            mediaControllerFuture.addListener(() -> onDataReady(combinedData), executor);
        }
    }

    /**
     * Stores the album as playlist metadata marked not playable. onMediaItemTransition later reads
     * its displayTitle when no song is selected. Requires a connected player.
     */
    public final void prepareAlbumPlayback(@NonNull AlbumData album) {
        final MediaMetadata.Builder builder = new MediaMetadata.Builder();
        final MediaMetadata media = builder.setDisplayTitle(album.getTitle())
                .setAlbumArtist(album.getArtistName())
                .setArtworkUri(Uri.parse(album.getUrl()))
                .setIsBrowsable(false)
                .setIsPlayable(false)
                .setMediaType(MediaMetadata.MEDIA_TYPE_ALBUM)
                .build();

        player.setPlaylistMetadata(media);
        Picasso.get().load(media.artworkUri).fit().centerCrop().into(binding.albumCover);
        binding.title.setText(media.displayTitle);
    }

    public final void preparePlaylist(final String url, final PlaylistData.Song... songs) {
        // One builder is reused for every song: artwork and media type stay shared, while title
        // and artist are overwritten on each iteration before build.
        final MediaMetadata.Builder builder = new MediaMetadata.Builder()
                .setArtworkUri(Uri.parse(url))
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC);

        final List<MediaItem> queueItems = new ArrayList<>(songs.length);

        for (PlaylistData.Song song : songs) {
            final MediaMetadata media = builder.setTitle(song.getTitle()).setArtist(song.getArtistName()).build();
            // The song's numeric id becomes the media id, so equal ids and URIs make
            // MediaItem.equals match the existing queue.
            final String songId = Integer.toString(song.getId());

            final MediaItem queueItem = new MediaItem.Builder()
                    .setMediaId(songId)
                    .setMediaMetadata(media)
                    .setUri(song.getUrl())
                    .build();

            queueItems.add(queueItem);
        }

        final List<MediaItem> oldMediaItems = new ArrayList<>(player.getMediaItemCount());
        for (int i = 0, count = player.getMediaItemCount(); i < count; ++i)
            oldMediaItems.add(player.getMediaItemAt(i));

        // When the controller already holds exactly this queue, for example after the activity is
        // recreated during playback, the queue is not reset. Passing reason 0 forces
        // onTimelineChanged to rebuild the adapter. The reason values of 1 that follow are only
        // logged by those listeners.
        if (queueItems.equals(oldMediaItems)) {
            // same playlist: restore the list and the current song instead of reloading
            onTimelineChanged(player.getCurrentTimeline(), 0);

            // A position of zero is treated as not started, so no row is checked and the playlist
            // title stays.
            if (player.getCurrentPosition() > 0) {
                binding.songList.setItemChecked(player.getCurrentMediaItemIndex(), true);
                onMediaItemTransition(player.getCurrentMediaItem(), 1);
                onPlayWhenReadyChanged(player.getPlayWhenReady(), 1);
            }
        } else {
            // Replacing the items changes the timeline, and the player's onTimelineChanged
            // callback then refills the adapter.
            player.setMediaItems(queueItems);
        }
    }

    public final void initMediaController() {
        final String packageName = ClassUtils.getPackageName(getClass());
        // The session service is looked up by class name in this activity's own package, so a
        // MusicService class must exist there.
        final String musicClassName = packageName + ".MusicService";
        final SessionToken token = new SessionToken(this, new ComponentName(this, musicClassName));
        // Artist code and name travel as connection hints, so the session side receives them when
        // the controller connects.
        final Bundle hints = new Bundle(2);
        hints.putString("ent.extra.ARTIST_CODE", getIntent().getStringExtra("ent.extra.ARTIST_CODE"));
        hints.putString("ent.extra.ARTIST_NAME", getIntent().getStringExtra("ent.extra.ARTIST_NAME"));

        final MediaController.Builder builder = new MediaController.Builder(this, token);

        mediaControllerFuture = builder.setConnectionHints(hints).buildAsync();
        mediaControllerFuture.addListener(this::onControllerReady, executor = ContextCompat.getMainExecutor(this));
    }

    public final void releaseMediaController() {
        // Releasing cancels a pending connection or releases a connected controller. Nulling the
        // fields makes onControllerReady and onDataReady ignore any callback still queued.
        MediaController.releaseFuture(mediaControllerFuture);
        mediaControllerFuture = null;
        player = null;
        executor = null;
    }

    private void setupList() {
        // The list is single-choice by position; isNothingChecked and the play button rely on its
        // checked item.
        queueAdapter = new QueueAdapter(this);
        binding.songList.setAdapter(queueAdapter);
        binding.songList.setEmptyView(binding.emptyView);
        binding.songList.setOnItemClickListener(this::onSongItemClick);
        binding.playButton.setOnClickListener(this::onPlayClicked);
    }

    @SuppressWarnings("unused")
    private void onPlayClicked(@NonNull View view) {
        // The checkable button has toggled before this runs: unchecked now means it was playing.
        if (!binding.playButton.isChecked()) {
            player.pause();
        } else if (isNothingChecked()) {
            binding.songList.setItemChecked(0, true);
            onSongClicked(queueAdapter.getItem(0), 0);
        } else {
            player.play();
        }
    }

    public final void onSongItemClick(AdapterView<?> list, View view, int index, long id) {
        // Uses the list position as the queue index; the adapter is filled in queue order by
        // onTimelineChanged.
        onSongClicked(queueAdapter.getItem(index), index);
    }

    public void updateProgress() {
        // Durations that are unknown are not positive, so the bar is emptied instead of taking a
        // meaningless maximum. Milliseconds are cast to int.
        if (player.getDuration() > 0) {
            binding.progress.setMax((int) player.getDuration());
            binding.progress.setProgress((int) player.getCurrentPosition());
        } else {
            binding.progress.setProgress(0);
            binding.progress.setMax(0);
        }
    }

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself before updating, giving a loop every 20 ms until removeCallbacks
            // runs in onStop or onPlayWhenReadyChanged.
            binding.progress.postDelayed(this, 20);
            updateProgress();
        }
    };

    public final float getSongRowHeight() {
        TypedValue val = new TypedValue();
        // Row height is the theme's small list item height converted to pixels, plus the list
        // divider.
        getTheme().resolveAttribute(R.attr.listPreferredItemHeightSmall, val, true);
        return val.getDimension(getResources().getDisplayMetrics()) + binding.songList.getDividerHeight();
    }

    public final void updatePlaylist(@Nullable PlaylistData playlist) {
        Timber.d("updatePlaylist(%s)", playlist);

        if (playlist == null) {
            // A null playlist empties the player and its metadata; the sheet state is left as it
            // is.
            player.stop();
            player.setPlaylistMetadata(MediaMetadata.EMPTY);
        } else {
            final AlbumData album = playlist.getAlbum();
            final PlaylistData.Song[] songs = playlist.getSongs();

            prepareAlbumPlayback(album);
            preparePlaylist(album.getUrl(), songs);
            binding.playButton.setVisibility((songs.length > 0) ? View.VISIBLE : View.GONE);

            // peek height fits all songs, at most 80% of the screen
            final int realHeight = (int) (binding.divider.getRoot().getBottom() +
                    getSongRowHeight() * Math.max(songs.length, 1));

            final int height = (int) (binding.getRoot().getHeight() * 0.8);
            bottomSheet.setPeekHeight(Math.min(realHeight, height));
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public final boolean isNothingChecked() {
        return binding.songList.getCheckedItemPosition() == -1;
    }

    public void onSongClicked(MediaItem queueItem, int index) {
        Timber.d("onSongClicked(Song[%s], %d)", queueItem.mediaMetadata.title, index);
        // Seeking only when the index differs lets a tap on the current song resume instead of
        // restarting it.
        if (player.getCurrentMediaItemIndex() != index) player.seekToDefaultPosition(index);
        player.play();
        binding.title.setText(queueItem.mediaMetadata.title);
        binding.title.getCurrentView().requestFocus();
    }

    public void onAlbumClicked(AlbumData album, @NonNull View view) {
        Timber.d("onAlbumClicked(%s)", album);

        // Reopening the loaded album just expands the sheet. Another album pauses playback and
        // shows the throbber, which onResultChanged hides again.
        if (playlistDetails != null && Objects.equals(playlistDetails.getAlbum(), album)) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            player.pause();
            binding.throbber.getRoot().setVisibility(View.VISIBLE);
            getViewModel().loadAlbum(album);
        }
    }

    public final void onControllerReady() {
        try {
            if (mediaControllerFuture != null) {
                // The listener runs after completion, so get() returns at once. A failed or
                // cancelled connection lands in the catch below or propagates.
                player = mediaControllerFuture.get();
                player.addListener(this);
            }
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e, "Unable to connect to the media session");
            ErrorDialogFragment dialog = ErrorDialogFragment.createWithMessage(String.valueOf(e.getMessage()));
            dialog.show(getSupportFragmentManager(), "ent_ResultDialog");
        }
    }

    public final void onDataReady(Pair<ArtistDetailsData, PlaylistData> data) {
        // onControllerReady ran first on the same executor; no player means no connection.
        if (player != null)
            showData(data);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet; from collapsed or hidden it leaves the activity.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The binding must exist before the sheet, list and controller setup below use it.
        setContentView((binding = ArtistBinding.inflate(getLayoutInflater())).getRoot());

        setTitle(getIntent().getStringExtra("ent.extra.ARTIST_NAME"));
        binding.throbber.getRoot().setVisibility(View.VISIBLE);
        binding.scrim.setOnClickListener(this::toggleBottomSheet);
        bottomSheet = BottomSheetBehavior.from(binding.albumContainer);
        bottomSheet.addBottomSheetCallback(sheetCallback);
        // The sheet starts hidden until a playlist expands it in updatePlaylist.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        setupList();
        // Connecting last ensures the list and sheet exist before any player callback arrives.
        initMediaController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMediaController();
        artistDetails = null;
        playlistDetails = null;
        // Cancels a pending photo load so it does not outlive the views released below.
        Picasso.get().cancelRequest(binding.photo);
        queueAdapter = null;
        bottomSheet = null;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a finishing activity stops the session's playback; a configuration change keeps the
        // music going.
        if (player != null && isFinishing()) {
            // stop playback when the activity is finishing
            player.pause();
            player.stop();
            player.setPlaylistMetadata(MediaMetadata.EMPTY);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the progress loop while the activity is not visible.
        binding.progress.removeCallbacks(progressUpdater);
    }

    @Override
    public void showError(@NonNull Result<?> result) {
        Timber.e(result.getError(), "Unable to load content");
        // The dialog's result is handled by onErrorDialog, which finishes the activity.
        ErrorDialogFragment dialog = ErrorDialogFragment.createWithMessage(result.getErrorMessage(getResources()));
        dialog.show(getSupportFragmentManager(), "ent_ResultDialog");
    }

    @Override
    public void onResultChanged(@NonNull Result<Pair<ArtistDetailsData, PlaylistData>> result) {
        super.onResultChanged(result);
        // Hides the loading indicator for both successful and failed results after the base class
        // has dispatched them.
        binding.throbber.getRoot().setVisibility(View.INVISIBLE);
    }

    public final void bindOptionalText(TextView target, @Nullable String text) {
        // Null, empty and whitespace-only text all hide the row. The listener is also cleared so
        // the view cannot open a previous link.
        if (StringUtils.isNotBlank(text)) {
            target.setOnClickListener((v) -> openExternalUrl(text, v));
            target.setText(text);
            target.setVisibility(View.VISIBLE);
        } else {
            target.setOnClickListener(null);
            target.setText(null);
            target.setVisibility(View.GONE);
        }
    }

    public final void openExternalUrl(@NonNull String url, @NonNull View view) {
        // the view's tag holds the link prefix
        final Uri uri = Uri.parse(view.getTag() + url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the external app open in its own task; the scale-up animation starts from
        // the tapped view.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent, IntentUtils.createScaleUpOptions(view).toBundle());
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Timber.d("onTimelineChanged(%s, %d)", timeline, reason);

        // Only reason 0, which preparePlaylist also passes explicitly, rebuilds the list; other
        // timeline updates are ignored.
        if (reason != 0) {
            return;
        }

        // Choices are cleared first so a checked index from the old queue cannot point into the
        // new one.
        binding.songList.clearChoices();

        // dump & replace items in the adapter
        queueAdapter.setNotifyOnChange(false);
        queueAdapter.clear();

        for (int i = 0, count = player.getMediaItemCount(); i < count; ++i) {
            queueAdapter.add(player.getMediaItemAt(i));
        }

        queueAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Timber.d("onPlayWhenReady(%B, %d)", playWhenReady, reason);

        binding.playButton.setChecked(playWhenReady);
        // Removing before running keeps a single progress loop even when play is requested twice.
        binding.progress.removeCallbacks(progressUpdater);

        if (playWhenReady)
            progressUpdater.run();
        else
            updateProgress();
    }

    @Override
    public void onMediaItemTransition(final MediaItem queueItem, int reason) {
        Timber.d("onMediaItemTransition(%s, %d)", queueItem, reason);

        // The title and check follow the player only once the user has picked a song; before that
        // the album title and an empty bar are shown.
        if (queueItem != null && !isNothingChecked()) {
            binding.title.setText(queueItem.mediaMetadata.title);
            binding.title.getCurrentView().requestFocus();
            updateProgress();
            binding.songList.setItemChecked(player.getCurrentMediaItemIndex(), true);
        } else {
            // nothing selected: show the playlist title
            final MediaMetadata media = player.getPlaylistMetadata();
            binding.title.setText(media.displayTitle);
            binding.title.getCurrentView().requestFocus();
            binding.progress.setProgress(0);
            binding.progress.setMax(0);
        }
    }
}
