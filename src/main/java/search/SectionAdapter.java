/*
 * Base adapter for a search section that has at most one row. The row exists only while the item
 * list is non-empty, and its holder passes the whole list to a ListAdapter nested inside the row.
 * setItems compares the old and new lists and sends a single insert, change or remove notification
 * for position 0. Subclasses supply onCreateViewHolder.
 */
package search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.search.api.WebItem;

import java.util.Collections;
import java.util.List;

public abstract class SectionAdapter<VH extends SectionAdapter.SectionViewHolder>
    extends RecyclerView.Adapter<VH> {

  public List<WebItem> items = Collections.EMPTY_LIST;

  @Override
  public void onBindViewHolder(VH holder, int position) {
    holder.bind(items);
  }

  public void setItems(List<WebItem> newItems) {
    // Equal lists send no notification. For example, going from empty to three items inserts row
    // 0, from three items to two changes it, and from two items to empty removes it.
    if (!newItems.equals(items)) {
      List<WebItem> oldItems = items;
      items = newItems;

      if (!newItems.isEmpty()) {
        if (oldItems.isEmpty()) {
          notifyItemInserted(0);
        } else {
          notifyItemChanged(0);
        }
      } else if (!oldItems.isEmpty()) {
        notifyItemRemoved(0);
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.isEmpty() ? 0 : 1;
  }

  public static class SectionViewHolder extends RecyclerView.ViewHolder {
    public final ListAdapter<WebItem, ? extends RecyclerView.ViewHolder>
        adapter;

    public SectionViewHolder(
        @NonNull View itemView,
        ListAdapter<WebItem, ? extends RecyclerView.ViewHolder> adapter
    ) {
      super(itemView);
      this.adapter = adapter;
      // The row layout must contain a RecyclerView with the id android.R.id.list.
      RecyclerView recyclerView = itemView.findViewById(android.R.id.list);
      recyclerView.setAdapter(adapter);
    }

    public void bind(List<WebItem> items) {
      adapter.submitList(items);
    }
  }
}
