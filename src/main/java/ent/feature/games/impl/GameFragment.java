/*
 * Base fragment for a hosted game that owns the game's audio and its link to the host. onCreate
 * builds two background-music players and a sound pool for effects, all sharing one audio-focus
 * request. One stored volume, set from audio focus and zeroed by the menu's audio switch, is
 * applied through updateVolume to both players and to recent effect streams. The host calls load,
 * start, pause, resume and save, which set the running flag and delegate to the subclass's
 * abstract methods. The subclass calls restartMusic, pauseMusic, resumeMusic and the music save
 * and restore helpers from those methods. The next button gathers the subclass's parameters and
 * passes them to the ResultCallback found in onAttach.
 */
package ent.feature.games.impl;

import androidx.media.AudioManagerCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;

import app.games.base.MenuResources;
import app.games.base.SoundIds;
import app.games.base.ViewIds;

import app.reporting.ResultCallback;

import ent.core.arch.BaseFragment;
import ent.feature.games.api.GameData;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

import androidx.core.content.ContextCompat;

import androidx.collection.ArrayMap;

/**
 * A base class intended to standardize the management of UI and audio state for the hosted games.
 *
 * @param <T> The type of game data.
 */
public abstract class GameFragment<T extends GameData> extends BaseFragment implements AudioManager.OnAudioFocusChangeListener
{
	/**
	 * Stores the "audio_enabled" switch, which defaults to true when unset; the menu, playSound,
	 * restartMusic and updateVolume all read it.
	 */
	public SharedPreferences preferences;
	/**
	 * Volume chosen from audio focus: 1.0 on gain, 0.5 when asked to duck, 0.0 on any loss; 0.0 is
	 * used in its place whenever audio is switched off.
	 */
	public float volume;
	public AudioManager audioManager;
	public AudioFocusRequestCompat focusRequest;
	/**
	 * These two flags record whether each track was playing at the last pauseMusic, or in restored
	 * state; resumeMusic restarts only the tracks they mark.
	 */
	public boolean bgm1Playing;
	public boolean bgm2Playing;
	public MediaPlayer bgm1;
	public MediaPlayer bgm2;
	public SoundPool soundPool;
	/**
	 * Holds the ids of the three most recent effect streams, oldest first, so updateVolume can
	 * change their volume while they play.
	 */
	public Queue<Integer> streamIds;
	public int seTileSelect;
	public int seTileUnselect;
	public int seMatchCorrect;
	public int seMatchIncorrect;
	public int seCompleted;
	/**
	 * Counts completions of the first track since restartMusic reset it to zero.
	 */
	public int bgm1LoopCount;
	public ResultCallback callback;
	/**
	 * True from start or resume until pause: the host asks to resume a visible game that is not
	 * running.
	 */
	public boolean running;

	/**
	 * Creates a new game fragment with the given layout.
	 */
	public GameFragment(@LayoutRes int layoutId)
	{
		super(layoutId);

		setHasOptionsMenu(true);
	}

	@CallSuper
	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);

		// A parent fragment that implements the callback takes precedence over the hosting
		// activity.
		if (getParentFragment() instanceof ResultCallback)
		{
			callback = (ResultCallback) requireParentFragment();
		}
		else if (context instanceof ResultCallback)
		{
			callback = (ResultCallback) context;
		}
		else
		{
			throw new ClassCastException("Parent must implement GameStateListener");
		}
	}

	@Override
	public void onAudioFocusChange(int focusChange)
	{
		// Focus values not listed here leave the volume unchanged, but updateVolume still
		// reapplies it.
		switch (focusChange)
		{
			case AudioManager.AUDIOFOCUS_GAIN:
				volume = 1.0f;
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				volume = 0.0f;
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				volume = 0.5f;
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				volume = 0.0f;
				break;
		}

		updateVolume();
	}

	@CallSuper
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Context context = requireContext();
		preferences = context.getSharedPreferences("ent-games-GameFragment", Context.MODE_PRIVATE);
		// Must be set before createBgmPlayers, which asks it for an audio session id.
		audioManager = ContextCompat.getSystemService(context, AudioManager.class);
		AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder().setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).setUsage(AudioAttributesCompat.USAGE_GAME).build();
		focusRequest = new AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes).setOnAudioFocusChangeListener(this).build();
		// Starts at full volume, before any focus change has arrived.
		volume = 1.0f;

		// The players and the pool are built with the same attributes as the focus request: music
		// content, game usage, music stream.
		createBgmPlayers(audioAttributes);
		createSoundPool(audioAttributes);
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
	{
		inflater.inflate(MenuResources.audio, menu);

		// Mirrors the stored switch so the checkbox shows its current state each time the menu is
		// built.
		boolean audioEnabled = preferences.getBoolean("audio_enabled", true);
		MenuItem item = menu.findItem(ViewIds.action_toggle_volume);
		item.setChecked(audioEnabled);
	}

	@CallSuper
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Releasing and then nulling the players and the pool makes updateVolume return early if a
		// focus change arrives after destruction.
		soundPool.release();
		soundPool = null;

		bgm2.release();
		bgm2 = null;

		bgm1.release();
		bgm1 = null;

		focusRequest = null;
		audioManager = null;
	}

	@CallSuper
	@Override
	public void onDetach()
	{
		super.onDetach();
		callback = null;
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		if (item.getItemId() == ViewIds.action_toggle_volume)
		{
			// The new state is the opposite of the checkbox; it is saved and applied at once to
			// music and to live effect streams.
			boolean audioEnabled = !item.isChecked();
			item.setChecked(audioEnabled);

			preferences.edit().putBoolean("audio_enabled", audioEnabled).apply();
			updateVolume();

			return true;
		}

		return false;
	}

	@CallSuper
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		// The subclass layout must contain a view with this id, or findViewById returns null here.
		view.findViewById(ViewIds.next_button).setOnClickListener(this::onNextClick);
	}

	/**
	 * @return The callback instance.
	 */
	public ResultCallback getCallback()
	{
		return callback;
	}

	/**
	 * Binds the day's game, restoring a saved round when one is given.
	 */
	public final void load(T data, @Nullable Bundle savedState)
	{
		// Subclasses read savedState only when it is non-null; null means a fresh round.
		bindGame(data, savedState);
	}

	/**
	 * Starts a new round.
	 */
	public final void start()
	{
		// Each lifecycle wrapper sets running before it delegates, so isRunning already reflects
		// the new state while the subclass code runs.
		running = true;
		resetGame();
	}

	public final void pause()
	{
		running = false;
		pauseGame();
	}

	public final void resume()
	{
		running = true;
		resumeGame();
	}

	public final Bundle save()
	{
		return saveGameState();
	}

	public final boolean isRunning()
	{
		return running;
	}

	public abstract void pauseGame();

	/**
	 * Adds the parameters that are passed to the listener when the next button is clicked.
	 */
	public abstract void addParams(@NonNull Map<String, String> params);

	public abstract void resumeGame();

	public abstract Bundle saveGameState();

	public abstract void resetGame();

	public abstract void bindGame(T data, @Nullable Bundle savedState);

	public abstract boolean isSolved();

	/**
	 * Replays the first track up to four times, then continues with the looping second track.
	 */
	public final void onBgm1Completed(MediaPlayer bgm)
	{
		// After restartMusic sets the count to 0, completions 1 to 4 replay the first track; on
		// the fifth completion the count is 5 and the looping second track starts. The first track
		// therefore plays five times in all.
		bgm1LoopCount++;

		if (bgm1LoopCount <= 4)
		{
			bgm1.start();
		}
		else
		{
			bgm2.start();
		}
	}

	public final void createBgmPlayers(AudioAttributesCompat audioAttributes)
	{
		// unwrap returns the platform AudioAttributes that MediaPlayer.create needs. Both players
		// share one generated session id.
		android.media.AudioAttributes attributes = (android.media.AudioAttributes) audioAttributes.unwrap();
		int sessionId = audioManager.generateAudioSessionId();

		bgm1 = MediaPlayer.create(requireContext(), SoundIds.bgm_first_4_loops, attributes, sessionId);
		bgm1.setOnCompletionListener(this::onBgm1Completed);

		bgm2 = MediaPlayer.create(requireContext(), SoundIds.bgm_onwards, attributes, sessionId);
		// Only the second track loops; the first track is sequenced by its completion listener.
		bgm2.setLooping(true);
	}

	public final void createSoundPool(AudioAttributesCompat audioAttributes)
	{
		// At most three effects play at once, matching the three stream ids kept in streamIds.
		// Every effect is loaded with priority 1.
		soundPool = new SoundPool.Builder().setAudioAttributes((android.media.AudioAttributes) audioAttributes.unwrap()).setMaxStreams(3).build();
		seTileSelect = soundPool.load(requireContext(), SoundIds.se_tile_select, 1);
		seTileUnselect = soundPool.load(requireContext(), SoundIds.se_tile_unselect, 1);
		seMatchCorrect = soundPool.load(requireContext(), SoundIds.se_match_correct, 1);
		seMatchIncorrect = soundPool.load(requireContext(), SoundIds.se_match_incorrect, 1);
		seCompleted = soundPool.load(requireContext(), SoundIds.se_completed, 1);

		// Capacity 4 covers the moment in playSound when a fourth id is added before the oldest is
		// dropped.
		streamIds = new ArrayDeque<>(4);
	}

	private void onNextClick(View view)
	{
		// Capacity 2 fits the two parameters the Hula Who game adds.
		ArrayMap<String, String> params = new ArrayMap<>(2);
		addParams(params);

		callback.onData(params);
	}

	@CallSuper
	public void pauseMusic()
	{
		// The playing state is read before pause, because afterwards isPlaying would report false
		// and resumeMusic would not restart the track.
		bgm1Playing = bgm1.isPlaying();
		bgm1.pause();

		bgm2Playing = bgm2.isPlaying();
		bgm2.pause();

		// audioManager is null after onDestroy, or if the service lookup returned nothing; focus
		// is abandoned only when a manager exists.
		if (audioManager != null)
		{
			AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
		}
	}

	public void playSeCompleted()
	{
		playSound(seCompleted);
	}

	public void playSeMatchCorrect()
	{
		playSound(seMatchCorrect);
	}

	public void playSeMatchIncorrect()
	{
		playSound(seMatchIncorrect);
	}

	public void playSeTileSelect()
	{
		playSound(seTileSelect);
	}

	/**
	 * Plays a loaded sound and remembers its stream so later volume changes apply to it.
	 *
	 * @return The stream id of the played sound.
	 */
	public int playSound(int resId)
	{
		boolean audioEnabled = preferences.getBoolean("audio_enabled", true);
		// The left and right volumes are taken from the switch and the focus volume at the moment
		// of play; later changes reach the sound only through updateVolume.
		float latestVolume = audioEnabled ? volume : 0.0f;
		int streamId = soundPool.play(resId, latestVolume, latestVolume, 1, 0, 1.0f);

		streamIds.add(streamId);

		// Keeps only the newest three ids. For example, after plays with ids 5, 6, 7 and 8, the
		// queue holds 6, 7 and 8.
		if (streamIds.size() > 3)
		{
			streamIds.remove();
		}

		return streamId;
	}

	public void playSeTileUnselect()
	{
		playSound(seTileUnselect);
	}

	@CallSuper
	public void restoreMusicState(@Nullable Bundle savedState)
	{
		// With no saved music state the players keep their current positions and flags.
		if (savedState == null)
		{
			return;
		}

		// The keys must match those written by saveMusicState. The tracks are only positioned
		// here; playback starts in a later resumeMusic.
		bgm1.seekTo(savedState.getInt("ent.state.BGM_1_POSITION"));
		bgm1Playing = savedState.getBoolean("ent.state.BGM_1_PLAYING");

		bgm2.seekTo(savedState.getInt("ent.state.BGM_2_POSITION"));
		bgm2Playing = savedState.getBoolean("ent.state.BGM_2_PLAYING");
	}

	@CallSuper
	public void resumeMusic()
	{
		// Without a manager no focus is requested, but the hardware volume keys still control the
		// music stream.
		if (audioManager == null)
		{
			requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		else
		{
			AudioManagerCompat.requestAudioFocus(audioManager, focusRequest);
			requireActivity().setVolumeControlStream(focusRequest.getAudioAttributesCompat().getLegacyStreamType());
		}

		// Tracks marked as playing are started at their current positions, so a track paused
		// mid-way continues from that point.
		if (bgm1Playing)
		{
			bgm1.start();
		}

		if (bgm2Playing)
		{
			bgm2.start();
		}
	}

	@CallSuper
	@NonNull
	public Bundle saveMusicState()
	{
		Bundle bundle = new Bundle(4);
		bundle.putInt("ent.state.BGM_1_POSITION", bgm1.getCurrentPosition());
		bundle.putBoolean("ent.state.BGM_1_PLAYING", bgm1Playing);

		bundle.putInt("ent.state.BGM_2_POSITION", bgm2.getCurrentPosition());
		bundle.putBoolean("ent.state.BGM_2_PLAYING", bgm2Playing);

		return bundle;
	}

	@CallSuper
	public void restartMusic()
	{
		// The volume is applied to both players, because a restart may follow a switch or focus
		// change made while the tracks were stopped.
		boolean audioEnabled = preferences.getBoolean("audio_enabled", true);
		float latestVolume = audioEnabled ? volume : 0;

		bgm1.seekTo(0);
		bgm1.setVolume(latestVolume, latestVolume);

		bgm2.seekTo(0);
		bgm2.setVolume(latestVolume, latestVolume);

		if (audioManager == null)
		{
			requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		else
		{
			AudioManagerCompat.requestAudioFocus(audioManager, focusRequest);
			requireActivity().setVolumeControlStream(focusRequest.getAudioAttributesCompat().getLegacyStreamType());
		}

		// Resetting the count gives the first track its full run of replays. Only the first track
		// is started; the second begins from its completion listener.
		bgm1LoopCount = 0;
		bgm1.start();
	}

	public final void updateVolume()
	{
		// Returns early once onDestroy has released and cleared the players.
		if (bgm1 == null || bgm2 == null || soundPool == null)
		{
			return;
		}

		boolean audioEnabled = preferences.getBoolean("audio_enabled", true);
		float latestVolume = audioEnabled ? volume : 0.0f;

		bgm1.setVolume(latestVolume, latestVolume);
		bgm2.setVolume(latestVolume, latestVolume);

		// Only streams still in the queue are updated; older effects keep the volume they started
		// with.
		for (int streamId : streamIds)
		{
			soundPool.setVolume(streamId, latestVolume, latestVolume);
		}
	}
}
