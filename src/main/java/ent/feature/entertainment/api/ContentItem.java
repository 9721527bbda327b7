/*
 * Common base for artists and shows. Sorting compares names with a US-locale collator at primary
 * strength, so differences in case and accents are ignored. Equality and hashing use only the
 * concrete class and the id.
 */
package ent.feature.entertainment.api;

import android.os.Parcelable;

import java.text.Collator;
import java.util.Locale;

public abstract class ContentItem implements Comparable<ContentItem>, Parcelable {
  public static final Collator collator;

  static {
    collator = Collator.getInstance(Locale.US);
    collator.setStrength(Collator.PRIMARY);
  }

  public abstract int getId();

  public abstract String getName();

  public abstract String getImageUrl();

  @Override
  public int compareTo(ContentItem other) {
    return collator.compare(getName(), other.getName());
  }

  @Override
  public boolean equals(Object o) {
    // Because the classes must match, an artist and a show that share an id are still unequal;
    // hashCode returns the id, so equal items share a hash.
    return o == this || (o != null && getClass() == o.getClass() && getId() == ((ContentItem) o).getId());
  }

  @Override
  public int hashCode() {
    return getId();
  }

  @Override
  public String toString() {
    return getName();
  }
}
