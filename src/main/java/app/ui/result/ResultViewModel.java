/*
 * Publishes load outcomes to a serialized subject as Result items. loadPage runs a Single on the
 * io scheduler, ResultObserver turns its success or error into one onNext, and observe subscribes
 * a consumer on the main thread until dispose. The default subject replays the latest Result to
 * each new subscriber.
 */
package app.ui.result;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Loads push success or failure into the subject as a Result instead of signalling an error, so
 * one failed load never ends the stream.
 */
public abstract class ResultViewModel<T> extends ViewModel {

    public final io.reactivex.rxjava3.subjects.Subject<Result<T>> subject;
    public Disposable subscription;

    public ResultViewModel() {
        this(io.reactivex.rxjava3.subjects.ReplaySubject.createWithSize(1));
    }

    public ResultViewModel(io.reactivex.rxjava3.subjects.Subject<Result<T>> subject) {
        // Serializing lets observers that finish on different io threads call onNext concurrently.
        this.subject = subject.toSerialized();
    }

    @Override
    public void onCleared() {
        dispose();
    }

    public void load(Single<T> single) {
        // Code 0 marks a plain load. A page code is carried unchanged into the Result.
        loadPage(single,0);
    }

    public void loadPage(Single<T> single,int code) {
        // The load's own disposable is not kept, so dispose and onCleared do not cancel a load
        // already running; its result still reaches the subject.
        single.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new ResultObserver<T>(subject,code));
    }

    public void observe(Consumer<Result<T>> consumer) {
        subscription = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, e -> timber.log.Timber.e(e, "RxJava subscription error"));
    }

    public void dispose() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public static class ResultObserver<T> extends io.reactivex.rxjava3.observers.DisposableSingleObserver<T> {

        public final Observer<Result<T>> observer;

        public final int code;

        public ResultObserver(Observer<Result<T>> observer,int code) {
            this.observer = observer;
            this.code = code;
        }

        @Override
        public void onSuccess(T value) {
            // Each outcome, error included, becomes onNext with the load's code, so the subject is
            // never terminated and later loads still publish.
            dispose();
            observer.onNext(Result.success(value,code));
        }

        @Override
        public void onError(Throwable error) {
            dispose();
            observer.onNext(Result.failure(error,code));
        }
    }
}
