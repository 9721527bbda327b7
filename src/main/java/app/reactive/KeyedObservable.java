/*
 * An Observable that carries a fixed key, set once in its constructor.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {

    public final K key;

    public KeyedObservable(K key) {
        this.key = key;
    }
}
