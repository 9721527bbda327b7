/*
 * Section adapter for photos: each holder it creates inflates the photo section layout and gets a
 * new ArticleListAdapter that reports taps to the photos listener.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valvotro.entertainment.mobile.search.api.WebItem;

import app.resources.LayoutIds;

import listeners.ShowClickListener;

public class PhotoSectionAdapter extends SectionAdapter<SectionAdapter.SectionViewHolder> {

  public final ShowClickListener<WebItem> photos;

  public PhotoSectionAdapter(ShowClickListener<WebItem> photos) {
    this.photos = photos;
  }

  @NonNull
  @Override
  public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.search_photo_section, parent, false);
    // The photo section reuses the article row adapter and differs only in its layout.
    return new SectionViewHolder(view, new ArticleListAdapter(photos));
  }
}
