/*
 * OkHttp interceptor that appends a fixed set of form fields to each form-encoded request body.
 * The constructor encodes the map once with FormBody, so every request reuses the same encoded
 * string. intercept compares the body's media type and subtype with the form type. On a match it
 * rebuilds the body with the extra fields joined after any existing ones; bodiless and non-form
 * requests pass through unchanged.
 */
package http.interceptor;

import okio.Buffer;

import java.util.Objects;

import java.io.IOError;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class FormEncodingInterceptor implements Interceptor {

    public static final MediaType FORM_TYPE =
            MediaType.get("application/x-www-form-urlencoded;charset=utf-8");
    public final String encodedBody;

    public FormEncodingInterceptor(Map<String, String> formMap) {
        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : formMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }

        // FormBody percent-encodes keys and values and joins them with ampersands, so a map of a
        // to 1 and b to 2 is stored as a=1&b=2, in the map's own iteration order.
        try (Buffer buffer = new Buffer()) {
            builder.build().writeTo(buffer);
            encodedBody = buffer.readUtf8();
        } catch (IOException e) {
            // The IOException is rethrown as IOError, an unchecked error, so the constructor
            // declares no checked exception.
            throw new IOError(e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();

        if (body == null) {
            return chain.proceed(request);
        }

        MediaType currentType = body.contentType();

        // Only type and subtype are compared, so a form body with any charset parameter still
        // matches; a body with no content type passes through untouched.
        if (currentType == null ||
                !Objects.equals(FORM_TYPE.type(), currentType.type()) ||
                !Objects.equals(FORM_TYPE.subtype(), currentType.subtype())) {
            return chain.proceed(request);
        }

        try (Buffer buffer = new Buffer()) {
            body.writeTo(buffer);
            String bodyString = buffer.readUtf8();
            String fullBody;

            // The ampersand is added only after a non-empty body: body x=1 with fields a=1 becomes
            // x=1&a=1, and an empty body becomes just a=1.
            if (StringUtils.isNotEmpty(bodyString)) {
                fullBody = bodyString + "&" + encodedBody;
            } else {
                fullBody = encodedBody;
            }

            // The rebuilt body always carries the UTF-8 form type, whatever charset the original
            // declared.
            RequestBody newBody = RequestBody.create(fullBody, FORM_TYPE);

            request = request.newBuilder()
                    .method(request.method(), newBody)
                    .build();

            return chain.proceed(request);
        }
    }
}
