/*
 * Binds shorts items to grid cells that show a title and a thumbnail. ListAdapter diffs each
 * submitted list against the last, so only changed cells rebind. Items are matched by getId() and
 * compared with equals. Every holder gets the adapter's single click listener and reports the item
 * it last bound when its cell is tapped; ShortsGridSectionAdapter creates one of these adapters
 * per grid section.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsData;
import com.squareup.picasso.Picasso;

import databinding.ShortsGridItemBinding;

import java.util.List;

import listeners.ShowClickListener;

import app.resources5.DrawableRes;

import org.apache.commons.lang3.StringUtils;

public class ShortsGridAdapter extends ListAdapter<KapusoShortsData, RecyclerView.ViewHolder> {

	public ShortsGridAdapter(ShowClickListener<KapusoShortsData> clickListener) {
		super(diffCallback);
		this.clickListener = clickListener;
	}

	public final ShowClickListener<KapusoShortsData> clickListener;

	/**
	 * Identity compares ids with ==, and content equality uses KapusoShortsData.equals. An item
	 * whose other fields change keeps its cell but is rebound.
	 */
	public static final DiffUtil.ItemCallback<KapusoShortsData> diffCallback = new DiffUtil.ItemCallback<KapusoShortsData>() {
		@Override
		public boolean areContentsTheSame(KapusoShortsData oldItem, KapusoShortsData newItem) {
			return oldItem.equals(newItem);
		}

		@Override
		public boolean areItemsTheSame(KapusoShortsData oldItem, KapusoShortsData newItem) {
			return oldItem.getId() == newItem.getId();
		}
	};

	@Override
	public void submitList(List<KapusoShortsData> list) {
		submitList(list, null);
	}

	@Override
	public void submitList(List<KapusoShortsData> list, Runnable commitCallback) {
		if (list == null) {
			super.submitList(null, commitCallback);
		} else {
			super.submitList(list, commitCallback);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ShortsGridItemBinding shortsGridItemBinding = ShortsGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

		return new ViewHolder(shortsGridItemBinding, clickListener);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
		KapusoShortsData item = getItem(position);
		((ViewHolder)holder).bind(item);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final ShortsGridItemBinding binding;
		public final ShowClickListener<KapusoShortsData> clickListener;

		public KapusoShortsData item;

		public ViewHolder(ShortsGridItemBinding b, ShowClickListener<KapusoShortsData> clickListener) {
			super(b.getRoot());
			this.binding = b;
			this.clickListener = clickListener;

			// The listener is set once on the whole cell. The item field changes on each bind, so
			// a tap reports the current item.
			binding.getRoot().setOnClickListener(this);
		}

		public void bind(KapusoShortsData item) {
			this.item = item;

			binding.title.setText(item.getTitle());

			// This load has no fit, crop or corner transformation, so sizing is left to the
			// ImageView, and the throbber covers both loading and failure. A blank URL instead
			// cancels any pending request on the reused view and shows the error icon.
			if (StringUtils.isNotBlank(item.getImageUrl())) {
				Picasso.get()
						.load(item.getImageUrl())
						.placeholder(DrawableRes.throbber)
						.error(DrawableRes.throbber)
						.into(binding.thumbnail);
			} else {
				Picasso.get().cancelRequest(binding.thumbnail);
				binding.thumbnail.setImageResource(DrawableRes.ic_error_48);
			}
		}

		@Override
		public void onClick(View view) {
			clickListener.onItemClick(item, view);
		}
	}
}
