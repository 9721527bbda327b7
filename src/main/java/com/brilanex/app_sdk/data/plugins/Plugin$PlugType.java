/*
 * Maps integer codes to constants by declaration order; out-of-range codes give Unknown.
 */
package com.brilanex.app_sdk.data.plugins;

public enum Plugin$PlugType
{
	Unknown,
	InteractiveAd,
	Unknown2,
	Unknown3,
	Voucher;
	public static Plugin$PlugType get(final int i)
	{
		if (i>=0 && i<values().length)
		{
			return values()[i];
		}
		else
		{
			return Unknown;
		}
	}
}
