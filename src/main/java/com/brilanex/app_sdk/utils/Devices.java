/*
 * Derives display names for the current device from Build fields, caches them in static fields and
 * turns spaces into underscores.
 */
package com.brilanex.app_sdk.utils;

import android.os.Build;
import android.text.TextUtils;

import devicename.DeviceNameHelper;

public class Devices
{
	private static String mDeviceName,mDeviceSimpleName;
	
	/**
	 * Uppercases the first letter of each whitespace-separated word and leaves other characters as
	 * they are, e.g. "lg g5" gives "Lg G5"; null or empty input is returned unchanged.
	 */
	private final static String capitalize(String s)
	{
		if (TextUtils.isEmpty(s))
		{
			return s;
		}
		char[] arr = s.toCharArray();
		boolean capitalizeNext = true;
		String phrase = "";
		for (char c : arr)
		{
			if (capitalizeNext && Character.isLetter(c))
			{
				phrase += Character.toUpperCase(c);
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c))
			{
				capitalizeNext = true;
			}
			phrase += c;
		}
		return phrase;
	}

	private Devices()
	{}

	private static String getDeviceName()
	{
		if (mDeviceName!= null)
		{
			return mDeviceName;
		}
		
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// The prefix check here is case-sensitive, unlike the one in getSimpleName; HTC is kept in
		// capitals instead of going through capitalize.
		if (model.startsWith(manufacturer))
		{
			return mDeviceName = capitalize(model);
		} 
		else 
			if (manufacturer.equalsIgnoreCase("HTC"))
		{
				return mDeviceName = "HTC " + model;
		}
		else
		{
			return mDeviceName = capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns device name with no whitespaces
	 */
	public static String getName()
	{
		if (mDeviceName == null)
		{
			mDeviceName = getDeviceName();
			// getDeviceName has already cached the spaced name in this same field, and it is
			// replaced here by the underscored form, e.g. Google Pixel 7 becomes Google_Pixel_7.
			mDeviceName = mDeviceName.trim().replace(" ", "_");
		}
		return mDeviceName;
	}
	
	/**
	 * Returns device name with no whitespaces
	 */
	public static String getSimpleName()
	{
		if (mDeviceSimpleName == null)
		{
			mDeviceSimpleName = DeviceNameHelper.getModelName();
			String temp = mDeviceSimpleName.toLowerCase();
			String manufacturer = Build.MANUFACTURER;
			if (!temp.startsWith(manufacturer.toLowerCase())){
				mDeviceSimpleName = capitalize(manufacturer) + " " + mDeviceSimpleName;
			}
			mDeviceSimpleName = mDeviceSimpleName.trim().replace(" ", "_");
		}
		return mDeviceSimpleName;
	}

}
