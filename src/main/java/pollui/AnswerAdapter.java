/*
 * Backs a list of one poll question's options. setQuestion swaps in the question's option array
 * and notifies the list. Each row shows one option's text and uses that option's id as its row id.
 */
package pollui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvotro.entertainment.mobile.R;

import ent.feature.polls.api.ChoiceData;
import ent.feature.polls.api.QuestionData;

/**
 * Lists the options of one poll question as single-choice rows; list position = option index.
 */
public class AnswerAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until setQuestion is called.
     */
    public ChoiceData[] options = new ChoiceData[0];

    public AnswerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setQuestion(QuestionData question) {
        options = question.getOptions();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public ChoiceData getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the option ids, and hasStableIds below declares them stable.
        return options[position].getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; the root of the inflated layout is cast to
        // TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.poll_choice_item, parent, false));
        view.setText(options[position].getText());
        return view;
    }
}
