/*
 * Holds the tag stub that NewsApi.getGallery takes to fetch a gallery's photos.
 */
package ent.feature.news.api;

public class GalleryData {
    public String tagStub;

    public String getTagStub() {
        return tagStub;
    }
}
