package app.di.managers;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationHandle {

    /**
     * Fixed at construction: true only when the handle was created with null extras.
     */
    public final boolean defaultExtras;
    public CreationExtras creationExtras;
    public SavedStateHandle savedStateHandle;

    public ViewModelCreationHandle(CreationExtras creationExtras) {
        this.defaultExtras = creationExtras == null;
        this.creationExtras = creationExtras;
    }

    public void clearCreationExtras() {
        this.creationExtras = null;
    }

    /**
     * True only when both the saved state handle and the extras are unset.
     */
    public boolean isEmpty() {
        return savedStateHandle == null && creationExtras == null;
    }

    public void setCreationExtras(CreationExtras extras) {
        // Once a saved state handle is set, new extras are ignored.
        if (savedStateHandle != null) {
            return;
        }

        this.creationExtras = extras;
    }
}
