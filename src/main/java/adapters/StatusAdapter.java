package adapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list section of one row that shows a status message (an error, an empty list), or no row at
 * all while the message is null. Meant to be joined to the content adapters with a ConcatAdapter.
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    private CharSequence message;

    public void setMessage(@Nullable CharSequence message) {
        CharSequence old = this.message;
        this.message = message;
        if (old == null && message != null) {
            notifyItemInserted(0);
        } else if (old != null && message == null) {
            notifyItemRemoved(0);
        } else if (message != null) {
            notifyItemChanged(0);
        }
    }

    @Nullable
    public CharSequence getMessage() {
        return message;
    }

    @Override
    public int getItemCount() {
        return message == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setId(android.R.id.message);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(message);
    }
}
