/*
 * Parses a JSON response body with LoganSquare, choosing the call from the declared type: a plain
 * class, a Map, a List, or another parameterized type resolved through TypeHelper. Any other kind
 * of Type yields null. The body is closed on every path, including when parsing throws.
 */
package app.json;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.bluelinelabs.logansquare.LoganSquare;
import util.TypeHelper;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JsonResponseBodyConverter
        implements Converter<ResponseBody, Object>
{
    public final Type type;

    public JsonResponseBodyConverter(Type type)
    {
        this.type = type;
    }

    @Override public Object convert(ResponseBody value) throws IOException
    {
        try
        {
            InputStream inputStream = value.byteStream();

            if (type instanceof Class)
            {
                return LoganSquare.parse(inputStream, (Class<?>) type);
            }

            if (!(type instanceof ParameterizedType))
            {
                // For example, a generic array type or a type variable ends here, and the call
                // returns null.
                return null;
            }

            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            Type valueType = actualTypeArguments[0];
            Type rawType = parameterizedType.getRawType();
            if (rawType == Map.class)
            {
                Type valueEntityType = actualTypeArguments[1];
                // The key type is ignored and the value type argument must be a plain class; e.g.
                // Map<String, Foo> parses each value as Foo.
                return LoganSquare.parseMap(inputStream, (Class<?>) valueEntityType);
            }
            if (rawType == List.class)
            {
                return LoganSquare.parseList(inputStream, (Class<?>) valueType);
            }

            return LoganSquare.parse(inputStream, TypeHelper.resolve(type));
        }
        finally
        {
            value.close();
        }
    }
}
