/*
 * Holds one shelf: its details, its shows and optional watch records, filled by the JSON mapper or
 * by the constructors.
 */
package ent.feature.evdano.api;

import ent.feature.evdano.db.WatchRecord;

import java.util.Objects;

import java.util.List;

public class ShelfData {
  public ShelfDetailsData details;
  public List<ShowData> shows;
  public List<WatchRecord> records;

  public ShelfData() {
  }

  public ShelfDetailsData getDetails() {
    return details;
  }

  public List<WatchRecord> getRecords() {
    return records;
  }

  public List<ShowData> getShows() {
    return shows;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ShelfData shelfData = (ShelfData) o;

    // records take no part in equality or in hashCode, so two shelves that differ only in records
    // compare equal.
    return (Objects.equals(details, shelfData.details))
        && Objects.equals(shows, shelfData.shows);
  }

  @Override
  public int hashCode() {
    int result = Objects.hashCode(details);
    // With details and shows both null the result is 0.
    result = 31 * result + Objects.hashCode(shows);
    return result;
  }

  public ShelfData(ShelfDetailsData details, List<ShowData> shows) {
    this.details = details;
    this.shows = shows;
  }

  public ShelfData(ShelfDetailsData details, List<ShowData> shows, List<WatchRecord> records) {
    this.details = details;
    this.shows = shows;
    this.records = records;
  }

  /**
   * shows must be non-null and modifiable; each element matched by ShowFilter is removed in place.
   */
  public void removeNullShows() {
    shows.removeIf(new ShowFilter());
  }
}
