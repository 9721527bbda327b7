/*
 * Plain holder for a poll photo's JSON fields plus a transient image address built from them.
 */
package ent.feature.polls.api;

class PhotoData {
    public String url;
    public byte orientation;
    public byte percentage;
    public String position;

    public transient String image;

    public PhotoData() {}

    public String getImage() {
        return image;
    }

    public void resolveImageUrl() {
        // Only orientation 1 selects the first prefix; every other value falls to the second.
        final String size = orientation == 1 ? "1200_675_" : "900_675_";
        image = "https://images.broadcaster.example/engage/polls/images/" + size + url;
    }
}
