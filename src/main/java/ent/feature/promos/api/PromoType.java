/*
 * Lists the promo kinds the app handles; each constant holds the numeric code the server sends, a
 * slug, the image folder that PromoData puts into image URLs, whether it counts as a contest, and
 * a duration in milliseconds. PromoData.TypeConverter scans values() for a matching code and falls
 * back to UNSUPPORTED, whose slug and folder are null.
 */
package ent.feature.promos.api;

import java.util.concurrent.TimeUnit;

/**
 Kinds of promo known to the app, with their server code, slug and image folder
 */
public enum PromoType {
    ANSWER_TO_WIN((byte) 7, "answertowin", "engage/quiz/images/", false, 0L),

    PIC_TO_WIN((byte) 3, "pictowin", "engage/contest/images/", true, 0L),

    SCAN_TO_WIN((byte) 8, "scantowin", "engage/contest/images/", true, 0L),

    /**
     * Seven minutes, stored as 420000 ms; every other constant passes 0.
     */
    SHAKE_TO_WIN((byte) 6, "shaketowin", "engage/contest/images/", false, TimeUnit.MINUTES.toMillis(7)),

    /**
     Fallback for codes unknown to this version of the app
     */
    UNSUPPORTED((byte) -1, null, null, false, 0);

    PromoType(byte code, String slug, String imageFolder, boolean isContest, long duration) {
        this.code = code;
        this.slug = slug;
        this.imageFolder = imageFolder;
        this.durationMillis = duration;
        contest = isContest;
    }

    public static PromoType[] all() {
        return new PromoType[]{ANSWER_TO_WIN, PIC_TO_WIN, SCAN_TO_WIN, SHAKE_TO_WIN, UNSUPPORTED};
    }

    public String getSlug() {
        return slug;
    }

    public byte getCode() {
        return code;
    }

    public boolean isContest() {
        return contest;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public String getImageFolder() {
        return imageFolder;
    }

    public final byte code;
    public final String slug;
    public final String imageFolder;
    public final long durationMillis;
    public final boolean contest;
}
