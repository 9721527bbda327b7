/*
 * Parses error bodies with LoganSquare and checks ErrorResponse.toString. With a code it gives
 * "code: message", as in "412_1: Session expired". Without a code it gives the bare message. With
 * no error object at all it gives "INVALID".
 */
package ent.core.api;

import static org.junit.Assert.assertEquals;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorResponseTest {
    @Test
    public void messageLeadsWithTheCodeOnlyWhenThereIsOne() throws Exception {
        assertEquals("412_1: Session expired",
                LoganSquare.parse("{\"error\":{\"code\":\"412_1\",\"message\":\"Session expired\"}}", ErrorResponse.class).toString());
        assertEquals("Bad request",
                LoganSquare.parse("{\"error\":{\"message\":\"Bad request\"}}", ErrorResponse.class).toString());
        // A body with no error field still parses, so the failure shows only in the text.
        assertEquals("INVALID", LoganSquare.parse("{\"status\":\"ok\"}", ErrorResponse.class).toString());
    }
}
