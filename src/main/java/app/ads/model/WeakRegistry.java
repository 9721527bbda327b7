/*
 * Holds one static WeakHashMap; an entry drops once its key is otherwise unreachable.
 */
package app.ads.model;

import java.util.WeakHashMap;

/**
  @deprecated Completely unsupported. */
@Deprecated
public final class WeakRegistry
{
    public static final WeakHashMap registry = new WeakHashMap();
}
