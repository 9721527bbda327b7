/*
 * Carries one show's progress: the show id and path, the last episode watched and last episode
 * completed, the watched episode's title, and a last-update time. The two setters stamp
 * lastUpdated with the current time whenever progress changes. Records compare equal by id alone.
 * A record can be copied, built from a ShowData, or sent through a Parcel.
 */
package ent.feature.evdano.db;

import android.os.Parcel;
import android.os.Parcelable;

import ent.feature.evdano.api.ShowData;

/**
 * Watch progress of a show, stored in the records table.
 */
public class WatchRecord implements Parcelable {

    /**
     * equals() and hashCode() use only this field, so two records with the same id but different
     * progress are treated as duplicates in sets and maps.
     */
    public final long id;

    public final String path;

    public long lastEpisodeWatched;

    public long lastEpisodeCompleted;

    /**
     * Holds milliseconds since the epoch when set by a setter.
     * ContinueWatchingManager.resetAndInsertRecords() sets it to 0 on copies.
     */
    public long lastUpdated;

    public String lastEpisodeWatchedTitle;

    public WatchRecord(long id, String path, long lastEpisodeWatched,
                       long lastEpisodeCompleted,
                       long lastUpdated,
                       String lastEpisodeWatchedTitle) {
        this.id = id;
        this.path = path;
        this.lastEpisodeWatched = lastEpisodeWatched;
        this.lastEpisodeCompleted = lastEpisodeCompleted;
        this.lastUpdated = lastUpdated;
        this.lastEpisodeWatchedTitle = lastEpisodeWatchedTitle;
    }

    public long getLastEpisodeCompleted() {
        return lastEpisodeCompleted;
    }

    public long getLastEpisodeWatched() {
        return lastEpisodeWatched;
    }

    public String getLastEpisodeWatchedTitle() {
        return lastEpisodeWatchedTitle;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getPath() {
        return path;
    }

    /**
     * Changing progress through either setter refreshes lastUpdated. Assigning the public fields
     * directly does not.
     */
    public void setLastEpisodeCompleted(long lastEpisodeCompleted) {
        this.lastEpisodeCompleted = lastEpisodeCompleted;
        lastUpdated = System.currentTimeMillis();
    }

    public void setLastEpisodeWatched(long lastEpisodeWatched, String title) {
        this.lastEpisodeWatched = lastEpisodeWatched;
        lastEpisodeWatchedTitle = title;
        lastUpdated = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain WatchRecord, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        WatchRecord other = (WatchRecord)obj;
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the read order in WatchRecord(Parcel). Swapping two of the
        // long writes would silently exchange their values on the reading side.
        parcel.writeLong(id);
        parcel.writeString(path);
        parcel.writeLong(lastEpisodeWatched);
        parcel.writeLong(lastEpisodeCompleted);
        parcel.writeLong(lastUpdated);
        parcel.writeString(lastEpisodeWatchedTitle);
    }

    public static final Creator<WatchRecord> CREATOR = new Creator<WatchRecord>() {
        public WatchRecord createFromParcel(Parcel in) {
            return new WatchRecord(in);
        }

        public WatchRecord[] newArray(int size) {
            return new WatchRecord[size];
        }
    };

    public WatchRecord(Parcel in) {
        id = in.readLong();
        path = in.readString();
        lastEpisodeWatched = in.readLong();
        lastEpisodeCompleted = in.readLong();
        lastUpdated = in.readLong();
        lastEpisodeWatchedTitle = in.readString();
    }

    /**
     * Copies every field, so resetAndInsertRecords() can zero lastUpdated without touching the
     * caller's records.
     */
    public WatchRecord(final WatchRecord other) {
        this.id = other.id;
        this.path = other.path;
        this.lastEpisodeWatched = other.lastEpisodeWatched;
        this.lastEpisodeCompleted = other.lastEpisodeCompleted;
        this.lastUpdated = other.lastUpdated;
        this.lastEpisodeWatchedTitle = other.lastEpisodeWatchedTitle;
    }

    /**
     * Only the id and path come from the show. The episode fields and lastUpdated start at 0 and
     * the title at null, and insertRecord() in ContinueWatchingManager uses this as the record for
     * a show with no saved progress.
     */
    public WatchRecord(final ShowData showData) {
        this.id = showData.getId();
        this.path = showData.getUrlPrefix();
    }
}
