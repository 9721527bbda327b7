/*
 * List adapter for feed items that builds on an ad-inserting base adapter. It supplies a DiffUtil
 * callback that matches items by key and compares their contents with equals, and it uses each
 * item's key as its stable ID.
 */
package myfeed;

import app.gallery.adapter.AdInsertingAdapter;

import androidx.recyclerview.widget.DiffUtil;

import ent.feature.feed.api.FeedItemData;

import listeners.ShowClickListener;

public class FeedAdapter
        extends AdInsertingAdapter<FeedItemData>
{
    public FeedAdapter ( ShowClickListener<FeedItemData> listener )
    {
        super ( DIFF_CALLBACK, listener );
    }

    public static final DiffUtil.ItemCallback<FeedItemData> DIFF_CALLBACK = new DiffUtil.ItemCallback<FeedItemData> ()
    {
        @Override
        public boolean areContentsTheSame ( FeedItemData oldItem, FeedItemData newItem )
        {
            return oldItem.equals ( newItem );
        }

        @Override
        public boolean areItemsTheSame ( FeedItemData oldItem, FeedItemData newItem )
        {
            // Items count as the same entry when their keys match, so DiffUtil can track moves
            // before it checks contents.
            return oldItem.getKey () == newItem.getKey ();
        }
    };

    @Override
    public long getItemId ( int position )
    {
        FeedItemData feedItem = getItem ( position );
        if ( feedItem == null )
        {
            // A null item at the position gets ID 0 instead of throwing.
            return 0L;
        }
        return feedItem.getKey ();
    }
}
