/*
 * Lists ContentItem entries in an adapter view, each row showing the item's name and a thumbnail
 * that Picasso loads. Rows are inflated once through TagItemBinding and reused through the view
 * tag, and row ids come from the items so they stay stable.
 */
package app.entertainment.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.binding2.TagItemBinding;
import app.colors.DrawableIds;
import com.valvotro.entertainment.mobile.R;

import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

import ent.feature.entertainment.api.ContentItem;

import java.util.List;

/**
 * Adapter to show Tags.
 */
public class ShowAdapter extends ArrayAdapter<ContentItem> {

    public ShowAdapter(Context context, List<? extends ContentItem> tags) {
        // Resource id 0 is passed because getView inflates its own binding.
        super(context, 0);
        addAll(tags);
    }

    @Override
    public ContentItem getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // hasStableIds promises these ids, so each item's getId must be unique and must not
        // change.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            TagItemBinding binding = TagItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        }

        TagItemBinding binding = (TagItemBinding) convertView.getTag();

        ContentItem content = getItem(position);
        binding.name.setText(content.getName());

        if (StringUtils.isEmpty(content.getImageUrl())) {
            // StringUtils.isEmpty is true for null or empty text; cancelling stops a load started
            // earlier for a reused row from replacing the error icon later.
            Picasso.get().cancelRequest(binding.thumbnail);
            binding.thumbnail.setImageResource(DrawableIds.ic_error_48);
        } else {
            // The throbber shows until Picasso delivers the square, centre-cropped thumbnail or
            // its error icon.
            binding.thumbnail.setImageResource(DrawableIds.throbber);

            Picasso.get().load(content.getImageUrl())
                    .noFade().resizeDimen(R.dimen.tag_thumb_size, R.dimen.tag_thumb_size)
                    .centerCrop().error(DrawableIds.ic_error_48).into(binding.thumbnail);
        }

        return convertView;
    }
}
