package http.interceptor;

import ent.core.okhttp.ContentTypeMismatchException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lets a successful response through only when its body has the expected media type (type and
 * subtype); any other body, such as a network login page served in place of the API, fails the
 * call with ContentTypeMismatchException.
 */
public class ContentTypeInterceptor implements Interceptor {

    public final MediaType expectedType;

    public ContentTypeInterceptor(MediaType expectedType) {
        this.expectedType = expectedType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null || body.contentLength() == 0) {
            return response;
        }
        MediaType actualType = body.contentType();
        if (actualType != null
                && expectedType.type().equals(actualType.type())
                && expectedType.subtype().equals(actualType.subtype())) {
            return response;
        }
        response.close();
        throw new ContentTypeMismatchException(expectedType, actualType, response.request().url().toString());
    }
}
