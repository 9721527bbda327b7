/*
 * Section adapter for articles: each holder it creates inflates the article section layout and
 * gets its own ArticleListAdapter, which reports taps to the shared listener.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valvotro.entertainment.mobile.search.api.WebItem;

import app.resources.LayoutIds;

import listeners.ShowClickListener;

public class ArticleSectionAdapter extends SectionAdapter<SectionAdapter.SectionViewHolder> {

  public final ShowClickListener<WebItem> articles;

  public ArticleSectionAdapter(ShowClickListener<WebItem> articles) {
    this.articles = articles;
  }

  @NonNull
  @Override
  public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.search_article_section, parent, false);
    // A new inner adapter is made for each holder, and SectionViewHolder attaches it to the list
    // view in the layout.
    return new SectionViewHolder(view,
        new ArticleListAdapter(articles));
  }
}
