/*
 * Holds a shelf's id, label and latest flag; a nonzero flag replaces the id in both its text and
 * numeric forms.
 */
package ent.feature.evdano.api;

import java.util.Objects;

public class ShelfDetailsData {
  /**
   * String forms of 32767 and 262136, built once when the class loads.
   */
  public static final String MAX_SHORT_STRING = Integer.toString(Short.MAX_VALUE);
  public static final String LATEST_ID_STRING = Integer.toString(262136);
  public String label;
  public byte isLatest;
  public int shelfId;

  /**
   * isLatest 0 gives the decimal id, so 42 becomes "42"; any other value gives latest.
   */
  public String getShelfIdText() {
    if (isLatest == 0) {
      return Integer.toString(shelfId);
    } else {
      return "latest";
    }
  }

  public int getShelfIdValue() {
    if (isLatest == 0) {
      return shelfId;
    } else {
      return 524272; // latest
    }
  }

  public String getLabel() {
    return label;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ShelfDetailsData that = (ShelfDetailsData) o;

    // Compares the stored shelfId and label and ignores isLatest.
    return (shelfId == that.shelfId)
        && Objects.equals(label, that.label);
  }

  @Override
  public int hashCode() {
    // Starts from the effective id, so shelfId 5 with isLatest 0 and a null label hashes to 31 * 5
    // = 155.
    int result = getShelfIdValue();
    result = 31 * result + Objects.hashCode(label);
    return result;
  }

  public ShelfDetailsData() {
  }

  public ShelfDetailsData(int shelfId, String label) {
    this.shelfId = shelfId;
    this.label = label;
  }
}
