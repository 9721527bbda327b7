/*
 * Holds one watchlist entry as an id, a path and a last-updated time in milliseconds. It is passed
 * between components as a Parcelable and stored as a row by the watchlist DAO. Two entries are
 * equal when their ids are equal, whatever their path or time.
 */
package ent.feature.evdano.db.watchlist;

import android.os.Parcel;
import android.os.Parcelable;

import ent.feature.evdano.api.ShowData;

public class WatchList implements Parcelable {
    public final long id;

    public final String path;

    /**
     * This field is the only one that can change. While it is 0, the entry is left out of
     * `loadRecent`.
     */
    public long lastUpdated;

    public WatchList(long id, String path, long lastUpdated) {
        this.id = id;
        this.path = path;
        this.lastUpdated = lastUpdated;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getPath() {
        return path;
    }

    /**
     * Sets the time to the current wall-clock milliseconds, which makes the entry count as the
     * newest for `loadRecent` once it is saved.
     */
    public void touchLastUpdated() {
        this.lastUpdated = System.currentTimeMillis();
    }

    /**
     * Equality uses the same class and the same id only. `hashCode` hashes the id alone, so the
     * two stay consistent in hash-based collections.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other == null || getClass() != other.getClass()) return false;

        return this.id == ((WatchList) other).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order id, path, lastUpdated. The Parcel constructor must read them
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeLong(lastUpdated);
    }

    public static final Parcelable.Creator<WatchList> CREATOR = new Parcelable.Creator<WatchList>() {
        @Override
        public WatchList createFromParcel(Parcel source) {
            return new WatchList(source);
        }

        @Override
        public WatchList[] newArray(int size) {
            return new WatchList[size];
        }
    };

    /**
     * `lastUpdated` is not set here, so it stays 0. Until `touchLastUpdated` runs, `loadRecent`
     * does not return this entry.
     */
    public WatchList(ShowData show) {
        this.id = show.getId();
        this.path = show.getUrlPrefix();
    }

    public WatchList(Parcel in) {
        id = in.readLong();
        path = in.readString();
        lastUpdated = in.readLong();
    }
}
