/*
 * Drives a permission request from a screen: createRequest checks the names and builds a
 * PermissionRequest, and start hands it to submitRequest, which acts on the next onResume. One
 * request at a time is held in pendingRequest; it is approved at once, shown a rationale snackbar,
 * or launched through PermissionsActivity. onPermissionsResult runs the approved callback when
 * everything is granted; otherwise it stores a TaggedCode that the next resume turns into a
 * rationale. Accepting the rationale launches again, and dismissing it runs the denied callback
 * and clears the pending request.
 */
package me.vallator.permissions;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.TaggedCode;
import app.model.VersionedSettings;

import app.snackbar.SnackbarConfig;
import app.snackbar.SnackbarFactory;
import app.snackbar.SnackbarHandle;

import versions.AppVersions;

public class PermissionsHelper {

	private static final String TAG = "PermissionsHelper";

	/**
	 * Must be set before createRequest, which throws otherwise; every rationale snackbar is built
	 * with it.
	 */
	public SnackbarFactory rationaleDisplayFactory;
	public final ActivityHost host;
	public final ActivityResultLauncher<TaggedCode> requestLauncher;

	/**
	 * The request that owns the current dialog or launch, or null. Rationale callbacks compare
	 * against it to ignore requests that were replaced.
	 */
	public PermissionRequest pendingRequest;

	public PermissionsHelper(ComponentActivity activity) {
		this(new ActivityHost.ActivityHostWrapper(activity));
	}

	public PermissionsHelper(ActivityHost host) {
		this.host = host;
		// Registered in the constructor, so the helper has to be built before its host is started.
		this.requestLauncher = host.registerForActivityResult(
			new PermissionsActivity.PermissionsContract(), this::onPermissionsResult);
	}


	/**
	 * Launches only if the accepted request is still pending; a replaced request is dropped,
	 * though its dialog reference is cleared either way.
	 */
	public final void onRationaleAccepted(PermissionRequest pendingRequest,
	                                      TaggedCode permissions) {
		Log.d(TAG, "Requesting permissions from rationale...");
		pendingRequest.dialog = null;

		if (this.pendingRequest != pendingRequest) return;
		requestLauncher.launch(permissions);
	}

	/**
	 * The denied callback runs even for a request that was replaced, but pendingRequest is only
	 * cleared when it matches.
	 */
	public final void onRationaleDismissed(PermissionRequest pendingRequest) {
		Log.d(TAG, "Rationale dismissed");
		pendingRequest.dialog = null;

		if (pendingRequest.deniedCallback != null) pendingRequest.deniedCallback.run();
		if (this.pendingRequest == pendingRequest) this.pendingRequest = null;
	}

	public PermissionRequest createRequest(String... permissions) {
		if (permissions == null || permissions.length == 0)
			throw new IllegalArgumentException("Must request at least one permission");
		// Each name must be non-empty and start with android.permission., e.g. "CAMERA" throws
		// while "android.permission.CAMERA" passes.
		for (final var permission : permissions)
			if (TextUtils.isEmpty(permission)
				|| !permission.startsWith("android.permission.")) {
				throw new IllegalArgumentException(
					"Invalid permission value: " + permission);
			}
		if (rationaleDisplayFactory == null)
			throw new IllegalStateException("Did you forget to setRationaleDisplayFactory");
		// Cloned so later changes to the caller's array leave the request as it was.
		return new PermissionRequest(permissions.clone());
	}

	public void onPermissionsResult
		(VersionedSettings output) {
		// Ignores results when nothing is pending, and a null output from parseResult.
		if (pendingRequest == null || output == null) return;

		Log.d("PermissionsHelper", "onPermissionsResult");

		final var result = output.getValues();

		// An empty map means the request was cancelled and counts as nothing granted.
		if (!result.isEmpty() && !result.containsValue(false)) {
			// Reached only when the map holds at least one entry and every value is true;
			// pendingRequest is cleared after the callback.
			pendingRequest.approvedCallback.run();
			pendingRequest = null;
			return;
		}

		// Example: {CAMERA=true, RECORD_AUDIO=false} gives [RECORD_AUDIO]. The stored result is
		// acted on by submitRequest on the next resume, not here.
		final var notGranted = new ArrayList<String>();
		// An empty map counts every requested permission as not granted.
		if (result.isEmpty()) notGranted.addAll(Arrays.asList(pendingRequest.permissions));
		for (final var entry : result.entrySet())
			if (!entry.getValue()) notGranted.add(entry.getKey());

		// 13 allows asking again (as after a cancel), 5 means the user has to go to the app's settings
		this.pendingRequest.result = new TaggedCode(
			output.getVersion(),
			result.isEmpty() || shouldShowRationale(notGranted) ? (byte) 13 : (byte) 5,
			notGranted.toArray(new String[0])
		);
	}

	public void setRationaleDisplayFactory(SnackbarFactory rationaleDisplayFactory) {
		this.rationaleDisplayFactory = rationaleDisplayFactory;
	}

	/**
	 * True only if the system would show a rationale for each permission; an empty iterable gives
	 * true.
	 */
	public boolean shouldShowRationale(Iterable<String> permissions) {
		for (final var permission : permissions)
			if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(host.getActivity(), permission))
				return false;
		return true;
	}

	/**
	 * Needs a non-null pendingRequest; the lambdas capture req, so a later change to
	 * pendingRequest does not change which request they act on.
	 */
	public void showRationale(TaggedCode permissions) {
		Log.d("PermissionsHelper", "showRationale");
		var req = pendingRequest;
		req.dialog = rationaleDisplayFactory
			.create(req.rationale,
				() -> onRationaleAccepted(req, permissions),
				() -> onRationaleDismissed(req));
		req.dialog.show();
	}

	public void submitRequest(PermissionRequest request) {
		// The observer removes itself on its first onResume, so each submission runs once; if the
		// host is already resumed, adding it delivers onResume right away.
		host.getLifecycle().addObserver(new DefaultLifecycleObserver() {
			@Override public void onResume(LifecycleOwner owner) {
				owner.getLifecycle().removeObserver(this);
				Log.d(TAG, "submitRequest");

				if (pendingRequest != null)
					if (Arrays.deepEquals(pendingRequest.permissions, request.permissions)) {
						// Same permissions: keep the pending request with its dialog or stored
						// result, but take the new rationale and callbacks.
						pendingRequest.rationale = request.rationale;
						pendingRequest.approvedCallback = request.approvedCallback;
						pendingRequest.deniedCallback = request.deniedCallback;
					} else {
						// Different permissions: the old request is dropped and its dialog
						// dismissed, and its denied callback does not run.
						if (pendingRequest.dialog != null) {
							pendingRequest.dialog.dismiss();
							pendingRequest.dialog = null;
						}
						pendingRequest = null;
					}

				// Asks only for permissions still denied; e.g. CAMERA and RECORD_AUDIO with CAMERA
				// held give [RECORD_AUDIO].
				final var pending = new ArrayList<String>();
				for (final var permission : request.permissions)
					if (androidx.core.content.ContextCompat.checkSelfPermission(host.getActivity(), permission)
						== PackageManager.PERMISSION_DENIED)
						pending.add(permission);

				// Everything is already held, so any pending request is cleared and the request is
				// approved without a dialog.
				if (pending.isEmpty()) {
					if (pendingRequest != null) {
						if (pendingRequest.dialog != null) {
							pendingRequest.dialog.dismiss();
							pendingRequest.dialog = null;
						}
						pendingRequest = null;
					}
					request.approvedCallback.run();
					return;
				}

				if (pendingRequest != null) {
					//A request is already in progress; show its rationale if a result is waiting
					if (pendingRequest.result != null) {
						// A stored result becomes a rationale once; clearing it stops a later
						// resume from showing it again.
						showRationale(pendingRequest.result);
						pendingRequest.result = null;
					}
					return;
				}
				// Flag 13 makes PermissionsActivity ask through the system permission dialog.
				final var result = new TaggedCode(AppVersions.currentVersion(), (byte) 13, pending.toArray(new String[0]));


				// Explains first when the system wants a rationale for every pending permission;
				// accepting it launches the same TaggedCode.
				if (shouldShowRationale(pending)) {
					pendingRequest = request;
					showRationale(result);
					return;
				}

				Log.d(TAG, "Requesting permissions...");
				pendingRequest = request;
				requestLauncher.launch(result);
			}
		});
	}

	/**
	 * Set up through the chained setters, then start(); rationale and approvedCallback are
	 * required, while deniedCallback may stay null.
	 */
	public class PermissionRequest {
		public String[] permissions;
		public SnackbarConfig rationale;
		public Runnable approvedCallback;
		public Runnable deniedCallback;

		/**
		 * The open rationale snackbar, or null when none is showing.
		 */
		public SnackbarHandle dialog;
		/**
		 * Permissions still not granted after the last result, held until the next resume shows a
		 * rationale.
		 */
		public TaggedCode result;

		public PermissionRequest(String[] permissions) {
			this.permissions = permissions;
		}

		public void start() {
			if (rationale == null || approvedCallback == null)
				throw new IllegalStateException(
					"rationale and approvedCallback must be set");
			submitRequest(this);
		}

		public PermissionRequest setApprovedCallback(Runnable approvedCallback) {
			this.approvedCallback = approvedCallback;
			return this;
		}

		/**
		 * Wraps the int in a SnackbarConfig built by SnackbarConfigBuilder.
		 */
		public PermissionRequest setRationaleMessage(int rationale) {
			return setRationale(new SnackbarConfig.SnackbarConfigBuilder(rationale).build());
		}

		public PermissionRequest setRationale(SnackbarConfig rationale) {
			this.rationale = rationale;
			return this;
		}
	}
}
