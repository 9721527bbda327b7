/*
 * Bridges Java to a native analysis library that the static initializer loads once. A failed load
 * is only logged, so the class still initializes and the later native calls are the ones that
 * fail. Callers share one lazily created instance. Native errors are handled differently per
 * wrapper: checkJniLink logs them and rethrows them as a checked Exception, checkAvailable returns
 * false, applyDetectParams and release log and continue, getCoreLog returns an empty string, and
 * analyze and analyzeProcessed let them reach the caller.
 */
package com.brilanex.analyzer;

import com.brilanex.app_sdk.loggers.Log;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class JniConnector
{
	public static JniConnector instance;

	static
	{
		try
		{
			System.loadLibrary("BrilanexAnalyzer");
		}
		catch (UnsatisfiedLinkError e)
		{
			Log.e(JniConnector.class.getSimpleName(), "Native code library failed to load.\n" + e);
		}
	}

	public static JniConnector getInstance()
	{
		// Created on the first call; every later call returns the same object.
		if (instance == null)
			instance = new JniConnector();
		return instance;
	}

	@SuppressWarnings("SameParameterValue")
	private native void analyzeBuffer(ByteBuffer inBuff, ByteBuffer outBuff, int[] resultBarcodes, int width, int height, boolean isPreprocessed);
	private native void analyzeProcessedBuffer(ByteBuffer inBuff, ByteBuffer outBuff, int[] resultBarcodes, int width, int height);
	native public String getCompilationType();
	private native boolean isAvailable();
	private native void setDetectParams(float[] params, int probSize);
    private native void destroy();
	private native int getCoreLogBufferSize(ByteBuffer buff);
	private native byte[] getCoreLogBuffer();

	public final void checkJniLink() throws Exception
	{
		try
		{
			// The result is ignored; this call only has to reach native code without a link error.
			isAvailable();
			Log.d(JniConnector.class.getSimpleName(), "JniLink OK, CompilationType:" + getInstance().getCompilationType());
		}
		catch(Throwable t)
		{
			Log.e(JniConnector.class.getSimpleName(), "isJniLinkOK JNI error", t);
			throw new Exception(t);
		}
	}

	public final void analyze(ByteBuffer inBuff, ByteBuffer outBuff, int[] resultBarcodes, int width, int height)
	{
		// The preprocessed flag is always false here; analyzeProcessed uses its own native entry
		// point.
		analyzeBuffer(inBuff, outBuff, resultBarcodes, width, height, false);
	}

	public final void applyDetectParams(float[] params, int dims)
	{
		try
		{
			setDetectParams(params, dims);
		}
		catch(Throwable t)
		{
			Log.e(JniConnector.class.getSimpleName(), "setDetectParams JNI error", t);
		}
	}

	public final void release()
	{
		try
		{
            destroy();
        }
        catch(Throwable t)
        {
            Log.e(JniConnector.class.getSimpleName(), "destroy JNI error", t);
        }
    }

	public final void analyzeProcessed(ByteBuffer inBuff, ByteBuffer outBuff, int[] resultBarcodes, int width, int height)
	{
		analyzeProcessedBuffer(inBuff, outBuff, resultBarcodes, width, height);
	}

	public final boolean checkAvailable()
	{
		try
		{
			return isAvailable();
		}
		catch(Throwable t)
		{
			Log.e(JniConnector.class.getSimpleName(), "analyzeBuffer JNI error", t);
			return false;
		}
	}

	public final String getCoreLog()
	{
		byte[] data;
		int sz;
		int rowLen;
		try
		{
			// The buffer is read as a square grid whose row length is the floor of the square root
			// of its size, so a size of 1024 gives 32 rows of 32 bytes. A size of zero gives a row
			// length of 0, the loop never runs, and an empty string is returned. Any positive size
			// gives a row length of at least 1, so the loop always advances.
			sz = getCoreLogBufferSize(null);
			rowLen = (int) Math.sqrt(sz);
			StringBuilder builder = new StringBuilder(sz);
			data = getCoreLogBuffer();
			//split buffer to rows and trim each row so zeroes will not appear at the end of each row
			for (int offset = 0; offset < sz; offset += rowLen)
			{
				// When offset + rowLen runs past the end of the array, copyOfRange pads the row
				// with zero bytes. trim then drops them, because it strips every char up to the
				// space character, NUL included.
				byte[] row = Arrays.copyOfRange(data, offset, offset + rowLen);
				String rowStr = new String(row).trim();
				if (rowStr.length() > 0)
					builder.append(rowStr + "\n");
			}
			return builder.toString();
		}
		catch (Throwable e)
		{
			Log.e(getClass().getSimpleName(), "getCoreLog JNI error", e);
		}
		return "";
	}
}
