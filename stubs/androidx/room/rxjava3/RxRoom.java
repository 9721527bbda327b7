// Stands for androidx.room:room-rxjava3 (RxRoom), which the Maven mirror does not serve: the
// members the DAOs call. An Observable query re-runs on the database's executor each time one of
// its tables is invalidated.
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
    public static final Object NOTHING = new Object();

    private RxRoom() {}

    public static Observable<Object> createObservable(RoomDatabase database, String... tableNames) {
        return Observable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(NOTHING);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposable.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(NOTHING);
        });
    }

    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction,
                                                     String[] tableNames, Callable<? extends T> callable) {
        Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe<T> maybe = Maybe.fromCallable(callable);
        return createObservable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(o -> maybe);
    }

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
