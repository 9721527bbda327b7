/*
 * Featured article record parsed from JSON, which can become a DallaVioItemData by writing itself
 * to JSON and reading that JSON back through the other type's mapper.
 */
package ent.feature.entertainment.api;

import com.bluelinelabs.logansquare.LoganSquare;

import ent.feature.dallavio.api.DallaVioItemData;
import ent.feature.dallavio.api.PhotoData;

import java.io.IOError;
import java.io.IOException;
import java.util.Date;

public class FeaturedItemData {
  public long id, contentId;
  public String title;
  public Date publishDate;
  public String url;
  public byte classification;
  public String image;
  public byte imageOrientation;
  public byte percentage;
  public String backgroundPosition;
  public PhotoData photo;
  public byte isMobile;
  public byte status;

  /**
   * Changes this instance before serializing: id takes contentId, photo is rebuilt from the image
   * fields, and status and isMobile are set to 1. An IOException is rethrown as the unchecked
   * IOError.
   */
  public DallaVioItemData toLifeItem() {
    try {
      id = contentId;
      photo = new PhotoData(image, imageOrientation, percentage, backgroundPosition);
      status = 1;
      isMobile = 1;
      return LoganSquare.parse(LoganSquare.serialize(this), DallaVioItemData.class);
    } catch (IOException e) {
      throw new IOError(e);
    }
  }
}
