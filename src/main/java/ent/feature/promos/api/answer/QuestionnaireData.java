/*
 * Holds a quiz's questions and minimum hearts value and passes them between Android components as
 * a Parcelable. The questions array is nested through the question type's own CREATOR.
 */
package ent.feature.promos.api.answer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 A quiz's questionnaire (answer to win): its questions and the fewest hearts an entry earns.
 */
public class QuestionnaireData implements Parcelable {
    public QuestionData[] questions;
    public int minHearts;

    public QuestionData[] getQuestions() {
        return questions;
    }

    public int getMinHearts() {
        return minHearts;
    }

    public QuestionnaireData() {
    }

    /**
     * Read order must match writeToParcel: the questions array first, then minHearts; swapping one
     * side misreads both values.
     */
    public QuestionnaireData(Parcel in) {
        this.questions = in.createTypedArray(QuestionData.CREATOR);
        this.minHearts = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each question is flattened by its own writeToParcel through writeTypedArray.
        dest.writeTypedArray(questions, flags);
        dest.writeInt(minHearts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuestionnaireData> CREATOR = new Parcelable.Creator<QuestionnaireData>() {
        @Override
        public QuestionnaireData createFromParcel(Parcel source) {
            return new QuestionnaireData(source);
        }

        @Override
        public QuestionnaireData[] newArray(int size) {
            return new QuestionnaireData[size];
        }
    };
}
