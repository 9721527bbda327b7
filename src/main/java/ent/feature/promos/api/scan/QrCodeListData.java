/*
 * Wraps the array of contest QR codes and passes it between Android components as a Parcelable,
 * each code flattened by the code type's own writeToParcel.
 */
package ent.feature.promos.api.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 The QR codes of a scan-to-win contest.
 */
public class QrCodeListData implements Parcelable {
    public QrCodeData[] codes;

    public QrCodeData[] getCodes() {
        return codes;
    }

    public QrCodeListData() {
    }

    public QrCodeListData(Parcel in) {
        // Rebuilt with the code CREATOR, mirroring writeTypedArray in writeToParcel; both sides
        // must use the same element type.
        this.codes = in.createTypedArray(QrCodeData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(codes, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QrCodeListData> CREATOR = new Parcelable.Creator<QrCodeListData>() {
        @Override
        public QrCodeListData createFromParcel(Parcel source) {
            return new QrCodeListData(source);
        }

        @Override
        public QrCodeListData[] newArray(int size) {
            return new QrCodeListData[size];
        }
    };
}
