/*
 * Cache levels where each one includes the level below: Off caches nothing, AudioVideo caches
 * audio and video, and AllMedia adds images.
 */
package com.brilanex.app_sdk.data;

public enum SettingsHelper$CacheType {
	Off,
	AudioVideo,
	AllMedia;

	public boolean cacheAudioVideo () {
		// Both checks compare ordinals, so reordering the constants changes their results; e.g.
		// AudioVideo gives true here and false for cacheImages.
		return this.ordinal() >= AudioVideo.ordinal();
	}
	public boolean cacheImages () {
		return this.ordinal() >= AllMedia.ordinal();
	}

}
