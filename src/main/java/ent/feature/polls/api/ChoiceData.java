package ent.feature.polls.api;

/**
 * One option of a poll question: its id, its text and, in the results file, its vote count.
 */
public class ChoiceData {
    public int id;
    public String text;
    public int votes;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChoiceData that = (ChoiceData) o;
        return id == that.id && votes == that.votes && java.util.Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, text, votes);
    }
}
