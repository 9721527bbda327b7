/*
 * OkHttp interceptor that moves a request URL's encoded fragment into the form body. When a
 * fragment is present, it is appended to the existing body text with an ampersand between them.
 * The body is then rebuilt as UTF-8 form data and the fragment is removed from the URL; requests
 * without a fragment pass through unchanged.
 */
package http.interceptor;

import okio.Buffer;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class FragmentFormInterceptor implements Interceptor {

    /**
     * The interceptor keeps no per-request state, so this one instance can serve every chain.
     */
    public final static FragmentFormInterceptor INSTANCE = new FragmentFormInterceptor();

    public final MediaType FORM_TYPE =
            MediaType.get("application/x-www-form-urlencoded;charset=utf-8");

    public static FragmentFormInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String fragmentBody = url.encodedFragment();

        if (fragmentBody == null) {
            return chain.proceed(request);
        }

        RequestBody body = request.body();

        try (Buffer buffer = new Buffer()) {
            body.writeTo(buffer);
            String bodyString = buffer.readUtf8();
            String fullBody;

            if (StringUtils.isNotEmpty(bodyString)) {
                // For body a=1 and URL fragment b=2, the body sent is a=1&b=2 and the URL no
                // longer ends with #b=2.
                fullBody = bodyString + "&" + fragmentBody;
            } else {
                fullBody = fragmentBody;
            }

            RequestBody newBody = RequestBody.create(fullBody, FORM_TYPE);

            request = request.newBuilder()
                    .url(url.newBuilder().fragment(null).build())
                    .method(request.method(), newBody)
                    .build();

            return chain.proceed(request);
        }
    }
}
