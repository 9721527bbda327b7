/*
 * Parses featured-artist and music-item JSON with LoganSquare and checks the fields the classes
 * derive from it: the artist's thumbnail URL, and a music item's type, image URL and validity. An
 * item with content_classification 1 comes out as a valid gallery, with its image under the
 * gallery path. One with classification 9 comes out invalid, and its title is null because the
 * JSON has none.
 */
package ent.feature.music.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicDataParsingTest {

    @Test
    public void featuredArtistsParseWithTheirThumbnails() throws Exception {
        ArtistListData list = LoganSquare.parse("{\"music\":[{\"id\":7,\"artist_code\":\"abc\",\"artist_name\":\"A\","
                + "\"mobile_image\":{\"image\":\"y.jpg\",\"image_orientation\":1,\"percentage\":50}}]}", ArtistListData.class);
        ArtistItemData artist = list.getMusicItems()[0];
        assertEquals(7, artist.getId());
        assertEquals("abc", artist.getArtistCode());
        // The thumbnail URL is built from mobile_image.image, so it ends with that file name.
        assertTrue(artist.getImageUrl().endsWith("/320_180_y.jpg"));
    }

    @Test
    public void musicItemsOfUnknownClassificationAreInvalid() throws Exception {
        MusicItemData gallery = LoganSquare.parse("{\"id\":1,\"status\":1,\"content_classification\":1,"
                + "\"title\":\"T\",\"url\":\"t-1\",\"image\":\"g.jpg\"}", MusicItemData.class);
        assertFalse(gallery.isInvalid());
        assertEquals("music.gallery", gallery.getType());
        assertTrue(gallery.getImageUrl().endsWith("/records/gallery/main/g.jpg"));

        // Only id, status and an unrecognised classification are given, so the item has no title
        // to read.
        MusicItemData unknown = LoganSquare.parse("{\"id\":2,\"status\":1,\"content_classification\":9}", MusicItemData.class);
        assertTrue(unknown.isInvalid());
        assertNull(unknown.getTitle());
    }
}
