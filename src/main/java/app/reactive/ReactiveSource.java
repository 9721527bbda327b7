package app.reactive;

import app.operators.ReactiveSourceObservable;

import app.plugins.RxJavaPlugins;

import app.observable.Observable;

import app.disposables.Disposable;

import app.functional.Consumer;

public abstract class ReactiveSource<T> extends Observable<T> {

    public abstract void release();

    public abstract void subscribeActual(Consumer<? super Disposable> observer);

    /**
     * Each call wraps this in a new adapter and passes it through RxJavaPlugins.wrapObservable.
     */
    public Observable<T> toObservable() {
        return RxJavaPlugins.wrapObservable(new ReactiveSourceObservable<>(this));
    }
}
