/*
 * Base for objects saved to a file with Java serialization: save writes the whole subclass
 * instance to a file named by the given name or the class name, inside the given folder or the
 * app's internal files folder. load reads that file back and passes the object to the subclass's
 * copy, which must pull its fields from it. The no-context overloads go through GlobalData, so it
 * must be created first. load and save lock on the instance, and saveInBackground runs a save on a
 * new thread.
 */
package com.brilanex.app_sdk.data;

import android.content.Context;

import com.brilanex.app_sdk.loggers.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

public abstract class PersistentObject<T> implements Serializable{

	/**
	 * An instance field that is not transient, so it is written into the stream along with the
	 * data.
	 */
	public String TAG = getClass().getSimpleName();
	private String mDir;
	private String mName;
	/**
	 * Set after each successful save; load takes it from the stored object when one is read.
	 */
	private long mSavedTimestamp;

	public PersistentObject() {
		// A null name makes getFileName fall back to the class simple name.
		this(null);
	}

	public PersistentObject(String name) {
		// A null folder makes getFileDir fall back to the context's internal files folder.
		this(name,null);
	}

	public PersistentObject(String name, String saveDirPath) {
		mName = name;
		mDir = saveDirPath;
	}

	public File getFile(){
		return getFile (GlobalData.getInstance ().getContext ());
	}

	public File getFile(Context context){
		// Path is the folder, a separator and the file name, worked out again on each call.
		return new File(getFileDir(context) + File.separator + getFileName());
	}

	abstract public void copy(T savedObject);

	public File getDir(Context context) {
		return new File(getFileDir(context));
	}

	public boolean deleteFile(Context context){
		File saved = getFile(context);
		try {
			if (saved.exists())
				saved.delete();
		}catch (Exception e){
			e.printStackTrace();
		}
		// Returns true only when the file still exists after the attempt, so false means it is
		// gone or never existed.
		return saved.exists();
	}

	public String getFileDir(Context context) {
		return mDir != null ? mDir : context.getFilesDir().toString();
	}

	public String getFileName(){
		return mName == null ? this.getClass().getSimpleName() : mName;
	}

	public long getSavedTimestamp() {
		return mSavedTimestamp;
	}

	public synchronized void load() {
		load(GlobalData.getInstance().getContext());
	}

	public synchronized void load(Context context) {
		ObjectInputStream mInputStream = null;
		PersistentObject<T> savedObject = null;
		try {
			final File file = getFile(context);
			if (file.exists()) {
				FileInputStream myStream = new FileInputStream(file);
				mInputStream = new ObjectInputStream (myStream);
				// The cast is unchecked; a file holding some other type fails here or in copy, and
				// inside this try it is logged and savedObject stays null.
				savedObject = (PersistentObject<T>) mInputStream.readObject ();
			}
		} catch (Exception e) {
			Log.e (TAG, "Error loading PersistentObject<T>", e);
			e.printStackTrace ();
		} finally{
			if (mInputStream != null) {
				try {
					mInputStream.close ();
				} catch (Exception e) {
				}
			}
		}
		// a missing or unreadable file still resets the object through copy(null)
		if (savedObject != null)
			mSavedTimestamp = savedObject.mSavedTimestamp;
		copy ((T)savedObject);
	}

	public synchronized boolean save() {
		return save(GlobalData.getInstance().getContext());
	}

	public synchronized boolean save(Context context) {
		boolean rv = false;
		ObjectOutputStream outputStream = null;
		try {
			File file = getFile(context);
			// The old file is removed before the new one is opened, so if the write then fails the
			// earlier data is gone and false is returned.
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fileOut = new FileOutputStream(file);
			outputStream = new ObjectOutputStream(fileOut);
			// Writes this object, so every field of the subclass that is not transient must be
			// Serializable; otherwise the error is printed and false is returned.
			outputStream.writeObject(this);
			outputStream.flush();
			outputStream.close();
			rv = true;
			mSavedTimestamp = Calendar.getInstance().getTimeInMillis();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					// just close it
				}
			}
		}
		return rv;
	}

	public synchronized void saveInBackground() {
		// Returns before the write happens; each call starts a new thread.
		Thread t = new Thread(new SaveInBackgroundTask(this));
		t.start();
	}

	/**
	 * Affects only later getFile, getDir and load or save calls.
	 */
	public void setFileDir(String dir) {
		mDir = dir;
	}
}
