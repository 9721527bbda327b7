/*
 * Serializes a request value to JSON with LoganSquare and wraps the text in a RequestBody labelled
 * as UTF-8 JSON.
 */
package app.json;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.bluelinelabs.logansquare.LoganSquare;
import util.TypeHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter
        implements Converter<Object, RequestBody>
{
    public static final MediaType MEDIA_TYPE
            = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Declared type from Retrofit; it only decides whether the resolved-type path is taken.
     */
    public final Type type;

    public JsonRequestBodyConverter(Type type)
    {
        this.type = type;
    }

    @Override public RequestBody convert(Object value) throws IOException
    {
        // Only parameterized types other than List and Map are written with their resolved type.
        if (type instanceof ParameterizedType)
        {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType != List.class && rawType != Map.class)
            {
                // For example, a declared Wrapper<Foo> is serialized against the type
                // TypeHelper.resolve builds from it.
                return RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value, TypeHelper.resolve(type)));
            }
        }

        // Plain classes and List or Map types land here, e.g. List<Foo>, and are serialized
        // without the declared type.
        return RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
    }
}
