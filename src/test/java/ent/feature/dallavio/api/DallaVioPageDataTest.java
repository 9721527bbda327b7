/*
 * Parses a listing page with LoganSquare and checks that only one of its four entries is kept.
 * Entry 2 has is_mobile 0, entry 3 has status 0 and entry 4 has classification 9, and all three
 * are dropped. The kept entry's title is HTML-unescaped, and its image address, web address, site,
 * type and section are derived from its fields.
 */
package ent.feature.dallavio.api;

import static org.junit.Assert.assertEquals;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A listing page keeps only complete entries, and each entry gets its web address, site and type. */
@RunWith(RobolectricTestRunner.class)
public class DallaVioPageDataTest {

    @Test public void incompleteEntriesAreDroppedAndRowsFilled() throws Exception {
        String json = "{\"data\":["
                + "{\"id\":1,\"title\":\"A &amp; B\",\"classification\":1,\"status\":1,\"url\":\"tv/shows/a\","
                + "\"photo\":{\"url\":\"g.jpg\",\"orientation\":1,\"percentage\":50,\"position\":\"1\"}},"
                + "{\"id\":2,\"title\":\"hidden\",\"classification\":0,\"status\":1,\"is_mobile\":0,\"url\":\"tv/shows/b\"},"
                + "{\"id\":3,\"title\":\"draft\",\"classification\":0,\"status\":0,\"url\":\"tv/shows/c\"},"
                + "{\"id\":4,\"title\":\"odd\",\"classification\":9,\"status\":1,\"url\":\"tv/shows/d\"}]}";

        DallaVioPageData page = LoganSquare.parse(json, DallaVioPageData.class);

        assertEquals(1, page.getItems().size());
        DallaVioItemData item = page.getItems().get(0);
        // &amp; in the served title comes back as &.
        assertEquals("A & B", item.getTitle().toString());
        // The image address is built from the photo url g.jpg with a 1200_675_ prefix under the
        // gallery image path.
        assertEquals("https://images.broadcaster.example/entertainment/gallery/1200_675_g.jpg", item.getImageUrl());
        // The relative url is placed under the entertainment base address with ?d=android added.
        assertEquals("https://www.media-portal.example/entertainment/tv/shows/a?d=android", item.getUrl());
        // Classification 1 must give site 14 and type gallery; the url begins with tv and the
        // section is TV.
        assertEquals(14, item.getSite());
        assertEquals("gallery", item.getType());
        assertEquals("TV", item.getSection());
    }
}
