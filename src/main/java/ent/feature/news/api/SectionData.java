/*
 * Holds one section name and carries it between Android components as a Parcelable; its JSON
 * mapping is done by the separate mapper class.
 */
package ent.feature.news.api;

import android.os.Parcel;
import android.os.Parcelable;

class SectionData implements Parcelable
{
    public static final Parcelable.Creator<SectionData> CREATOR = new Parcelable.Creator<SectionData>()
    {
        @Override
        public SectionData createFromParcel(final Parcel source)
        {
            return new SectionData(source);
        }

        @Override
        public SectionData[] newArray(final int size)
        {
            return new SectionData[size];
        }
    };

    public String sectionName;

    public SectionData()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.sectionName);
    }

    /**
     * Reads back the single string that writeToParcel writes, so both must keep the same field
     * order if fields are added. A null name round-trips as null.
     */
    public SectionData(final Parcel in)
    {
        this.sectionName = in.readString();
    }
}
