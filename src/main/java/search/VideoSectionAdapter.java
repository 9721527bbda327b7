/*
 * Section adapter that lays videos out in a grid. Each holder inflates the video section layout
 * and feeds its list an ArticleListAdapter that reports taps to the videos listener. On bind, the
 * holder sets the grid span count from the item count before submitting the list.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.entertainment.mobile.search.api.WebItem;

import app.resources.LayoutIds;

import listeners.ShowClickListener;

import java.util.List;

public class VideoSectionAdapter extends SectionAdapter<VideoSectionAdapter.VideoSectionViewHolder> {

  public final ShowClickListener<WebItem> videos;

  public VideoSectionAdapter(ShowClickListener<WebItem> videos) {
    this.videos = videos;
  }

  @NonNull
  @Override
  public VideoSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.search_video_section, parent, false);
    return new VideoSectionViewHolder(view, videos);
  }

  public static class VideoSectionViewHolder extends SectionViewHolder {

    public final RecyclerView list;

    public VideoSectionViewHolder(
        @NonNull View itemView,
        @NonNull ShowClickListener<WebItem> videos
    ) {
      super(itemView,
          new ArticleListAdapter(videos)
      );
      // This is the same RecyclerView the base holder gave the adapter to, and its layout manager
      // must be a GridLayoutManager, or the cast in bind fails.
      this.list = itemView.findViewById(android.R.id.list);
    }

    /**
     * The span is set before the list is submitted, so the new items lay out with it; for example,
     * three items give three columns and eight give five. Bind only runs when the list is
     * non-empty, because getItemCount is 0 otherwise, so the span is always at least one.
     */
    @Override
    public void bind(List<WebItem> items) {
      // Up to five columns, one per item.
      ((GridLayoutManager) list.getLayoutManager())
          .setSpanCount(Math.min(5, items.size()));
      super.bind(items);
    }
  }
}
