package app.ui.result;

import androidx.lifecycle.ViewModel;

import app.schedulers.b_2;

import ws.v_2;
import ws.x_2;

import xs.d_2;

import zs.g_2;

/**
 * Loads push success or failure into the subject as a Result2 instead of signalling an error, so
 * one failed load never ends the stream.
 */
public abstract class ResultViewModel<T> extends ViewModel {

    public final zt.e_2<Result2<T>> subject;
    public d_2 subscription;

    public ResultViewModel() {
        this(os.a_2.b(1));
    }

    public ResultViewModel(zt.e_2<Result2<T>> subject) {
        this.subject = subject;
    }

    @Override
    public void e() {
        dispose2();
    }

    public void load(x_2<T> single) {
        // Code 0 marks a plain load. A page code is carried unchanged into the Result2.
        loadPage(single,0);
    }

    public void loadPage(x_2<T> single,int code) {
        single.K(yt.a_2.d()).a(new ResultObserver<T>(subject,code));
    }

    public void observe(g_2<Result2<T>> consumer) {
        // Stream errors are logged rather than thrown.
        subscription = subject.observeOn(b_2.d()).subscribe(consumer, e -> dx.a_2.d(e, "RxJava subscription error"));
    }

    public void dispose2() {
        // A second call does nothing.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public static class ResultObserver<T> extends tt.d_2<T> {

        public final v_2<Result2<T>> observer;

        public final int code;

        public ResultObserver(v_2<Result2<T>> observer,int code) {
            this.observer = observer;
            this.code = code;
        }

        @Override
        public void c(T value) {
            // Disposes before forwarding, so the subject receives a result but never a completion.
            dispose();
            observer.onNext(Result2.success(value,code));
        }

        @Override
        public void onError(Throwable error) {
            dispose();
            observer.onNext(Result2.failure(error,code));
        }
    }
}
