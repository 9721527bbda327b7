/*
 * Scans camera frames for barcodes on one background thread. analyze copies each incoming frame
 * into a direct buffer under mLock and wakes the AnalyzerThread. The thread turns the buffer into
 * a bitmap, runs the detector and stores the first barcode's raw value, which fetchLastResult
 * hands out once. Frames that arrive while a detection is running are dropped. setDetectionType
 * must be called with a type other than None before analyze, since only that call builds the
 * detector and starts the thread.
 */
package com.brilanex.app_sdk.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.brilanex.app_sdk.data.GlobalData;

import vision.Detector;
import vision.Frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import barcode.Barcode;
import barcode.BarcodeDetector;

public class BarcodeAnalyzer
{
	public static final String TAG = "BarcodeAnalyzer";

	public static enum DetectionType
	{
		// barcode format bit mask passed to the detector
		None	(-1),
		BarcodeOnly (1775),
		QRCodeOnly (6416),
		All	(0);

		int	flags;

		private DetectionType(int flags)
		{
			this.flags = flags;
		}
	}

	@SuppressLint("StaticFieldLeak") private static BarcodeAnalyzer sharedInstance;
	private Detector<?> mDetector;
	private ByteBuffer mBuffer;
	private int mWidth;
	private int mHeight;
	private boolean mIsProcessing = false;
	private String mLastResult;
	private final Object mLock = new Object();
	private DetectionType mDetectionType = DetectionType.None;
	public int lastFormat;

	private AnalyzerThread mThread;

	private Bitmap getBitmap(Buffer buffer, int width, int height)
	{
		// After put, the buffer's position sits at its end, so it is rewound; copyPixelsFromBuffer
		// expects 4 bytes per pixel, e.g. 1,228,800 bytes for 640x480.
		buffer.rewind();
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.copyPixelsFromBuffer(buffer);
		return bmp;
	}

	public static BarcodeAnalyzer getInstance()
	{
		if (sharedInstance == null)
		{
			sharedInstance = new BarcodeAnalyzer();
		}
		return sharedInstance;
	}

	public void analyze(ByteBuffer buffer, int width, int height)
	{
		synchronized (mLock)
		{
			if (mIsProcessing || !mDetector.isOperational())
			{
				return;
			}
			// The copy buffer is reallocated when the frame size or byte count changes, and
			// otherwise cleared and reused.
			if (width != this.mWidth || height != this.mHeight)
			{
				mBuffer = null;
			}
			else
			{
				if (mBuffer != null && mBuffer.capacity() != buffer.capacity())
				{
					mBuffer = null;
				}
			}
			if (mBuffer == null)
			{
				this.mWidth = width;
				this.mHeight = height;
				mBuffer = ByteBuffer.allocateDirect(buffer.capacity());
			}
			else
			{
				mBuffer.clear();
				buffer.rewind();
			}
			mBuffer.put(buffer);
			mLock.notifyAll();
		}
	}

	private void init(DetectionType dt)
	{
		mDetectionType = dt;
		mDetector = new BarcodeDetector.Builder(GlobalData.getInstance().getContext()).setBarcodeFormats(mDetectionType.flags)
				.build();

		reset();
	}

	private void initThread()
	{
		if (mThread != null)
		{
			mThread.mShouldRun = false;
			mThread.interrupt();
			mThread = null;
		}
		mThread = new AnalyzerThread();
		mThread.start();
	}

	private synchronized void setLastResult(String res)
	{
		mLastResult = res;
	}

	/**
	 * Each result is returned once and then cleared; null means nothing new since the last fetch.
	 */
	public synchronized String fetchLastResult()
	{
		String res = null;
		if (mLastResult != null)
		{
			res = mLastResult;
			mLastResult = null;
		}

		return res;
	}

	public synchronized void reset()
	{
		initThread();
		mLastResult = null;
	}

	/**
	 * The old detector is released only after the old thread has ended and the new detector has
	 * been built.
	 */
	public void setDetectionType(DetectionType dt)
	{
		if (dt != mDetectionType)
		{
			Detector<?> oldDetector = mDetector;
			AnalyzerThread oldThread = mThread;
			if (oldThread != null)
			{
				// Let a running detection finish before the detector and buffer change hands.
				oldThread.mShouldRun = false;
				oldThread.interrupt();
				try
				{
					oldThread.join();
				} catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
			init(dt);
			if (oldDetector != null)
				oldDetector.release();
		}
	}

	public class AnalyzerThread extends Thread
	{
		boolean	mShouldRun	= true;

		private AnalyzerThread()
		{
		}

		@Override
		public void run()
		{
			while (mShouldRun)
			{
				synchronized (mLock)
				{
					try
					{
						// mIsProcessing stays true from wake-up until the next wait, which is when
						// analyze drops frames; an interrupt ends the loop through the catch.
						mIsProcessing = false;
						mLock.wait();
						mIsProcessing = true;
					} catch (Exception e)
					{
						mIsProcessing = false;
						mShouldRun = false;
					}
				}
				if (mShouldRun)
				{
					Bitmap bmp = null;
					try
					{
						bmp = getBitmap(mBuffer, mWidth, mHeight);

						Frame frame = new Frame.Builder().setBitmap(bmp).build();

						SparseArray<?> barcodes = mDetector.detect(frame);
						if (barcodes != null && barcodes.size() > 0)
						{
							// Only the first detected item is kept, and lastFormat is set
							// alongside its raw value.
							Object item =  barcodes.valueAt(0);
							if (item instanceof Barcode)
							{
								Barcode code = (Barcode) barcodes.valueAt(0);
								setLastResult(code.rawValue);
								lastFormat = code.format;
							}
						}
						bmp.recycle();
					}
					catch (Throwable t)
					{
						Log.e(TAG, "Exception thrown from receiver.", t);
						if (bmp != null && !bmp.isRecycled())
							bmp.recycle();
					}
				}
			}
		}
	}
}
