/*
 * Feeds featured shorts entries into a RecyclerView through ListAdapter, which diffs each
 * submitted list against the last one and rebinds only changed rows. Each entry is judged by the
 * first element of its getData() list: that element's id decides identity, its equals decides
 * content, and its title is shown. The thumbnail comes from the entry's own image URL. Each holder
 * stores the entry it last bound and reports it to the shared click listener when the row is
 * tapped.
 */
package com.valvotro.entertainment.mobile.shorts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.shorts.api.KapusoShortsFeaturedData;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import databinding.FeaturedShortsItemBinding;

import java.util.List;

import listeners.ShowClickListener;

import app.resources5.DimenRes;
import app.resources5.DrawableRes;

import org.apache.commons.lang3.StringUtils;

public class FeaturedShortsAdapter extends ListAdapter<KapusoShortsFeaturedData, RecyclerView.ViewHolder> {

	public FeaturedShortsAdapter(ShowClickListener<KapusoShortsFeaturedData> clickListener) {
		super(diffCallback);
		this.clickListener = clickListener;
	}

	public final ShowClickListener<KapusoShortsFeaturedData> clickListener;

	/**
	 * Both checks read getData().get(0), so every submitted entry needs a non-empty data list or
	 * diffing throws IndexOutOfBoundsException. Later elements are ignored, so two entries whose
	 * first elements match count as unchanged.
	 */
	public static final DiffUtil.ItemCallback<KapusoShortsFeaturedData> diffCallback = new DiffUtil.ItemCallback<KapusoShortsFeaturedData>() {
		@Override
		public boolean areContentsTheSame(KapusoShortsFeaturedData oldItem, KapusoShortsFeaturedData newItem) {
			return oldItem.getData().get(0).equals(newItem.getData().get(0));
		}

		@Override
		public boolean areItemsTheSame(KapusoShortsFeaturedData oldItem, KapusoShortsFeaturedData newItem) {
			return oldItem.getData().get(0).getId() == newItem.getData().get(0).getId();
		}
	};

	@Override
	public void submitList(List<KapusoShortsFeaturedData> list) {
		submitList(list, null);
	}

	@Override
	public void submitList(List<KapusoShortsFeaturedData> list, Runnable commitCallback) {
		if (list == null) {
			super.submitList(null, commitCallback);
		} else {
			super.submitList(list, commitCallback);
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToParent is false because RecyclerView adds the row view itself.
		FeaturedShortsItemBinding featuredShortsItemBinding = FeaturedShortsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

		return new ViewHolder(featuredShortsItemBinding, clickListener);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		KapusoShortsFeaturedData item = getItem(position);
		((ViewHolder)holder).bind(item);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final FeaturedShortsItemBinding binding;
		public final ShowClickListener<KapusoShortsFeaturedData> clickListener;

		public KapusoShortsFeaturedData item;

		public ViewHolder(FeaturedShortsItemBinding b, ShowClickListener<KapusoShortsFeaturedData> clickListener) {
			super(b.getRoot());
			this.binding = b;
			this.clickListener = clickListener;

			binding.getRoot().setOnClickListener(this);
		}

		public void bind(KapusoShortsFeaturedData item) {
			this.item = item;

			// The corner radius is a pixel size read from a dimension resource on every bind; the
			// transformation's second argument is a 5-pixel margin.
			final int radius = itemView.getResources()
					.getDimensionPixelSize(DimenRes.show_thumb_corner_radius);
			final RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 5);

			binding.title.setText(item.getData().get(0).getTitle());

			// A null, empty or whitespace-only URL skips loading. Otherwise fit() waits for the
			// view's measured size, the image is center-cropped to it before the corners are
			// rounded, and the throbber serves as both placeholder and error image.
			if (StringUtils.isNotBlank(item.getImageUrl())) {
				Picasso.get()
						.load(item.getImageUrl())
						.placeholder(DrawableRes.throbber)
						.fit()
						.centerCrop()
						.transform(transformation)
						.error(DrawableRes.throbber)
						.into(binding.thumbnail);
			} else {
				// Cancelling matters for reused holders: a request started for an earlier entry
				// could otherwise finish later and overwrite the error icon.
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
