/*
 * Checks the JSON converter on an ArrayResponse of ServerTime. The list is read from details into
 * the data list, total_pages is read, and the server time string is parsed as Manila time.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import ent.core.api.ArrayResponse;
import ent.core.api.ServerTime;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonConverterFactoryTest {
    /**
     * Never assigned; only its declared generic type is read by reflection, giving the converter
     * the full ArrayResponse<ServerTime> type.
     */
    ArrayResponse<ServerTime> page;

    @Test
    public void readsDetailsAsDataAndServerTimeInManilaTime() throws Exception {
        Type type = getClass().getDeclaredField("page").getGenericType();
        String json = "{\"details\":[{\"server_time\":\"2024-01-01 08:00:00\"}],\"total_pages\":2}";

        @SuppressWarnings("unchecked")
        ArrayResponse<ServerTime> result = (ArrayResponse<ServerTime>) JsonConverterFactory.create()
                .responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(json, MediaType.get("application/json")));

        assertEquals(2, result.getTotalPages());
        // 08:00 in Manila (UTC+8) is midnight UTC.
        assertEquals(1704067200000L, result.getData().get(0).getServerTime().getTime());
    }
}
