/*
 * Lists sections, each a list of shorts items, and renders every section under a fixed "Shorts"
 * heading as a nested list driven by its own ShortsAdapter. One RecycledViewPool owned by this
 * adapter is shared by all inner RecyclerViews, so thumbnail holders can move between sections.
 * The inner layout manager comes from the section layout rather than being set in code. Recycling
 * a section detaches its inner adapter until the next bind.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;

import databinding.ShortsSectionBinding;

import java.util.List;

import listeners.ShowClickListener;

public class ShortsSectionAdapter extends ListAdapter<List<KapusoShortsData>, ShortsSectionAdapter.SectionViewHolder> {

	public ShortsSectionAdapter(ShowClickListener<KapusoShortsData> showClickListener) {
		super(diffCallback);
		this.clickListener = showClickListener;
		viewPool = new RecyclerView.RecycledViewPool();
	}

	public final RecyclerView.RecycledViewPool viewPool;
	public final ShowClickListener<KapusoShortsData> clickListener;

	/**
	 * Identity uses the first item's id, so every section must hold at least one item or get(0)
	 * throws during diffing. Content is List.equals, compared item by item in order.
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
	public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
		List<KapusoShortsData> item = getItem(position);
		holder.bind(item);
	}


	@Override
	public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ShortsSectionBinding showsSectionBinding = ShortsSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		showsSectionBinding.recyclerView.setRecycledViewPool(viewPool);

		return new SectionViewHolder(showsSectionBinding, clickListener);
	}


	@Override
	public void onViewRecycled(@NonNull SectionViewHolder holder) {
		// Detaching the inner adapter sends its rows back to the shared pool; bind reattaches it.
		SectionViewHolder.getBinding(holder).recyclerView.setAdapter(null);
	}

	public static class SectionViewHolder extends RecyclerView.ViewHolder {
		public final ShortsSectionBinding binding;
		public final ShortsAdapter adapter;
		public final LinearLayoutManager layoutManager;

		public SectionViewHolder(ShortsSectionBinding b, ShowClickListener<KapusoShortsData> clickListener) {
			super(b.getRoot());
			this.binding = b;
			adapter = new ShortsAdapter(clickListener);
			// The layout manager is whatever the section layout declares on its RecyclerView. The
			// cast fails unless that is a LinearLayoutManager or a subclass, and if none is
			// declared the field stays null.
			layoutManager = (LinearLayoutManager) b.recyclerView.getLayoutManager();
		}

		public static ShortsSectionBinding getBinding(SectionViewHolder holder) {
			return holder.binding;
		}

		public void bind(List<KapusoShortsData> list) {
			binding.title.setText("Shorts");

			// The adapter is set on each bind because onViewRecycled may have cleared it.
			// submitList then diffs this section against the one the inner adapter held before.
			binding.recyclerView.setAdapter(adapter);
			adapter.submitList(list);

		}
	}
}
