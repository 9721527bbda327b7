/*
 * Provides the shared shell for shorts video players: subclasses supply play and pause, then call
 * the notify methods as their player reports events. Each notify method passes the event to the
 * host's PlayerEventListener and publishes a matching PlaybackStateCompat on a media session. That
 * session is created in onCreate, and its callback routes controller play and pause back into the
 * subclass. A console message list and a copy button are shown only when player logging is enabled
 * in settings. A title view switches between a two-line ellipsized short title and an unbounded
 * full title.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.snackbar.Snackbar;

import app.resources.LayoutIds;
import app.res.StringIds;
import app.resources.ViewIds;

import androidx.core.app.ShareCompat;

import ent.core.arch.BaseFragment;
import ent.core.settings.SettingsFragment;

import app.player.PlayerEventListener;

import java.util.Locale;

import androidx.core.content.ContextCompat;

// Base class for shorts video players; publishes the playback state to a media session.

public abstract class VideoShortsFragment extends BaseFragment
{
    /**
     * Maximum line counts for the title view; Integer.MAX_VALUE in effect removes the limit when
     * the title is expanded.
     */
    public final int LINES_COLLAPSED = 2, LINES_EXPANDED = Integer.MAX_VALUE;

    /**
     * Routes play and pause commands that arrive through the media session to the subclass's
     * abstract play and pause.
     */
    public final MediaSessionCompat.Callback mediaCallback =
        new MediaSessionCompat.Callback()
        {
            @Override
            public void onPause()
            {
                pause();
            }

            @Override
            public void onPlay()
            {
                play();
            }
        };
    /**
     * Created in onCreate, then released and nulled in onDestroy, so the notify methods must only
     * run between those two calls.
     */
    public MediaSessionCompat mediaSession;
    /**
     * A single builder is reused: each notify method overwrites its state and builds a fresh
     * PlaybackStateCompat, while the PLAY_PAUSE action set in onCreate carries over.
     */
    public PlaybackStateCompat.Builder playbackStateBuilder;
    public TextView titleView;
    /**
     * Backs the console list; it is non-null only between onViewCreated and onDestroyView, and
     * only when messagesEnabled is true.
     */
    public ArrayAdapter<CharSequence> messageAdapter;
    /**
     * Set in onAttach only when the host context implements PlayerEventListener and cleared in
     * onDetach; the notify methods skip it while it is null.
     */
    public PlayerEventListener listener;
    /**
     * Records which title toggleTitle showed last; it starts false, matching the collapsed setup
     * in onViewCreated.
     */
    public boolean titleExpanded = false;
    /**
     * Read from settings once in onCreate; it decides whether the console views are shown and
     * whether messages are recorded.
     */
    public boolean messagesEnabled;

    public VideoShortsFragment()
    {
        super(LayoutIds.video_player_shorts);
    }

    public abstract void play();

    public abstract void pause();

    /**
     * Opens the system share chooser with the URL as plain text.
     */
    public void share(final String url)
    {
        new ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setText(url)
            .startChooser();
    }

    /**
     * Flips between the collapsed and expanded title. For example, starting collapsed (false), the
     * first call shows fullTitle with no line limit and sets the flag to true; the next call
     * restores shortTitle on two ellipsized lines.
     */
    public void toggleTitle(final String shortTitle, final String fullTitle)
    {
        if (titleExpanded)
        {
            titleView.setMaxLines(LINES_COLLAPSED);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setText(shortTitle);
        }
        else
        {
            titleView.setMaxLines(LINES_EXPANDED);
            titleView.setEllipsize(null);
            titleView.setText(fullTitle);
        }
        titleExpanded = !titleExpanded;
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        // The cast is guarded, so a host that does not implement the interface leaves listener
        // null.
        if (context instanceof PlayerEventListener) listener = (PlayerEventListener)context;
    }

    @Override
    public void onConfigurationChanged(final Configuration config)
    {
        super.onConfigurationChanged(config);

        final int layoutId = LayoutIds.video_player_shorts;
        final ConstraintSet constraintSet = new ConstraintSet();

        // Cloning inflates the layout resource under the new configuration, so qualifier-specific
        // constraints take effect without recreating the view; applyTo then overwrites the live
        // views' constraints.
        constraintSet.clone(requireContext(), layoutId);
        constraintSet.applyTo((ConstraintLayout)requireView());

        // Restore the console views' visibility after reapplying the constraints.
        if (layoutId == LayoutIds.video_player_shorts)
        {
            // Recomputed from messagesEnabled, because the cloned set carries the XML's own
            // visibility for these views.
            final int vis = messagesEnabled ? View.VISIBLE : View.GONE;
            requireView().findViewById(ViewIds.console_messages_container).setVisibility(vis);
            requireView().findViewById(ViewIds.copy_button).setVisibility(vis);
        }
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);

        // Only ACTION_PLAY_PAUSE is advertised, so controllers see play/pause as the one supported
        // transport action.
        playbackStateBuilder = new PlaybackStateCompat.Builder().setActions(
            PlaybackStateCompat.ACTION_PLAY_PAUSE);

        mediaSession = new MediaSessionCompat(requireContext(), "ent_VideoF");
        // The session starts inactive; notifyReady activates it once the player is ready.
        mediaSession.setActive(false);
        mediaSession.setCallback(mediaCallback);
        // Passing null clears any media button receiver for this session.
        mediaSession.setMediaButtonReceiver(null);
        mediaSession.setPlaybackState(playbackStateBuilder.build());

        // Attaching a controller for this session to the activity sends media key events delivered
        // to the activity through this session.
        final var mediaController = new MediaControllerCompat(requireContext(), mediaSession);
        MediaControllerCompat.setMediaController(requireActivity(), mediaController);

        // Read here, before onViewCreated, because that method decides the console views'
        // visibility from this flag.
        messagesEnabled = SettingsFragment.isPlayerLogging(requireContext());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The controller is detached before the session it wraps is released; after this point the
        // notify methods must not be called.
        MediaControllerCompat.setMediaController(requireActivity(), null);
        mediaSession.release();
        mediaSession = null;
        playbackStateBuilder = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Drops the adapter together with the view hierarchy it was bound to.
        messageAdapter = null;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedState)
    {
        final ListView messageList = view.findViewById(ViewIds.console_messages_container);
        final View copyButton = view.findViewById(ViewIds.copy_button);

        titleView = view.findViewById(ViewIds.shorts_title);
        titleView.setMaxLines(LINES_COLLAPSED);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // When messages are disabled no adapter is created, so messageAdapter stays null and
        // addConsoleMessage's guard keeps it unused.
        if (messagesEnabled)
        {
            messageList.setAdapter(
                messageAdapter = new ArrayAdapter<>(
                    view.getContext(),
                    android.R.layout.simple_list_item_1)
                {
                    // Messages are display-only and cannot be selected.
                    @Override
                    public boolean areAllItemsEnabled() { return false; }

                    @Override
                    public boolean isEnabled(int position) { return false; }
                } );

            copyButton.setOnClickListener(this::copyMessages);
        }
        else
        {
            messageList.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Joins every console entry in order with no separator, since each entry carries its own
     * newlines, then trims the result and copies it as plain text. An empty result shows
     * msg_not_copied instead.
     */
    public void copyMessages(final View unused)
    {
        final StringBuilder messages = new StringBuilder();
        final int count = messageAdapter.getCount();

        for (int i = 0; i < count; ++i) messages.append(messageAdapter.getItem(i));

        final String content = messages.toString().trim();

        if (content.isEmpty())
        {
            Snackbar.make(
                requireView(),
                StringIds.msg_not_copied,
                Snackbar.LENGTH_SHORT).show();
            return;
        }

        final ClipboardManager clipboard = ContextCompat.getSystemService(
            requireContext(),
            ClipboardManager.class);

        final ClipData clip = ClipData.newPlainText(null, content);

        clipboard.setPrimaryClip(clip);

        // From Android 13 (TIRAMISU) onward the system shows its own clipboard confirmation, so
        // the snackbar appears only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            Snackbar.make(
                requireView(),
                StringIds.msg_copied,
                Snackbar.LENGTH_SHORT).show();
    }

    public boolean isMessagesEnabled() { return messagesEnabled; }

    public void addConsoleMessage(final String msg, final int lineNumber, final String source)
    {
        if (messagesEnabled)
            messageAdapter.add(
                String.format(
                    Locale.ROOT,
                    "\n%s\nSource: %s (%d)\n",
                    msg, source, lineNumber));
    }

    /**
     * Tells the listener that playback has started and activates the session so it can receive
     * controller commands.
     */
    public void notifyReady()
    {
        if (listener != null) listener.onStarted();

        mediaSession.setActive(true);
    }

    /**
     * An ended video is published as paused, with an unknown position and a speed of 0.
     */
    public void notifyEnded()
    {
        if (listener != null) listener.onCompleted();

        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f);

        mediaSession.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Publishes the paused state at the given position with speed 1, and the session stores the
     * speed alongside the position.
     */
    public void notifyPaused(final int position)
    {
        if (listener != null) listener.onVideoPaused(position);

        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, position, 1f);

        mediaSession.setPlaybackState(playbackStateBuilder.build());
    }

    public void notifyPlaying(final int position)
    {
        if (listener != null) listener.onVideoResumed(position);

        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, position, 1f);

        mediaSession.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Reporting the duration also marks the session as playing, with an unknown position because
     * only the duration is known here.
     */
    public void notifyDuration(final int duration)
    {
        if (listener != null) listener.onVideoStarted(duration);

        playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f);

        mediaSession.setPlaybackState(playbackStateBuilder.build());
    }
}
