/*
 * A base Observable whose subclasses implement release and a subscribeActual that receives a
 * Disposable consumer. toObservable adapts such a source into an ordinary Observable.
 */
package app.reactive;

import app.operators.ReactiveSourceObservable;

import app.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class ReactiveSource<T> extends Observable<T> {

    public abstract void release();

    public abstract void subscribeActual(Consumer<? super Disposable> observer);

    public Observable<T> toObservable() {
        // The source is wrapped in ReactiveSourceObservable and then passed through the plugin
        // wrap hook before it is returned.
        return RxJavaPlugins.wrapObservable(new ReactiveSourceObservable<>(this));
    }
}
