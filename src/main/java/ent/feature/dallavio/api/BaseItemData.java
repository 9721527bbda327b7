package ent.feature.dallavio.api;

import java.util.Date;

/**
 * A DallaVio entry as the home screen's trending list reads it: classification, id, page, image,
 * title and date.
 */
public abstract class BaseItemData {

    public abstract byte getContentClassification();

    public abstract Date getPublishDate();

    public abstract long getItemId();

    public abstract String getUrl();

    public abstract String getImageUrl();

    public abstract CharSequence getStyledTitle();
}
