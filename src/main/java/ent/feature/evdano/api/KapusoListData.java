/*
 * Holds one featured stream entry as parsed from JSON and can turn it into a ShowData so it can be
 * handled like any other show.
 */
package ent.feature.evdano.api;

public class KapusoListData {
  public String autoHideDate;
  public byte autoHideDateFlag;
  public String dailymotion;
  public String description;
  public byte dmSelected;
  public String image;
  public byte imageOrientation;
  public String keywords;
  public String lead;
  public byte percentage;
  public byte status;
  public String title;
  public String youtube;

  public String getAutoHideDate() {
    return autoHideDate;
  }

  public String getDailymotion() {
    return dailymotion;
  }

  public String getDescription() {
    return description;
  }

  public byte getDmSelected() {
    return dmSelected;
  }

  public String getImage() {
    return image;
  }

  public String getLead() {
    return lead;
  }

  public byte getImageOrientation() {
    return imageOrientation;
  }

  public byte getPercentage() {
    return percentage;
  }

  public byte getStatus() {
    return status;
  }

  /**
   * The stored image name is appended to a fixed path; a null image gives a URL ending in the text
   * null.
   */
  public String getImageUrl() {
    return "https://images.tvstation.example/entertainment/page_layout/featured_kapuso_stream_images/856_480_" + image;
  }

  public String getTitle() {
    return title;
  }

  public String getYoutube() {
    return youtube;
  }

  /**
   * Copies title, status, keywords, the auto-hide fields and both video ids; description, lead,
   * percentage and image orientation are not carried over, and the show id is set to 0.
   */
  public ShowData toShowData() {
    ShowData kapuso = new ShowData();

    kapuso.showId = 0;
    kapuso.showTitle = title;
    kapuso.status = status;
    kapuso.origin = "ent";
    kapuso.keywords = keywords;

    ShowPhotoData photo = new ShowPhotoData();
    // The same built URL goes into the single thumbnail entry and into setThumbnailUrl.
    photo.imageName = getImageUrl();

    kapuso.thumbnails = new ShowPhotoData[]{photo};

    kapuso.setThumbnailUrl(getImageUrl());

    kapuso.autoHideDate = autoHideDate;
    kapuso.autoHideDateFlag = autoHideDateFlag;
    kapuso.dmSelected = dmSelected;
    kapuso.youtubeId = youtube;
    kapuso.dailymotionId = dailymotion;

    return kapuso;
  }
}
