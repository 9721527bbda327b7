/*
 * ArrayAdapter of media items shown in the framework's single-choice row layout, with each item's
 * metadata title written into the row's text1 view.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;

/**
 * The player's queue as single-choice list rows, each showing its song's title.
 */
public class QueueAdapter extends ArrayAdapter<MediaItem> {

  public QueueAdapter(Context context) {
    super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1);
  }

  @NonNull
  @Override
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    // The super call reuses or inflates the row and fills text1 from the item's toString; the next
    // line overwrites that text with the title.
    final TextView view = (TextView) super.getView(position, convertView, parent);
    view.setText(getItem(position).mediaMetadata.title);
    return view;
  }
}
