/*
 * Retrofit converter factory that supplies JSON request and response converters for any type
 * TypeHelper.isSupported accepts, handing the declared type on to the converter.
 */
package app.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import util.TypeHelper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} that serializes and
 * deserializes entities as JSON.
 */
public final class JsonConverterFactory extends Converter.Factory
{
    /**
     * Creates a new factory instance.
     */
    public static JsonConverterFactory create()
    {
        // Returns a new instance on every call; the factory keeps no state.
        return new JsonConverterFactory();
    }

    @Override public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit)
    {
        if (TypeHelper.isSupported(type))
            return new JsonRequestBodyConverter(type);
        // Returning null tells Retrofit this factory cannot handle the type, so Retrofit asks the
        // next registered factory.
        return null;
    }

    @Override public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit)
    {
        if (TypeHelper.isSupported(type))
            return new JsonResponseBodyConverter(type);
        return null;
    }
}
