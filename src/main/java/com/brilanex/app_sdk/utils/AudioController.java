/*
 * Keeps one MediaRecorder and one MediaPlayer behind a lazily created singleton. Playback teardown
 * and setup are posted as runnables to the GlobalData handler, the stopPlaying runnable queued
 * before the one that creates the new player. The player starts itself once asynchronous
 * preparation finishes and then forwards onPrepared to the caller's listener. Recording runs
 * synchronously: startRecording prepares and starts, and stopRecording or releaseResources tears
 * it down.
 */
package com.brilanex.app_sdk.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.brilanex.app_sdk.data.GlobalData;
import com.brilanex.app_sdk.loggers.Log;

import java.io.IOException;

/**
 * controller class for audio recording and playback using MediaRecorder and MediaPlayer
 */
public class AudioController
{
	private static final String	TAG		= "AudioController";
	private static AudioController		mInstance;
	private MediaRecorder mRecorder = null;
	private MediaPlayer mPlayer = null;
	private PlayerListener mListener;
	private String mCurrentPlayingFile;
	private boolean mPrepared = false;

	
	/**
	 * One object receives the player's buffering, error, prepared and completion events.
	 */
	public static interface PlayerListener extends MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener
	{
	}

	private AudioController()
	{
	}

	private void destroyCurrentPlayer()
	{
		if (mPlayer == null)
		{
			return;
		}

		// stop and reset can throw in some player states, so they are guarded, while release and
		// nulling run in every case.
		try
		{
			mPlayer.stop();
			mPlayer.reset();
			mCurrentPlayingFile = null;
		} catch (Exception e)
		{
			Log.e(TAG, "destroyCurrentPlayer error", e);
		}

		mPlayer.release();
		mPlayer = null;
	}

	public static AudioController getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new AudioController();
		}
		return mInstance;
	}
	
	private void setupPlayerListener(final PlayerListener listener)
	{
		if (mPlayer == null)
			return;
		mListener = listener;
		mPlayer.setOnBufferingUpdateListener(listener);
		mPlayer.setOnCompletionListener(listener);
		mPlayer.setOnErrorListener(listener);
	}

	public synchronized double getPlayerPosition()
	{
		// Position in milliseconds; 0 whenever nothing is playing, including while paused.
		if (mPlayer != null && mPlayer.isPlaying())
		{
			return mPlayer.getCurrentPosition();
		}
		else
		{
			return 0.0;
		}

	}

	public boolean isPlaying()
	{
		try
		{
			return mPlayer != null && mPlayer.isPlaying();
		} catch (Exception e)
		{
			Log.e(TAG, "isPlaying error", e);
			return false;
		}
	}

	public void pause()
	{
		boolean isPlaying = isPlaying();
		if (isPlaying)
		{
			try
			{
				mPlayer.pause();
			} catch (Exception e)
			{
				Log.e(TAG, "Pause failed", e);
			}
		}
	}

	public void releaseResources()
	{
		if (mRecorder != null)
		{
			try
			{
				mRecorder.stop();
				mRecorder.reset();
			} catch (Exception e)
			{
				Log.e(TAG, "releaseResources recorder error", e);
			}
			mRecorder.release();
			mRecorder = null;
		}

		if (mPlayer != null)
		{
			try
			{
				mPlayer.stop();
				mPlayer.reset();
			} catch (Exception e)
			{
				Log.e(TAG, "releaseResources player error", e);
			}
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void startPlaying(final String fileName, final PlayerListener listener)
	{
		// check if same file is played
		final boolean isSameFile = fileName !=null && fileName.equals(mCurrentPlayingFile);
		// Repeating the current file resumes it only if preparation has finished and it is paused;
		// while it is still preparing or already playing, the call does nothing.
		if (mPlayer != null && isSameFile)
		{
			if (mPrepared && !isPlaying())
			{
				mPlayer.start();
			}
			return;
		}
		stopPlaying();
		GlobalData.getInstance().getHandler().post(new Runnable(){

			@Override
			public void run()
			{

				// Runs after the queued stopPlaying teardown; mPrepared is reset so the new player
				// cannot be resumed before it is ready.
				mPlayer = new MediaPlayer();
				mPrepared = false;
				try
				{
					setupPlayerListener(listener);
					mPlayer.setDataSource(fileName);
					mCurrentPlayingFile = fileName;
					// This internal listener starts playback first and then forwards to the
					// caller's listener, which is why setupPlayerListener does not register
					// onPrepared itself.
					mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

						@Override
						public void onPrepared(MediaPlayer mp)
						{
							mPrepared = true;
							mPlayer.start();
							if (mListener != null)
							{
								mListener.onPrepared(mp);
							}
						}
					});
					mPlayer.prepareAsync();
				} catch (IOException e)
				{
					if (listener != null)
					{
						listener.onError(mPlayer, -1, -1);
					}
					Log.e(TAG, "prepare() failed", e);
				}				
			}
			
		});
	}

	public void startRecording(final String fileName)
	{
		int output_fmt = MediaRecorder.OutputFormat.AMR_NB;
		int enc = MediaRecorder.AudioEncoder.AMR_NB;

		// The format follows the extension: .amr records AMR narrowband, and any other name
		// records AAC in an MPEG-4 container. MediaRecorder needs the output format set after the
		// source and before the encoder.
		final boolean amrFormat = fileName.endsWith(".amr");
		if (!amrFormat)
		{
			enc = MediaRecorder.AudioEncoder.AAC;
			output_fmt = MediaRecorder.OutputFormat.MPEG_4;
		}

		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mRecorder.setOutputFormat(output_fmt);
		mRecorder.setOutputFile(fileName);
		mRecorder.setAudioEncoder(enc);
		try
		{
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e)
		{
			Log.e(TAG, "prepare() failed", e);
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stopPlaying()
	{
		GlobalData.getInstance().getHandler().post(new Runnable(){

			@Override
			public void run()
			{
				destroyCurrentPlayer();
			}
		});
	}

	public void stopRecording()
	{
		if (mRecorder != null)
		{
			try
			{
				mRecorder.stop();
				mRecorder.reset();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void togglePlayPause(final String fileName, final PlayerListener listener)
	{
		final boolean isPlaying = isPlaying();
		if (isPlaying)
		{
			pause();
		}
		else
		{
			startPlaying(fileName, listener);
			
		}		
	}
}
