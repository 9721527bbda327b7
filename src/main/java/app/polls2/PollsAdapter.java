/*
 * Shows polls in a RecyclerView with an ad placeholder at every fourth position. submitList
 * expands the incoming polls into that mixed list, using null entries to mark ad slots, and
 * getItemViewType, getItemId and the binding callbacks all rely on those nulls. Poll rows show
 * text, a restricted overlay for expired polls and a Picasso thumbnail, and they forward clicks on
 * live polls to the listener. Ad holders bind and unbind their ad as they attach to and detach
 * from the window.
 */
package app.polls2;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;
import com.squareup.picasso.Picasso;
import ent.feature.polls.api.PollItemData;
import java.util.ArrayList;
import java.util.List;
import listeners.ShowClickListener;
import app.poll.databinding.PollItemBinding;
import app.resources4.DrawableIds;

/**
 * Adapter for the polls list. An ad slot follows every three polls.
 */
public class PollsAdapter extends ListAdapter<PollItemData, RecyclerView.ViewHolder> {

  /**
   * Two polls are the same item when their ids match, and unchanged when equals holds; this lets
   * list updates move or rebind only the affected rows.
   */
  public static final DiffUtil.ItemCallback<PollItemData> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<PollItemData>() {
        @Override public boolean areContentsTheSame(PollItemData oldItem, PollItemData newItem) {
          return oldItem.equals(newItem);
        }

        @Override public boolean areItemsTheSame(PollItemData oldItem, PollItemData newItem) {
          return oldItem.getItemId() == newItem.getItemId();
        }
      };

  public final ShowClickListener<PollItemData> clickHandler;

  public PollsAdapter(ShowClickListener<PollItemData> clickHandler) {
    super(DIFF_CALLBACK);
    this.clickHandler = clickHandler;
    // Stable IDs come from getItemId below, where each ad placeholder reports its own ID.
    setHasStableIds(true);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType 1 is a poll row. Any other value, which is 10 for ad slots, gets an AdViewHolder.
    if (viewType == 1) {
      final PollItemBinding binding = PollItemBinding.inflate(LayoutInflater.from(parent.getContext()),
          parent, false);

      return new PollViewHolder(binding, clickHandler);
    } else {
      return new AdViewHolder(parent);
    }
  }

  @Override public void submitList(List<PollItemData> polls) {
    submitList(polls, null /* commitCallback */);
  }

  @Override public void submitList(List<PollItemData> polls, Runnable commitCallback) {
    if (polls == null) {
      super.submitList(null, commitCallback);
      return;
    }

    // Every fourth position is a null placeholder for an ad.
    final int size = polls.size() + (polls.size() - 1) / 3;
    // For n polls, (n - 1) / 3 slots are added, so ads sit only between polls and never at the
    // end. For example, 6 polls give 6 + 5/3 = 7 positions with an ad at index 3, and 7 polls give
    // 9 positions with ads at 3 and 7. Zero polls give 0 + (-1)/3 = 0, an empty list.
    final List<PollItemData> list = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      if ((i & 3) == 3) {
        list.add(null);
      } else {
        // i >> 2 counts the ad slots before position i, so subtracting it maps back to the poll
        // index; for example, i = 5 reads polls[4] and i = 8 reads polls[6].
        list.add(polls.get(i - (i >> 2)));
      }
    }
    super.submitList(list, commitCallback);
  }

  @Override public long getItemId(int position) {
    final PollItemData poll = getItem(position);
    // Ad slots get ids counting up from Long.MIN_VALUE by slot number, so position 3 gives
    // MIN_VALUE and position 7 gives MIN_VALUE + 1, and no two slots share an id.
    return (poll == null) ? Long.MIN_VALUE + (position >> 2) : poll.getItemId();
  }

  @Override public int getItemViewType(int position) {
    if (getItem(position) == null) {
      return 10;
    } else {
      return 1;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Ad holders are skipped here because their ad is bound when they attach to the window.
    if (holder instanceof PollViewHolder) {
      ((PollViewHolder) holder).bind(getItem(position));
    }
  }

  @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // Binding on attach and unbinding on detach ties each ad's lifetime to its visible time and
    // not to the bind cycle.
    if (holder instanceof AdViewHolder) {
      ((AdViewHolder) holder).bindAd();
    }
  }

  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof AdViewHolder) {
      ((AdViewHolder) holder).unbindAd();
    }
  }

  public static class PollViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final PollItemBinding binding;
    public final ShowClickListener<PollItemData> listener;

    /**
     * Stored by bind so that onClick acts on the item this recycled holder currently shows.
     */
    public PollItemData poll;

    public PollViewHolder(PollItemBinding binding,
                   ShowClickListener<PollItemData> listener) {
      super(binding.getRoot());
      this.binding = binding;
      this.listener = listener;
    }

    public void bind(PollItemData poll) {
      this.poll = poll;
      binding.section.setText(poll.getSection());
      binding.titleText.setText(poll.getTitleSpanned());

      if (poll.isExpired()) {
        binding.restrictedImage.setVisibility(View.VISIBLE);
        binding.restrictedText.setVisibility(View.VISIBLE);

        // Expired rows lose the ripple background and the click listener, so they give no touch
        // feedback.
        binding.getRoot().setBackground(null);
        binding.getRoot().setOnClickListener(null);
      } else {
        binding.restrictedImage.setVisibility(View.GONE);
        binding.restrictedText.setVisibility(View.GONE);

        // Resolves the theme's selectableItemBackground to a drawable resource id, so live rows
        // get the standard touch feedback.
        final TypedValue typedValue = new TypedValue();
        binding.getRoot()
            .getContext()
            .getTheme()
            .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

        binding.getRoot().setBackgroundResource(typedValue.resourceId);
        binding.getRoot().setOnClickListener(this);
      }

      Picasso.get()
          .load(poll.getPhotoUrl())
          .placeholder(DrawableIds.throbber)
          .fit()
          .centerCrop()
          .error(DrawableIds.ic_error_48)
          .into(binding.thumbnail);

      // The poll id in the transition name makes it unique per row for shared-element transitions.
      binding.thumbnail.setTransitionName("Poll Thumbnail - " + poll.getItemId());
    }

    @Override public void onClick(View view) {
      // Expired polls are ignored even if a click arrives, in line with bind removing their
      // listener.
      if (!poll.isExpired()) {
        listener.onItemClick(poll, view);
      }
    }
  }
}
