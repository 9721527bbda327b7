/*
 * Acts as a go-between screen that either asks for permissions through the system dialog or opens
 * the app's settings page, then finishes with a map from permission to granted state. A caller
 * starts it through PermissionsContract, which packs a TaggedCode into the intent. onCreate reads
 * that into request and picks a launcher by its flags. Both result paths end in finishWithResult,
 * which wraps the map with the request's code in a VersionedSettings.
 */
package me.vallator.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.ComponentActivity;

import app.model.TaggedCode;
import app.model.VersionedSettings;

import java.util.Map;

/**
 * An activity that either requests permissions through the
 * {@link androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions}
 * contract or opens the app's settings page, and returns which permissions are granted.
 */
public class PermissionsActivity extends ComponentActivity {
	/**
	 * As a field initializer this registers before the activity starts, which the result API
	 * requires.
	 */
	public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
		new ActivityResultContracts.RequestMultiplePermissions(), this::finishWithResult);

	/**
	 * The settings screen returns no useful data, so onSettingsResult ignores its ActivityResult
	 * and checks each permission again.
	 */
	public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
		new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);

	/**
	 * Read in onCreate before the recreation check, so it is set again after recreation for the
	 * result callbacks.
	 */
	public TaggedCode request;

	public final boolean isPermissionGranted(String permission) {
		return androidx.core.content.ContextCompat.checkSelfPermission(this, permission)
			== PackageManager.PERMISSION_GRANTED;
	}

	public void finishWithResult(Map<String, Boolean> result) {
		// The request's code travels with the map, so the caller gets it back alongside the
		// result.
		VersionedSettings output = new VersionedSettings(request.getCode(), result);
		setResult(RESULT_OK, new Intent().putExtra("velc.extra.PERMISSIONS_RESULT", output));
		finish();
	}

	/**
	 * Builds the same shape of map that the permission dialog returns, e.g. tags
	 * {android.permission.CAMERA, android.permission.RECORD_AUDIO} with only CAMERA held give
	 * {CAMERA=true, RECORD_AUDIO=false}.
	 */
	public void onSettingsResult(ActivityResult result) {
		final var permissions = request.getTags();
		var values = new androidx.collection.ArrayMap<String, Boolean>(permissions.length);
		for (final var perm : permissions) values.put(perm, isPermissionGranted(perm));
		finishWithResult(values);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Blocks touches on this activity's window while the dialog or settings screen is pending.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		request = getIntent().getParcelableExtra("velc.extra.PERMISSIONS_REQUEST");
		// A recreated activity is still waiting for the result of the first launch.
		if (savedInstanceState != null) return;
		// 13 asks through the system dialog; any other value opens the app's settings
		if (request.getFlags() == 13) {
			permissionsLauncher.launch(request.getTags());
			return;
		}
		// Opens this app's details page in system settings, where the user can change permissions
		// by hand.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		settingsLauncher.launch(intent);
	}

	/**
	 * Lets a caller launch this activity with a TaggedCode and receive the VersionedSettings it
	 * finishes with.
	 */
	public static class PermissionsContract
		extends ActivityResultContract<TaggedCode, VersionedSettings> {
		@Override
		public Intent createIntent(Context context, TaggedCode input) {
			return new Intent(context, PermissionsActivity.class)
				.putExtra("velc.extra.PERMISSIONS_REQUEST", input);
		}

		/**
		 * A null input returns a null result at once without starting the activity; any other
		 * input goes through createIntent.
		 */
		@Override public SynchronousResult<VersionedSettings> getSynchronousResult(
			Context context, TaggedCode input) {
			if (input == null) return new SynchronousResult<>(null);
			return null;
		}

		@Override public VersionedSettings parseResult(
			int resultCode, Intent intent) {
			// A null intent yields null, which onPermissionsResult in PermissionsHelper skips.
			if (intent == null) return null;
			return intent.getParcelableExtra("velc.extra.PERMISSIONS_RESULT");
		}
	}
}
