/*
 * Holds the featured items and converts the first one into a DallaVioItemData; the array must be
 * non-null and hold at least one element.
 */
package ent.feature.entertainment.api;

import ent.feature.dallavio.api.DallaVioItemData;

public class FeaturedItemWrapper {
  public FeaturedItemData[] featuredExclusives;

  public DallaVioItemData getFirstItem() {
    return featuredExclusives[0].toLifeItem();
  }
}
