/*
 * Abstract player base that keeps a media session whose state follows the hooks subclasses call,
 * lets media controls reach play and pause, and shows an optional console list with a copy button.
 * The session and state builder live from onCreate to onDestroy, and the console adapter from
 * onViewCreated to onDestroyView, only when player logging is enabled in settings. On a
 * configuration change the layout constraints switch between the portrait and landscape sets
 * without inflating a new view.
 */
package ent.core.players;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.valvotro.entertainment.mobile.R;

import com.google.android.material.snackbar.Snackbar;

import ent.core.arch.BaseFragment;
import ent.core.settings.SettingsFragment;

import java.util.Locale;

import app.player.PlayerEventListener;

/**
 * Base for video players. It owns a media session and an optional on-screen console log, and
 * relays playback changes to a PlayerEventListener host.
 */
public abstract class VideoFragment extends BaseFragment {

    /**
     * Host activity when it implements PlayerEventListener; every hook checks it for null before
     * calling it.
     */
    public PlayerEventListener videoListener;
    /**
     * Reused for every state update, so its set actions carry over to each new state.
     */
    public PlaybackStateCompat.Builder stateBuilder;
    public MediaSessionCompat mediaSession;
    @SuppressWarnings("FieldCanBeLocal")
    public final MediaSessionCompat.Callback mediaCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onPlay() {
            play();
        }
    };

    public ArrayAdapter<CharSequence> consoleAdapter;
    /**
     * Read from settings once in onCreate and fixed for the fragment's life.
     */
    public boolean consoleEnabled;

    public VideoFragment() {
        super(R.layout.video_player);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PlayerEventListener) {
            videoListener = (PlayerEventListener) context;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the constraints of the chosen layout are applied to the existing view, whose root
        // must be a ConstraintLayout.
        final @LayoutRes int id = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? R.layout.video_player_landscape : R.layout.video_player;
        final ConstraintSet params = new ConstraintSet();
        params.clone(requireContext(), id);
        params.applyTo((ConstraintLayout) requireView());
        // The portrait set also applies these views' visibility from its layout, so the console's
        // on or off choice is applied again.
        if (id == R.layout.video_player) {
            final int visibility = consoleEnabled ? View.VISIBLE : View.GONE;
            requireView().findViewById(R.id.console_messages_container).setVisibility(visibility);
            requireView().findViewById(R.id.copy_button).setVisibility(visibility);
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.stateBuilder = new PlaybackStateCompat.Builder().setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE
        );
        this.mediaSession = new MediaSessionCompat(requireContext(), "ent_VideoF");
        // Stays inactive until startPlayback activates it.
        mediaSession.setActive(false);
        mediaSession.setCallback(mediaCallback);
        mediaSession.setMediaButtonReceiver(null);
        mediaSession.setPlaybackState(stateBuilder.build());
        final MediaControllerCompat mediaController = new MediaControllerCompat(requireContext(), mediaSession);
        // Sends the activity's media keys to this session until onDestroy clears it.
        MediaControllerCompat.setMediaController(requireActivity(), mediaController);
        this.consoleEnabled = SettingsFragment.isPlayerLogging(requireContext());
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is still attached in onDestroy, so requireActivity succeeds.
        MediaControllerCompat.setMediaController(requireActivity(), null);
        mediaSession.release();
        mediaSession = null;
        stateBuilder = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter belongs to the list of the destroyed view.
        consoleAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        videoListener = null;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final ListView list = view.findViewById(R.id.console_messages_container);
        final View copyButton = view.findViewById(R.id.copy_button);
        if (consoleEnabled) {
            // Disabled rows make the log read-only: they cannot be clicked or selected.
            list.setAdapter(consoleAdapter = new ArrayAdapter<CharSequence>(view.getContext(), android.R.layout.simple_list_item_1) {
                @Override
                public boolean areAllItemsEnabled() {
                    return false;
                }

                @Override
                public boolean isEnabled(int position) {
                    return false;
                }
            });
            copyButton.setOnClickListener(this::onCopyClicked);
        } else {
            list.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }
    }

    public abstract void pause();

    public abstract void play();

    public void onCopyClicked(View view) {
        final StringBuilder copy = new StringBuilder();
        // Only reachable while the console is enabled, since the click listener is set only then;
        // each entry already starts and ends with a newline, and trim strips the outer ones.
        for (int i = 0, count = consoleAdapter.getCount(); i < count; i++) {
            copy.append(consoleAdapter.getItem(i));
        }
        final String copied = copy.toString().trim();
        // An empty log shows a not-copied message instead of placing an empty clip.
        if (copied.isEmpty()) {
            Snackbar.make(requireView(), R.string.msg_not_copied, Snackbar.LENGTH_SHORT).show();
        } else {
            final ClipboardManager clipboard = androidx.core.content.ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
            final ClipData clip = ClipData.newPlainText(null, copied);
            clipboard.setPrimaryClip(clip);
            // FROM TIRAMISU, SYSTEM NOTIFICATION AUTOMATICALLY APPEARS IN PLACE OF SnackBar
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Snackbar.make(requireView(), R.string.msg_copied, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    public void appendConsoleMessage(String message, int lineNumber, String sourceId) {
        if (consoleEnabled) {
            consoleAdapter.add(String.format(Locale.ROOT, "\n%s\nSource: %s (%d)\n", message, sourceId, lineNumber));
        }
    }

    public void startPlayback() {
        if (videoListener != null) {
            videoListener.onStarted();
        }
        // Activating the session lets media controls reach it.
        mediaSession.setActive(true);
    }

    public void onVideoEnded() {
        if (videoListener != null) {
            videoListener.onCompleted();
        }
        // An unknown position with speed 0 marks an ended video as paused.
        stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    public void pausePlayback(int currentPosition) {
        if (videoListener != null) {
            videoListener.onVideoPaused(currentPosition);
        }
        // A paused state with the caller's position; speed 1.0 is the rate playback runs at once
        // resumed.
        stateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, currentPosition, 1.0F);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    public void resumePlayback(int currentPosition) {
        if (videoListener != null) {
            videoListener.onVideoResumed(currentPosition);
        }
        stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, currentPosition, 1.0F);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    public void startPlaybackAt(int position) {
        if (videoListener != null) {
            videoListener.onVideoStarted(position);
        }
        // The position goes to the host only; the session records it as unknown.
        stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0F);
        mediaSession.setPlaybackState(stateBuilder.build());
    }
}
