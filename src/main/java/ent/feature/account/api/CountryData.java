/*
 * Parcelable value for a country, holding its code, name and regions, ordered by name. Instances
 * come from the JSON mapper or from a Parcel. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. equals and hashCode use all three fields, while compareTo uses only
 * the name.
 */
package ent.feature.account.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

/**
 * One country of the countries list (CountryListApi): its ISO code, its name and its regions. The
 * profile form looks countries up by name with NAME_COMPARATOR.
 */
public class CountryData implements Parcelable, Comparable<CountryData> {
    /**
     * Case-insensitive, so "france" and "France" compare as equal and sort together.
     */
    public static final Comparator<String> NAME_COMPARATOR = String.CASE_INSENSITIVE_ORDER;

    public String code;
    public String name;
    public String[] regions;

    public CountryData() {
    }

    protected CountryData(Parcel in) {
        code = in.readString();
        name = in.readString();
        // The order must match writeToParcel (code, name, regions); changing one without the other
        // misreads the Parcel.
        regions = in.createStringArray();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String[] getRegions() {
        // Returns an empty array in place of null so callers can iterate without a check. A
        // non-null array is returned itself, not a copy.
        return regions == null ? new String[0] : regions;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CountryData)) {
            return false;
        }
        CountryData other = (CountryData) o;
        return Objects.equals(code, other.code) && Objects.equals(name, other.name) && Arrays.equals(regions, other.regions);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the regions' contents, which matches Arrays.equals in equals, so
        // equal instances give equal hashes.
        return Objects.hash(code, name) * 31 + Arrays.hashCode(regions);
    }

    /** By name, in NAME_COMPARATOR's order (the profile form sorts and then binary-searches the names). */
    @Override
    public int compareTo(CountryData other) {
        // String.valueOf turns a null name into the text "null", so a country without a name sorts
        // as if it were named "null" instead of throwing.
        return NAME_COMPARATOR.compare(String.valueOf(name), String.valueOf(other.name));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeStringArray(regions);
    }

    public static final Creator<CountryData> CREATOR = new Creator<CountryData>() {
        @Override
        public CountryData createFromParcel(Parcel in) {
            return new CountryData(in);
        }

        @Override
        public CountryData[] newArray(int size) {
            return new CountryData[size];
        }
    };
}
