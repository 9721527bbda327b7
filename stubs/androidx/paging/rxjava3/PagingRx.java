// Stands for androidx.paging:paging-rxjava3 (PagingRx), which the Maven mirror does not serve:
// the members the app calls, bridged with kotlinx-coroutines-rx3.
package androidx.paging.rxjava3;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.reactive.ReactiveFlowKt;
import kotlinx.coroutines.rx3.RxConvertKt;

public final class PagingRx {
    private PagingRx() {}

    public static <K, V> Flowable<PagingData<V>> getFlowable(Pager<K, V> pager) {
        return RxConvertKt.asFlowable(pager.getFlow(), EmptyCoroutineContext.INSTANCE);
    }

    public static <K, V> Observable<PagingData<V>> getObservable(Pager<K, V> pager) {
        return RxConvertKt.asObservable(pager.getFlow(), EmptyCoroutineContext.INSTANCE);
    }

    public static <T> Flowable<PagingData<T>> cachedIn(Flowable<PagingData<T>> flowable, CoroutineScope scope) {
        return RxConvertKt.asFlowable(
                CachedPagingDataKt.cachedIn(ReactiveFlowKt.asFlow(flowable), scope), EmptyCoroutineContext.INSTANCE);
    }

    public static <T> Observable<PagingData<T>> cachedIn(Observable<PagingData<T>> observable, CoroutineScope scope) {
        return RxConvertKt.asObservable(
                CachedPagingDataKt.cachedIn(RxConvertKt.asFlow(observable), scope), EmptyCoroutineContext.INSTANCE);
    }

    public static <T, R> PagingData<R> mapAsync(PagingData<T> pagingData, Function<T, Single<R>> transform) {
        return PagingDataTransforms.map(pagingData, command -> Schedulers.io().scheduleDirect(command),
                item -> {
                    try {
                        // The library awaits the Single without blocking. Here an io thread waits
                        // in blockingGet, and any failure reaches Paging wrapped in a
                        // RuntimeException.
                        return transform.apply(item).blockingGet();
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                });
    }

    public static <T extends R, R> PagingData<R> insertSeparators(PagingData<T> pagingData, Function2<T, T, Maybe<R>> generator) {
        return PagingDataTransforms.insertSeparators(pagingData, command -> Schedulers.io().scheduleDirect(command),
                (before, after) -> generator.invoke(before, after).blockingGet());
    }
}
