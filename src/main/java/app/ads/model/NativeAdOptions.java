/*
 * Immutable set of native-ad options built through the nested Builder. Callers set fields with
 * chained setters, then build copies each builder field into the final fields of a new
 * NativeAdOptions. Build leaves the builder unchanged, so one builder can produce several option
 * objects, and later setter calls do not alter objects already built. No setter checks its int
 * argument, so any value is kept as given.
 */
package app.ads.model;

import media.VideoOptions;

/** Options related to native ads.
 * @deprecated Completely unsupported. */
@Deprecated
public final class NativeAdOptions
{
    public final VideoOptions videoOptions;
    public final boolean requestMultipleImages;
    public final boolean startMuted;
    public final int imageOrientation;
    public final boolean returnUrlsForImageAssets;
    public final int mediaAspectRatio;
    public final int adChoicesPlacement;

    /**
     * The second parameter is never read, and build passes null for it. The VideoOptions reference
     * is assigned as is, so the builder and the built object hold the same object.
     */
    public NativeAdOptions(Builder builder, BaseListingFragment ignored)
    {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        mediaAspectRatio = builder.mediaAspectRatio;
        adChoicesPlacement = builder.adChoicesPlacement;
        requestMultipleImages = builder.requestMultipleImages;
        imageOrientation = builder.imageOrientation;
        videoOptions = builder.videoOptions;
        startMuted = builder.startMuted;
    }

    public int getImageOrientation()
    {
        return imageOrientation;
    }

    /** @deprecated Completely unsupported. */
    @Deprecated
    public int getMediaAspectRatio()
    {
        return mediaAspectRatio;
    }

    public int getAdChoicesPlacement()
    {
        return adChoicesPlacement;
    }

    public VideoOptions getVideoOptions()
    {
        return videoOptions;
    }

    public boolean getRequestMultipleImages()
    {
        return requestMultipleImages;
    }

    public boolean getReturnUrlsForImageAssets()
    {
        return returnUrlsForImageAssets;
    }

    public final boolean getStartMuted()
    {
        return startMuted;
    }

    /** Builder for {@link NativeAdOptions}. */
    public static final class Builder
    {
        /**
         * Stays null unless setVideoOptions is called, so getVideoOptions can return null.
         */
        public VideoOptions videoOptions;
        public boolean returnUrlsForImageAssets = false;
        public boolean requestMultipleImages = false;
        public boolean startMuted = false;
        /**
         * Defaults when no setter is called: orientation 1, aspect ratio -1, AdChoices placement
         * 0, all flags false.
         */
        public int imageOrientation = 1;
        public int mediaAspectRatio = -1;
        public int adChoicesPlacement = 0;

        public Builder() { }

        public NativeAdOptions build()
        {
            // Each call returns a new instance holding the builder's current values.
            return new NativeAdOptions(this, null);
        }

        public Builder setImageOrientation(int orientation)
        {
            imageOrientation = orientation;
            // Returning this lets setters chain, e.g. new Builder().setStartMuted(true).build().
            return this;
        }

        /** @deprecated Completely unsupported. */
        @Deprecated
        public Builder setMediaAspectRatio(int mediaAspectRatio)
        {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement)
        {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setStartMuted(boolean startMuted)
        {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setRequestMultipleImages(boolean request)
        {
            requestMultipleImages = request;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean shouldReturnUrls)
        {
            returnUrlsForImageAssets = shouldReturnUrls;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions)
        {
            this.videoOptions = videoOptions;
            return this;
        }
    }
}
