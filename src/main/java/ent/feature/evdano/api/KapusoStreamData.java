/*
 * Holds the featured stream response and can wrap its entry as a one-show shelf.
 */
package ent.feature.evdano.api;

import java.util.Collections;

public class KapusoStreamData {
  public String status;
  public KapusoListData kapusoStream;

  /**
   * kapusoStream must be non-null; the label and the id 131068 are fixed here, and the shows list
   * is a single-element list that cannot be changed.
   */
  public ShelfData toShelfData() {
    ShelfData shelf = new ShelfData();

    ShelfDetailsData details = new ShelfDetailsData();
    details.label = "Kapuso Stream";
    details.shelfId = 131068;

    shelf.details = details;
    shelf.shows = Collections.singletonList(kapusoStream.toShowData());

    return shelf;
  }
}
