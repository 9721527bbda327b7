/*
 * Holds one poll question with its choices; tally derives the total vote count and the text of the
 * leading choice or choices.
 */
package ent.feature.polls.api;

/**
 * Data model for Entertainment polling API questions.
 */
public class QuestionData {
    public int questionId;
    public ChoiceData[] options;
    public String question;

    public transient int totalVotes;
    public transient String leadingChoiceText;

    public String getLeadingChoiceText() {
        return leadingChoiceText;
    }

    public int getQuestionId() {
        return questionId;
    }

    public ChoiceData[] getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    /**
     * Example with votes 3, 5 and 5 for choices A, B and C: totalVotes is 13 and leadingChoiceText
     * is "B\nC", because a larger count replaces the text and a tie appends on a new line. Choices
     * with 0 votes never lead, so all-zero votes leave the text empty.
     */
    public void tally() {
        ChoiceData choice;
        int currentHighestVotes = 0;
        totalVotes = 0;
        leadingChoiceText = "";
        // A question without options gets an empty array, so the screens can list it.
        if (options == null) {
            options = new ChoiceData[0];
        }
        for (int i = 0; i < options.length; i++) {
            choice = options[i];
            totalVotes += choice.getVotes();
            if (currentHighestVotes <= choice.getVotes() && choice.getVotes() != 0) {
                if (currentHighestVotes == choice.getVotes()) {
                    leadingChoiceText += "\n" + choice.getText();
                } else {
                    leadingChoiceText = choice.getText();
                }
                currentHighestVotes = choice.getVotes();
            }
        }
    }
}
