/*
 * Saves objects as JSON in SharedPreferences: save serializes the whole instance with
 * JsonSerializer and stores the string under a key in a private preferences file, and load reads
 * it back, deserializes it into the runtime class and passes the result to the subclass's copy.
 * The key defaults to the class simple name and the preferences file to that key plus
 * "_preferences". Missing, empty or unreadable data reaches copy as null.
 */
package com.brilanex.app_sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

import json.JsonSerializer;

abstract public class PreferencesObject<T> implements Serializable {

	private String mKey;
	private String mPrefName;

	public PreferencesObject() {
		this(null);
	}

	public PreferencesObject(String preferencesName) {
		this(preferencesName,null);
	}

	public PreferencesObject(String preferencesName, String saveKey) {
		mKey = saveKey;
		mPrefName = preferencesName;
	}

	private void saveToPreference(Context context, String data) {
		SharedPreferences prefs = context.getSharedPreferences(getPrefName(context),Context.MODE_PRIVATE);
		// apply writes to disk asynchronously, so save can return true before the data reaches
		// storage.
		prefs.edit().putString (getKeyName(),data).apply();
	}

	abstract public void copy(T savedObject);

	public void deleteSavedData(Context context){
		// Stores an empty string rather than removing the key; load treats empty as no saved data.
		saveToPreference(context,"");
	}

	public String getKeyName() {
		return mKey == null ? this.getClass().getSimpleName() : mKey;
	}

	public String getPrefName(Context context) {
		// For example, a class Foo built with no names uses key "Foo" in the file
		// "Foo_preferences".
		return mPrefName != null ? mPrefName : getKeyName()+"_preferences";
	}

	public synchronized void load() {
		load(GlobalData.getInstance().getContext());
	}

	public synchronized void load(Context context) {
		Object savedObject = null;
		SharedPreferences preferences = context.getSharedPreferences(getPrefName(context),Context.MODE_PRIVATE);
		String serializedData = preferences.getString(getKeyName(),"");

		if (serializedData.length() > 0) {
			JsonSerializer gson = new JsonSerializer();
			try {
				// Deserializes into this.getClass(), so the stored JSON must match the concrete
				// subclass; any failure is printed and leaves savedObject null.
				savedObject = gson.deserialize(serializedData, this.getClass());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		copy((T)savedObject);
	}

	public synchronized boolean save() {
		return save(GlobalData.getInstance().getContext());
	}

	public synchronized boolean save(Context context) {
		boolean rv = false;
		JsonSerializer gson = new JsonSerializer();
		try {
			String serializedData = gson.serialize(this);
			// A null or empty serialization writes nothing and returns false.
			if (serializedData != null && serializedData.length()>0) {
				saveToPreference(context,serializedData);
				rv = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rv;
	}
}
