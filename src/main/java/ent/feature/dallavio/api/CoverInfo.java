/*
 * Describes an article's cover media, meaning an image, video identifiers and an embed code, along
 * with two derived URLs. prepareEmbed turns embedCode into embedUrl and runs after both JSON
 * parsing and Parcel restore. buildImageUrl needs a base path, so the owning ArticleData calls it
 * from initDerivedFields.
 */
package ent.feature.dallavio.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.article.ArticleUtils;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

/**
 * Cover media of an article. The parcel carries image, imageOrientation, percentage,
 * backgroundPosition, videoId, youtubeId, embedCode, coverType and videoSource.
 */
public class CoverInfo implements Parcelable {
    public String image;
    public byte imageOrientation;
    public String videoId;
    public String embedCode;
    public String youtubeId;
    public byte percentage;
    public String backgroundPosition;
    public byte coverType;
    public byte videoSource;
    /**
     * Derived and not parcelled. The Parcel constructor rebuilds embedUrl; fullImageUrl is rebuilt
     * only when the owner calls buildImageUrl.
     */
    public transient String embedUrl;
    public transient String fullImageUrl;

    public byte getCoverType() {
        return coverType;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public byte getVideoSource() {
        return videoSource;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void prepareEmbed() {
        // Logs the raw embed code at debug level, then extracts the iframe source from it.
        Timber.d(embedCode);
        embedUrl = ArticleUtils.extractIframeSrc(embedCode);
    }

    public void buildImageUrl(String basePath) {
        if(StringUtils.isNotEmpty(image)) {
            // Unlike ArticleData.isOriginal, the original/ folder here needs both percentage 0 and
            // backgroundPosition exactly "0". Example: basePath "entertainment/articles/",
            // percentage 0, backgroundPosition "50", imageOrientation 1 and image "c.jpg" give
            // entertainment/articles/1200_675_c.jpg after the host. An empty image leaves
            // fullImageUrl unchanged.
            fullImageUrl = "https://images.broadcaster.example/" + basePath + ((percentage==0 && "0".equals(backgroundPosition)) ? "original/" : (imageOrientation==1 ? "1200_675_" : "900_675_")) + image;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order differs from the field declaration order, and the Parcel constructor
        // must read in exactly this order.
        out.writeString(image);
        out.writeByte(imageOrientation);
        out.writeByte(percentage);
        out.writeString(backgroundPosition);
        out.writeString(videoId);
        out.writeString(youtubeId);
        out.writeString(embedCode);
        out.writeByte(coverType);
        out.writeByte(videoSource);
    }

    public CoverInfo() {
    }

    public CoverInfo(Parcel in) {
        image = in.readString();
        imageOrientation = in.readByte();
        percentage = in.readByte();
        backgroundPosition = in.readString();
        videoId = in.readString();
        youtubeId = in.readString();
        embedCode = in.readString();
        coverType = in.readByte();
        videoSource = in.readByte();

        prepareEmbed();
    }

    public static final Parcelable.Creator<CoverInfo> CREATOR = new Parcelable.Creator<CoverInfo>() {
        @Override
        public CoverInfo createFromParcel(Parcel in) {
            return new CoverInfo(in);
        }

        @Override
        public CoverInfo[] newArray(int size) {
            return new CoverInfo[size];
        }
    };
}
