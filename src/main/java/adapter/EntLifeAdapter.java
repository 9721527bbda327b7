/*
 * Shows paged feed items in a RecyclerView: PagingDataAdapter diffs submitted pages with DIFF,
 * each row is a FeedItemViewHolder bound to the item at its position, and every holder shares the
 * one click listener. Load state listeners are wrapped into Paging's function callbacks, and a map
 * keeps each wrapper so the same callback can be removed later.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.binding2.WebItemBinding;
import app.gallery.adapter.FeedItemViewHolder;

import ent.feature.dallavio.api.AbstractDallaVioItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.ShowClickListener;

import loading.LoadStateListener;

/**
 * The paged rows of the entertainment and lifestyle listings: one feed item row per article,
 * gallery or video; a tap goes to the click listener. Load state listeners are told the refresh
 * state.
 */
public class EntLifeAdapter extends PagingDataAdapter<AbstractDallaVioItem, RecyclerView.ViewHolder> {

    public static final DiffUtil.ItemCallback<AbstractDallaVioItem> DIFF = new DiffUtil.ItemCallback<AbstractDallaVioItem>() {
        @Override
        public boolean areItemsTheSame(AbstractDallaVioItem oldItem, AbstractDallaVioItem newItem) {
            // Same row when the ids match, so an edited item keeps its row and is rebound rather
            // than removed and inserted again.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(AbstractDallaVioItem oldItem, AbstractDallaVioItem newItem) {
            // The row is rebound only when equals reports a change.
            return oldItem.equals(newItem);
        }
    };

    public final ShowClickListener<AbstractDallaVioItem> clickListener;
    /**
     * Keyed by the caller's listener; the value is the exact lambda registered with Paging, which
     * removeLoadStateListener needs in order to find it.
     */
    private final Map<LoadStateListener, Function1<CombinedLoadStates, Unit>> stateListeners = new HashMap<>();

    public EntLifeAdapter(ShowClickListener<AbstractDallaVioItem> clickListener) {
        super(DIFF);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WebItemBinding binding = WebItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FeedItemViewHolder<AbstractDallaVioItem>(binding, clickListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbstractDallaVioItem item = getItem(position);
        // getItem can return null for a placeholder whose page is not loaded yet; such a row is
        // left unbound.
        if (item != null) {
            ((FeedItemViewHolder<AbstractDallaVioItem>) holder).bind(item);
        }
    }

    public void submitItems(Lifecycle lifecycle, PagingData<AbstractDallaVioItem> data) {
        submitData(lifecycle, data);
    }

    public void addStateListener(LoadStateListener listener) {
        Function1<CombinedLoadStates, Unit> forward = states -> {
            // Only the refresh state is passed on; append and prepend states are dropped.
            listener.onStateChanged(states.getRefresh());
            return Unit.INSTANCE;
        };
        stateListeners.put(listener, forward);
        addLoadStateListener(forward);
    }

    public void removeStateListener(LoadStateListener listener) {
        Function1<CombinedLoadStates, Unit> forward = stateListeners.remove(listener);
        // A listener never added, or already removed, finds no wrapper and is ignored.
        if (forward != null) {
            removeLoadStateListener(forward);
        }
    }
}
