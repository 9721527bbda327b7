/*
 * Holds one answer choice of a question and can be passed between Android components as a
 * Parcelable; its fields are filled either by the JSON mapper or from a Parcel.
 */
package ent.feature.promos.api.answer;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceData implements Parcelable {

    public int answerId;

    public String text;

    public byte answerFlag;


    public int getAnswerId() {
        return answerId;
    }

    public String getText() {
        return text;
    }

    /**
     * Only the exact value 1 marks the correct answer; 0, 2 or -1 all give false.
     */
    public boolean isAnswer() {
        return answerFlag == 1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.answerId);
        dest.writeString(this.text);
        dest.writeByte(this.answerFlag);
    }

    public ChoiceData() {
    }

    /**
     * Reads in the same order that writeToParcel writes (id, text, flag); changing one order
     * without the other scrambles the fields.
     */
    public ChoiceData(Parcel in) {
        this.answerId = in.readInt();
        this.text = in.readString();
        this.answerFlag = in.readByte();
    }

    public static final Parcelable.Creator<ChoiceData> CREATOR = new Parcelable.Creator<ChoiceData>() {
        @Override
        public ChoiceData createFromParcel(Parcel source) {
            return new ChoiceData(source);
        }

        @Override
        public ChoiceData[] newArray(int size) {
            return new ChoiceData[size];
        }
    };
}
