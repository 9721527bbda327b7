/*
 * Parcelable holder for one game entry: id, schedule instant with its display text, image path and
 * hint. The JSON mapper fills the public fields, the Parcel constructor and writeToParcel copy
 * them in one fixed order, and getKey names the schedule's weekday.
 */
package ent.feature.games.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GameData implements Parcelable {

    public Date schedule;

    public String scheduleString;

    public int gameId;

    public String imagePath;

    public String hint;

    /**
     * Transient and not parceled, so it is false again after JSON parsing or a Parcel round trip.
     */
    public transient boolean selected;

    public GameData() {
    }

    public GameData(Parcel in) {
        // Read order must match writeToParcel; HulaWhoData reads its own fields after these.
        gameId = in.readInt();
        schedule = (Date) in.readSerializable();
        scheduleString = in.readString();
        imagePath = in.readString();
        hint = in.readString();
    }

    public Date getSchedule() {
        return schedule;
    }

    public String getScheduleString() {
        return scheduleString;
    }

    public int getGameId() {
        return gameId;
    }

    public String getImageUrl() {
        // Prefixes the stored relative path with a fixed host.
        return "https://images.example/" + imagePath;
    }

    public String getHint() {
        return hint;
    }

    /**
     * The day of the week of the schedule in the Manila zone, e.g. "monday": the tag of the day
     * button that shows this game.
     */
    public String getKey() {
        // Locale.ENGLISH keeps the day names in English whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        // The fixed zone is UTC+8, so the weekday does not depend on the device: 20:00 UTC on a
        // Sunday is 04:00 Monday there, giving monday.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Manila"));
        return format.format(schedule).toLowerCase(Locale.ENGLISH);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeSerializable(schedule);
        dest.writeString(scheduleString);
        dest.writeString(imagePath);
        dest.writeString(hint);
    }

    public static final Creator<GameData> CREATOR = new Creator<GameData>() {
        @Override
        public GameData createFromParcel(Parcel in) {
            return new GameData(in);
        }

        @Override
        public GameData[] newArray(int size) {
            return new GameData[size];
        }
    };
}
