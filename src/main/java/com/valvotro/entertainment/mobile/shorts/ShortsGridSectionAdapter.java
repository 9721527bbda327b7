/*
 * Lists sections, each a list of shorts items, and shows every section as a nested two-column grid
 * backed by its own ShortsGridAdapter. All inner RecyclerViews share one RecycledViewPool owned by
 * this adapter, so grid cells scrolled out of one section can be reused by another. Binding a
 * section hands its list to the holder's inner adapter, and recycling a section detaches that
 * adapter until it is bound again.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;

import databinding.ShortsGridSectionBinding;

import java.util.List;

import listeners.ShowClickListener;

public class ShortsGridSectionAdapter extends ListAdapter<List<KapusoShortsData>, ShortsGridSectionAdapter.GridSectionViewHolder> {

	public ShortsGridSectionAdapter(ShowClickListener<KapusoShortsData> showClickListener) {
		super(diffCallback);
		this.clickListener = showClickListener;
		viewPool = new RecyclerView.RecycledViewPool();
	}

	public final RecyclerView.RecycledViewPool viewPool;
	public final ShowClickListener<KapusoShortsData> clickListener;

	/**
	 * Sections are identified by their first item's id, so an empty section throws
	 * IndexOutOfBoundsException while diffing. Content uses List.equals, which compares items
	 * pairwise in order.
	 */
	public static final DiffUtil.ItemCallback<List<KapusoShortsData>> diffCallback = new DiffUtil.ItemCallback<List<KapusoShortsData>>() {
		@Override
		public boolean areContentsTheSame(List<KapusoShortsData> oldItem, List<KapusoShortsData> newItem) {
			return oldItem.equals(newItem);
		}

		@Override
		public boolean areItemsTheSame(List<KapusoShortsData> oldItem, List<KapusoShortsData> newItem) {
			return oldItem.get(0).getId() == newItem.get(0).getId();
		}
	};

	@Override
	public void submitList(List<List<KapusoShortsData>> list) {
		submitList(list, null);
	}

	@Override
	public void submitList(List<List<KapusoShortsData>> list, Runnable commitCallback) {
		if (list == null) {
			super.submitList(null, commitCallback);
		} else {
			super.submitList(list, commitCallback);
		}
	}


	@Override
	public void onBindViewHolder(@NonNull GridSectionViewHolder holder, int position) {
		List<KapusoShortsData> item = getItem(position);
		holder.bind(item);
	}


	@Override
	public GridSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ShortsGridSectionBinding showsSectionBinding = ShortsGridSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		showsSectionBinding.recyclerView.setRecycledViewPool(viewPool);

		return new GridSectionViewHolder(showsSectionBinding, clickListener);
	}


	@Override
	public void onViewRecycled(@NonNull GridSectionViewHolder holder) {
		// Setting the inner adapter to null returns its cell views to the shared pool. bind sets
		// the adapter again, so a recycled holder still works when reused.
		GridSectionViewHolder.getBinding(holder).recyclerView.setAdapter(null);
	}

	public static class GridSectionViewHolder extends RecyclerView.ViewHolder {
		public final ShortsGridSectionBinding binding;
		public final ShortsGridAdapter adapter;

		public GridSectionViewHolder(ShortsGridSectionBinding b, ShowClickListener<KapusoShortsData> clickListener) {
			super(b.getRoot());
			this.binding = b;
			// Each section holder keeps one inner grid adapter for its whole life and reuses it
			// across binds.
			adapter = new ShortsGridAdapter(clickListener);
		}

		public static ShortsGridSectionBinding getBinding(GridSectionViewHolder holder) {
			return holder.binding;
		}

		public void bind(List<KapusoShortsData> list) {
			// A new two-column GridLayoutManager replaces the previous one on every bind. The
			// adapter is reattached because onViewRecycled may have cleared it, and submitList
			// then diffs the new section against whatever this inner adapter showed before.
			GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
			binding.recyclerView.setLayoutManager(layoutManager);
			binding.recyclerView.setAdapter(adapter);

			adapter.submitList(list);
		}
	}
}
