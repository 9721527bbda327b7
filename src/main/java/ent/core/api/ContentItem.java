/*
 * A Parcelable item with a numeric id, a display title and a URL.
 */
package ent.core.api;

import android.os.Parcelable;

public interface ContentItem extends Parcelable
{
    long getId();

    CharSequence getTitle();

    String getUrl();
}
