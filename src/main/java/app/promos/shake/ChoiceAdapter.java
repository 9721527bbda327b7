/*
 * Renders choices as TextViews with a start icon, in one of two modes set by revealed. Before
 * reveal every row is enabled and shows the layout's own icon. Once revealed every row is
 * disabled, the correct choice shows the correct icon and a wrong selection shows the incorrect
 * one. Neither setter refreshes the list, so rows change only when getView runs again.
 */
package app.promos.shake;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ent.feature.promos.api.answer.ChoiceData;

import app.resources7.DrawableResources;
import app.resources.LayoutIds;

import androidx.appcompat.content.res.AppCompatResources;

public class ChoiceAdapter extends ArrayAdapter<ChoiceData> {

    /**
     * -1 means no selection; no row has that position, so no incorrect icon is drawn.
     */
    public int selectedPosition = -1;

    public boolean revealed = false;

    public ChoiceAdapter(@NonNull Context context) {
        // The resource id is 0 because getView inflates its own layout.
        super(context, 0);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !revealed;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    @Override
    public long getItemId(int position) {
        if (position >= 0 && position < getCount()) {
            ChoiceData item = getItem(position);
            // The answer id doubles as the item id, which hasStableIds declares fixed per item.
            // Positions outside the list give -1.
            return item.getAnswerId();
        }
        return -1;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View root = convertView;
        TextView choice = (TextView) root;
        if (root == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            root = inflater.inflate(LayoutIds.answer_choice_item, parent, false);
            choice = (TextView) root;

            // keep the layout's initial start drawable in the tag so it can be restored when the view is reused
            Drawable drawable = choice.getCompoundDrawablesRelative()[0];
            choice.setTag(drawable);
        }

        ChoiceData entry = getItem(position);

        //noinspection ConstantConditions
        choice.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) choice.getTag(), null, null, null);

        choice.setText(entry.getText());

        if (revealed) {
            // The correct choice takes precedence: if it is also the selection, only the correct
            // icon shows. Example: with selection 2 and the answer at 0, row 0 shows correct, row
            // 2 incorrect and the rest plain.
            if (entry.isAnswer()) {
                Drawable icon = AppCompatResources.getDrawable(getContext(), DrawableResources.choice_correct);
                choice.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                return root;
            }
            if (position == selectedPosition) {
                Drawable icon = AppCompatResources.getDrawable(getContext(), DrawableResources.choice_incorrect);
                choice.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            }
        }

        return root;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
