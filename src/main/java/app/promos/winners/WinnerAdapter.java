/*
 * Shows WinnerData rows in the same checkable row layout the email list uses. Each row's text is
 * the winner's summary, and the row is checked when the winner's decoded email equals the selected
 * email.
 */
package app.promos.winners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import ent.feature.promos.api.answer.WinnerData;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder> {

    public final List<WinnerData> winners;
    public final String selectedEmail;

    public WinnerAdapter(List<WinnerData> winners, String selectedEmail) {
        this.winners = winners;
        this.selectedEmail = selectedEmail;
    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {
        holder.bind(winners.get(position), selectedEmail);
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with false for attach leaves adding the row to RecyclerView, while the parent
        // still supplies layout params.
        return new WinnerViewHolder(inflater.inflate(LayoutIds.winner_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }

    public static class WinnerViewHolder extends RecyclerView.ViewHolder {

        public WinnerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * getDecodedEmail is the receiver of equals, so a null decoded email throws, while a null
         * selectedEmail just leaves the row unchecked.
         */
        public void bind(WinnerData winner, String selectedEmail) {
            ((CheckedTextView)itemView).setChecked(winner.getDecodedEmail().equals(selectedEmail));
            ((CheckedTextView)itemView).setText(winner.getSummary());
        }
    }
}
