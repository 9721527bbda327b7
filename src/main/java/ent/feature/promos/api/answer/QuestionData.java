/*
 * Holds one quiz question and carries it between Android components as a Parcelable; the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package ent.feature.promos.api.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 One quiz question (answer to win): its text, picture and choices.
 */
public class QuestionData implements Parcelable {
    public String question;
    public String imageUrl;
    public ChoiceData[] choices;

    public String getQuestion() {
        return question;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ChoiceData[] getChoices() {
        return choices;
    }

    public QuestionData() {
    }

    /**
     * Read order must stay in step with writeToParcel: question, imageUrl, then choices;
     * reordering either side shifts every later field.
     */
    public QuestionData(Parcel in) {
        this.question = in.readString();
        this.imageUrl = in.readString();
        this.choices = in.createTypedArray(ChoiceData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(imageUrl);
        // Written with writeTypedArray so that createTypedArray with the choice CREATOR can
        // rebuild the array on the other side.
        dest.writeTypedArray(choices, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuestionData> CREATOR = new Parcelable.Creator<QuestionData>() {
        @Override
        public QuestionData createFromParcel(Parcel source) {
            return new QuestionData(source);
        }

        @Override
        public QuestionData[] newArray(int size) {
            return new QuestionData[size];
        }
    };
}
