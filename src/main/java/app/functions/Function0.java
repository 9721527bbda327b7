/*
 * A callback interface that takes no arguments and returns an R.
 */
package app.functions;

import kotlin.Function;

public interface Function0<R> extends Function<R> {
    R invoke();
}
