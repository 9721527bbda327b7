/*
 * Callback that takes no argument and returns nothing, run through call().
 */
package app.function;

public interface Action {
    void call();
}
