/*
 * Shows WebItem search results as rows, each with a site label colored by item type, a title, a
 * formatted publish date and a rounded thumbnail loaded by Picasso. ListAdapter diffs each
 * submitted list with DIFF_CALLBACK. onCreateViewHolder inflates a binding for each row, and
 * onBindViewHolder hands the item at each position to PhotoViewHolder.bind. Taps on the poster go
 * through the holder to the shared ShowClickListener together with the item that was last bound.
 */
package search;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.search.api.WebItem;
import com.squareup.picasso.Picasso;

import app.resources.ColorResources;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StringResources;

import app.layout.binding.SearchPhotoItemBinding;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.apache.commons.lang3.StringUtils;

import com.squareup.picasso.Transformation;

import listeners.ShowClickListener;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ArticleListAdapter
    extends ListAdapter<WebItem, ArticleListAdapter.PhotoViewHolder> {

  /**
   * Items count as the same row when their ids match, and as unchanged when equals holds, so an
   * item that keeps its id but changes its contents is rebound in place instead of being removed
   * and inserted.
   */
  public static final DiffUtil.ItemCallback<WebItem> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<WebItem>() {
        @Override
        public boolean areContentsTheSame(
            @NonNull WebItem oldItem,
            @NonNull WebItem newItem
        ) {
          return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(
            @NonNull WebItem oldItem,
            @NonNull WebItem newItem
        ) {
          return oldItem.getId() == newItem.getId();
        }
      };

  public final ShowClickListener<WebItem> listener;

  public ArticleListAdapter(ShowClickListener<WebItem> listener) {
    super(DIFF_CALLBACK);
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
    holder.bind(getItem(position));
  }

  @NonNull
  @Override
  public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    SearchPhotoItemBinding binding = SearchPhotoItemBinding
        .inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new PhotoViewHolder(binding, listener);
  }

  public static class PhotoViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    public final SearchPhotoItemBinding binding;

    /**
     * Built once, when the class loads, from the default locale's best pattern for month, day,
     * year and 12-hour time, and shared by every holder.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
        DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd, yyyy hh:mm a"),
        Locale.getDefault()
    );
    public final ShowClickListener<WebItem> listener;
    public final Transformation imageCornerTransform;
    public WebItem item;

    public PhotoViewHolder(
        @NonNull SearchPhotoItemBinding binding,
        ShowClickListener<WebItem> listener
    ) {
      super(binding.getRoot());
      this.binding = binding;
      this.listener = listener;

      // The radius is read as a pixel dimension resource, and the transformation is built once per
      // holder with zero margin and reused on every bind.
      int radius = itemView.getResources()
          .getDimensionPixelSize(com.valvotro.entertainment.mobile.R.dimen.photo_thumb_corner_radius);
      this.imageCornerTransform = new RoundedCornersTransformation(radius, 0);

      // Only the poster responds to taps, and onClick reports whichever item was bound most
      // recently.
      binding.poster.setOnClickListener(this);
    }

    public void bind(WebItem item) {
      // The item is stored before anything else so that a later tap on this recycled row reports
      // the current item.
      this.item = item;

      int site;
      int colorResId;
      // Type codes 5, 11, 14 and 21 each choose a site label and a text color; for example, type
      // 11 shows the news label in the news color.
      switch (item.getType()) {
        case 5:
          site = StringResources.site_music;
          colorResId = ColorResources.music_primary_color;
          break;
        case 11:
          site = StringResources.site_news;
          colorResId = ColorResources.news_primary_color;
          break;
        case 14:
          site = StringResources.site_entertainment;
          colorResId = ColorResources.app_primary_color;
          break;
        case 21:
          site = StringResources.site_lifestyle;
          colorResId = ColorResources.lifestyle_primary_color;
          break;
        default:
          // Any other type throws, so only these four type codes may reach this adapter.
          throw new AssertionError();
      }

      binding.site.setText(site);
      binding.site.setTextColor(itemView.getResources().getColor(colorResId));
      binding.title.setText(item.getHtmlTitle());
      binding.date.setText(DATE_FORMAT.format(item.getPublishTimestamp()));

      // isNotBlank is false for null, empty and whitespace-only strings, and in those cases
      // Picasso is skipped entirely.
      if (StringUtils.isNotBlank(item.getThumbnail())) {
        // Shows the throbber while loading, fits and center-crops the image to the poster view,
        // rounds its corners, and shows the error icon if the load fails.
        Picasso.get()
            .load(item.getThumbnail())
            .placeholder(DrawableIds.throbber)
            .fit()
            .centerCrop()
            .transform(imageCornerTransform)
            .error(DrawableIds.ic_error_48)
            .into(binding.poster);
      } else {
        // Cancelling first keeps a request started earlier, when this recycled view showed another
        // item, from later replacing the error icon.
        Picasso.get().cancelRequest(binding.poster);
        binding.poster.setImageResource(DrawableIds.ic_error_48);
      }
    }

    @Override
    public void onClick(View v) {
      listener.onItemClick(item, v);
    }
  }
}
