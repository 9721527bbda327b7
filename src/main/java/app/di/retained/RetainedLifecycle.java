package app.di.retained;

/** The life of a retained component: its listeners run when the retained view model is cleared. */
public interface RetainedLifecycle {
    void addOnClearedListener(Runnable listener);

    void removeOnClearedListener(Runnable listener);
}
