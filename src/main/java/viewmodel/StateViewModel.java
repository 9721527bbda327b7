package viewmodel;

import app.ui.result.ResultViewModel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The listing and story view models' base: a ResultViewModel whose loads carry a code (the
 * caller's flags) into each Result, and which can run its last load again.
 */
public abstract class StateViewModel<T> extends ResultViewModel<T> {

    public Single<T> lastLoad;
    public int lastFlags;

    @SuppressWarnings("unchecked")
    public StateViewModel(Subject subject) {
        super(subject);
    }

    public void load(Single<T> single, int flags) {
        lastLoad = single;
        lastFlags = flags;
        loadPage(single, flags);
    }

    /** Runs the last load again; nothing before the first one. */
    public void refresh() {
        if (lastLoad != null) {
            loadPage(lastLoad, lastFlags);
        }
    }
}
