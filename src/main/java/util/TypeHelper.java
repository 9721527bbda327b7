package util;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Decides which declared types the JSON converters handle, and turns a reflected type into
 * LoganSquare's ParameterizedType.
 */
public final class TypeHelper
{
    private TypeHelper() {}

    /**
     * A class with a LoganSquare mapper, a List of such, a Map from String to such, or a generic
     * type whose mapper LoganSquare can build.
     */
    public static boolean isSupported(Type type)
    {
        if (type instanceof Class)
        {
            return LoganSquare.supports((Class<?>) type);
        }
        if (type instanceof ParameterizedType)
        {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type rawType = parameterizedType.getRawType();
            Type[] arguments = parameterizedType.getActualTypeArguments();
            if (rawType == List.class)
            {
                return isSupported(arguments[0]);
            }
            if (rawType == Map.class)
            {
                return arguments[0] == String.class && isSupported(arguments[1]);
            }
            return LoganSquare.supports(resolve(type));
        }
        return false;
    }

    /**
     * LoganSquare builds a ParameterizedType from a reflected Type only through its
     * package-private ConcreteParameterizedType, reached here by reflection.
     */
    @SuppressWarnings("unchecked")
    public static <T> com.bluelinelabs.logansquare.ParameterizedType<T> resolve(Type type)
    {
        try
        {
            Constructor<?> constructor = Class.forName(
                    "com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType")
                    .getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            return (com.bluelinelabs.logansquare.ParameterizedType<T>) constructor.newInstance(type);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
