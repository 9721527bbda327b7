/*
 * Holds one contest QR code and passes it between Android components as a Parcelable, with the two
 * times carried as serialized Date objects.
 */
package ent.feature.promos.api.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 One QR code of a scan-to-win contest: its value, validity window and reward.
 */
public class QrCodeData implements Parcelable {
    public int codeId;
    public String code;
    public int codeValue;
    public int hearts;
    public String couponUrl;
    public Date startTime;
    public Date endTime;

    public int getCodeId() {
        return codeId;
    }

    public String getCode() {
        return code;
    }

    public int getCodeValue() {
        return codeValue;
    }

    public int getHearts() {
        return hearts;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public QrCodeData() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: codeId, code, codeValue, hearts,
     * couponUrl, startTime, endTime; any change to one side must be mirrored on the other.
     */
    public QrCodeData(Parcel in) {
        this.codeId = in.readInt();
        this.code = in.readString();
        this.codeValue = in.readInt();
        this.hearts = in.readInt();
        this.couponUrl = in.readString();
        // readSerializable returns Object, so the cast is needed; it holds because writeToParcel
        // puts a Date in this slot.
        this.startTime = (Date) in.readSerializable();
        this.endTime = (Date) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codeId);
        dest.writeString(code);
        dest.writeInt(codeValue);
        dest.writeInt(hearts);
        dest.writeString(couponUrl);
        // Date is Serializable, so the times go through writeSerializable rather than as a plain
        // number.
        dest.writeSerializable(startTime);
        dest.writeSerializable(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QrCodeData> CREATOR = new Parcelable.Creator<QrCodeData>() {
        @Override
        public QrCodeData createFromParcel(Parcel source) {
            return new QrCodeData(source);
        }

        @Override
        public QrCodeData[] newArray(int size) {
            return new QrCodeData[size];
        }
    };
}
