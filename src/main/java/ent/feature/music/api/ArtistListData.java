/*
 * Holds four arrays of artist items filled by the ArtistListData JSON mapper; any field and its
 * getter may be null when its key was absent or held something other than an array.
 */
package ent.feature.music.api;

public class ArtistListData {

    public ArtistItemData[] altgItems;

    public ArtistItemData[] distributionItems;

    public ArtistItemData[] musicItems;

    public ArtistItemData[] playlistItems;

    public ArtistItemData[] getAltgItems() {
        return altgItems;
    }

    public ArtistItemData[] getDistributionItems() {
        return distributionItems;
    }

    public ArtistItemData[] getMusicItems() {
        return musicItems;
    }

    public ArtistItemData[] getPlaylistItems() {
        return playlistItems;
    }
}
