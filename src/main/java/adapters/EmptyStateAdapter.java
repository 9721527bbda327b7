/*
 * Gives a list zero or one message row: getItemCount follows whether message is null, and
 * setMessage reports each change as an insert, removal or change at position 0 so a ConcatAdapter
 * around it can update the combined list.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.R;

/**
 * One message row (layout message_item) placed before a list in a ConcatAdapter: shown while a
 * message is set (empty list, load error), no row when the message is null.
 */
public class EmptyStateAdapter extends RecyclerView.Adapter<EmptyStateAdapter.MessageViewHolder> {

    /**
     * Public, so writing the field directly skips the notifications that setMessage sends.
     */
    public CharSequence message;

    public void setMessage(CharSequence message) {
        CharSequence old = this.message;
        this.message = message;
        // Null to text inserts the row, text to null removes it, text to other text rebinds it;
        // null to null sends nothing.
        if (old == null && message != null) {
            notifyItemInserted(0);
        } else if (old != null && message == null) {
            notifyItemRemoved(0);
        } else if (message != null) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        return message == null ? 0 : 1;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast needs message_item's root view to be a TextView.
        return new MessageViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(message);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
