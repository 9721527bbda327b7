/*
 * Shows shorts items as thumbnail-only rows in a RecyclerView via ListAdapter, which diffs each
 * submitted list and rebinds only changed rows. Items match by getId() and count as unchanged when
 * equals returns true. Each holder keeps its last bound item and reports it to the shared
 * listener, but only taps on the thumbnail are wired, not the whole row.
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
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import databinding.ShortsItemBinding;

import java.util.List;

import listeners.ShowClickListener;

import app.resources5.DimenRes;
import app.resources5.DrawableRes;

import org.apache.commons.lang3.StringUtils;

public class ShortsAdapter extends ListAdapter<KapusoShortsData, RecyclerView.ViewHolder> {

	public ShortsAdapter(ShowClickListener<KapusoShortsData> clickListener) {
		super(diffCallback);
		this.clickListener = clickListener;
	}

	public final ShowClickListener<KapusoShortsData> clickListener;

	/**
	 * Identity compares ids with ==. Content relies on KapusoShortsData.equals, so which field
	 * changes cause a rebind depends on that class.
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
	public ShortsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each holder gets its own row binding, inflated unattached because RecyclerView adds the
		// view itself.
		ShortsItemBinding shortsItemBinding = ShortsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

		return new ShortsViewHolder(shortsItemBinding, clickListener);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast matches onCreateViewHolder, which only creates ShortsViewHolder.
		KapusoShortsData item = getItem(position);
		((ShortsViewHolder)holder).bind(item);
	}

	public static class ShortsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final ShortsItemBinding binding;
		public final ShowClickListener<KapusoShortsData> clickListener;

		public KapusoShortsData item;

		public ShortsViewHolder(ShortsItemBinding b, ShowClickListener<KapusoShortsData> clickListener) {
			super(b.getRoot());
			this.binding = b;
			this.clickListener = clickListener;

			// Only the thumbnail is clickable; taps elsewhere on the row are not reported. The
			// listener is set once, and bind updates item, so a tap reports the current item.
			binding.thumbnail.setOnClickListener(this);
		}

		public void bind(KapusoShortsData item) {
			this.item = item;

			// The radius is a pixel size from a dimension resource; the transformation's second
			// argument is a 5-pixel margin.
			final int radius = itemView.getResources()
					.getDimensionPixelSize(DimenRes.show_thumb_corner_radius);
			final RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 5);

			// A failed load shows ic_error_48 rather than the throbber. fit() and centerCrop()
			// size the image to the measured view before the corners are rounded.
			if (StringUtils.isNotBlank(item.getImageUrl())) {
				Picasso.get()
						.load(item.getImageUrl())
						.placeholder(DrawableRes.throbber)
						.fit()
						.centerCrop()
						.transform(transformation)
						.error(DrawableRes.ic_error_48)
						.into(binding.thumbnail);
			} else {
				// Cancelling first stops an earlier request on this reused holder from replacing
				// the error icon when it finishes.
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
