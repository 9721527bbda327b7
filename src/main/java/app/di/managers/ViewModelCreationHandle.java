package app.di.managers;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationHandle {

    /**
     * Fixed at construction: true only when the handle was created with null extras.
     */
    public final boolean defaultExtras;
    public CreationExtras creationExtras;
    public SavedStateHandle lifecycleOwner;

    public ViewModelCreationHandle(CreationExtras creationExtras) {
        this.defaultExtras = creationExtras == null;
        this.creationExtras = creationExtras;
    }

    public void clearCreationExtras() {
        this.creationExtras = null;
    }

    /**
     * True only when both the lifecycle owner and the extras are unset.
     */
    public boolean isEmpty() {
        return lifecycleOwner == null && creationExtras == null;
    }

    public void setCreationExtras(CreationExtras extras) {
        // Once a lifecycle owner is set, new extras are ignored.
        if (lifecycleOwner != null) {
            return;
        }

        this.creationExtras = extras;
    }
}
