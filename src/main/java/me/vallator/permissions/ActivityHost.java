/*
 * Defines the object that permission code registers activity-result callbacks with and takes the
 * lifecycle and Activity from, so a caller can supply something other than a plain activity. The
 * nested wrapper adapts a ComponentActivity by forwarding each call to it unchanged.
 */
package me.vallator.permissions;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.ComponentActivity;

public abstract class ActivityHost
	implements ActivityResultCaller, LifecycleOwner {

	/**
	 * PermissionsHelper passes this Activity to permission checks and rationale queries.
	 */
	public abstract Activity getActivity();

	// Delegates everything to the wrapped activity
	public static class ActivityHostWrapper extends ActivityHost {
		public final ComponentActivity activity;

		public ActivityHostWrapper(ComponentActivity activity) {
			this.activity = activity;
		}

		@Override public Activity getActivity() {return activity;}

		@Override public Lifecycle getLifecycle() {
			return activity.getLifecycle();
		}

		/**
		 * Registration goes to the activity itself, so the usual ComponentActivity rule holds:
		 * register before the activity reaches STARTED.
		 */
		@Override public <I, O> ActivityResultLauncher<I> registerForActivityResult(
			ActivityResultContract<I, O> contract,
			ActivityResultCallback<O> callback) {
			return activity.registerForActivityResult(contract, callback);
		}

		@Override public <I, O> ActivityResultLauncher<I> registerForActivityResult(
			ActivityResultContract<I, O> contract, ActivityResultRegistry registry,
			ActivityResultCallback<O> callback) {
			return activity.registerForActivityResult(contract, registry, callback);
		}
	}
}
