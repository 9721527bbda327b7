/*
 * One-shot lifecycle observer that turns a paging refresh error into an error dialog once the
 * activity is resumed. On its first onResume it unregisters itself, dismisses any dialog already
 * showing under the same tag, and shows a new one with the error's message. A result from the
 * dialog finishes the activity.
 */
package ent.feature.evdano.inside;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ent.feature.evdano.db.WatchRecord;

import java.util.List;

import androidx.paging.LoadState;

import app.dialog.ErrorDialogFragment;
import app.ui.result.Result;

public class ErrorDialogObserver implements DefaultLifecycleObserver {

    public final ContinueWatchingActivity activity;
    public final LoadState loadResult;

    public ErrorDialogObserver(
            @NonNull ContinueWatchingActivity activity, @NonNull LoadState loadResult) {

        this.activity = activity;
        this.loadResult = loadResult;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

        // Unregistering first makes the dialog appear only once, even if the activity resumes
        // again later.
        owner.getLifecycle().removeObserver(this);

        FragmentManager manager = activity.getSupportFragmentManager();

        Fragment fragment = manager.findFragmentByTag("ent_ResultDialog");
        if (fragment != null) {
            // Drops any result from the old dialog that has not been delivered yet, and then
            // dismisses that dialog. The listener set next replaces the activity's listener for
            // the same key; both finish the activity.
            manager.clearFragmentResult("ent.key.ERROR_DIALOG");
            ((DialogFragment) fragment).dismiss();
            manager.setFragmentResultListener("ent.key.ERROR_DIALOG", owner, this::onDialogResult);
        }

        // The cast holds because renderState builds this observer only for LoadState.Error.
        // Result.failure wraps the throwable so its message can be resolved from resources.
        Result<List<WatchRecord>> errorResult = Result.failure(
                ((LoadState.Error) loadResult).getError());

        // This tag is the one looked up above, so the next error finds and replaces this dialog.
        ErrorDialogFragment.createWithMessage(errorResult.getErrorMessage(activity.getResources()))
                .show(manager, "ent_ResultDialog");
    }

    private void onDialogResult(@NonNull String key, @NonNull Bundle result) {
        activity.finish();
    }
}
