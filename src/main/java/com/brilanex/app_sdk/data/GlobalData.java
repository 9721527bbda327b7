/*
 * Holds process-wide SDK state in one lazily built instance: create stores the application context
 * and a Handler, and every other method works through that context, so create must run before
 * getInstance, which throws otherwise. The instance offers permission checks, public Documents and
 * Pictures subfolders named after the app, media-scanner notification, package version lookups,
 * resource IDs found by reflection and a cached screen size. Shared request codes and date formats
 * sit beside it as static constants. Both directory helpers first require every camera permission
 * for the running API level, and return null when one is missing or the folder cannot be made.
 */
package com.brilanex.app_sdk.data;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.brilanex.app_sdk.R;
import com.brilanex.app_sdk.loggers.Log;

import compat.PermissionCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

/**
 * global objects for the current session
 */
@Keep
public class GlobalData {

	/**
	 * Set only by create and never cleared, so the context from the first create call is kept for
	 * the life of the process.
	 */
	private static GlobalData mInstance = null;

	/**
	 * Uses the runtime class, so a subclass logs under its own simple name.
	 */
	protected final String TAG = this.getClass().getSimpleName();

	/**
	 * The file pattern has no spaces or colons, so it can go into file names; the view pattern
	 * below uses a comma and a colon for display.
	 */
	public static final SimpleDateFormat DateFormatForFiles = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
	public static final SimpleDateFormat DateFormatForViews = new SimpleDateFormat("dd-MM-yyyy,HH:mm");
	/**
	 * Request codes with distinct values, so each result can be told apart from the others.
	 */
	public static final int NotificationCode = 10;
	public static final int SETTINGS_ACTIVITY = 20;
	public static final int COLOR_MATRIX_SETTINGS_ACTIVITY = 40;
	public static final int SHARE_SETTINGS_INTENT = 50;
	public static final int IMPORT_SETTINGS_INTENT = 51;
	public static final int FILE_SCANNER_ACTIVITY = 80;
	public static final int TROUBLESHOOT_SCREENSHOT_ACTIVITY = 190;
	public static final int TROUBLESHOOT_USERINFO_ACTIVITY = 191;

	/**
	 * -1 marks "not measured yet"; the getters treat any value of 0 or less as unmeasured and
	 * query the display again.
	 */
	private int mScreenWidth = -1;
	private int mScreenHeight = -1;

	public enum FramesProcessType {
		Single, ContinuesOnClick, Continues
	}

	private static final String VERSION_EXPIRE_DATE = "05-05-2025,10:00";
	/**
	 * Only the application context is stored, so keeping it for the process lifetime does not hold
	 * on to an activity.
	 */
	private Context mContext;
	/**
	 * Made by the no-argument Handler constructor, so it is bound to the Looper of the thread that
	 * first calls create, and that thread must have one.
	 */
	private Handler mHandler;

	//---------------------------------------------------------------------------------------------------
	public static GlobalData create(Context context) {
	//---------------------------------------------------------------------------------------------------
		if (mInstance == null) {
			mInstance = new GlobalData();
			// Any Context may be passed; only its application context is kept.
			mInstance.mContext = context.getApplicationContext();
			mInstance.mHandler = new Handler ();
		}
		// Later calls ignore their argument and return the existing instance.
		return mInstance;
	}

	//---------------------------------------------------------------------------------------------------
	public static GlobalData getInstance() {
	//---------------------------------------------------------------------------------------------------
		if (mInstance == null)
			throw new RuntimeException ("Brilanex is not initialized.\nPlease run Brilanex.init(Application application,int appID,String appToken,BrilanexInitCallback callback) first");
		return mInstance;
	}

	/**
	 * From API 33 the broad storage permissions are replaced by READ_MEDIA_IMAGES; older levels
	 * ask for write and read external storage. A new array is built on each call.
	 */
	public String[] cameraRequiredPermissions(){
		if (Build.VERSION.SDK_INT >= 33) {
			return new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.READ_MEDIA_IMAGES
			};
		}else{
			return new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
			};
		}
	}

	//---------------------------------------------------------------------------------------------------
	public boolean checkPermissions(String[] permissions){
	//---------------------------------------------------------------------------------------------------
		for(String perm : permissions){
			// Every permission must be granted: the first denied one returns false, and an empty
			// array returns true.
			if(PermissionCompat.checkSelfPermission(mContext,perm)!= PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}

	//---------------------------------------------------------------------------------------------------
	public void deleteTempFiles() {
	//---------------------------------------------------------------------------------------------------
		Thread t = new Thread(new DeleteTempFilesTask(this));
		// Each call starts a new thread and returns at once, with no signal when deletion ends.
		t.start();
	}

	//---------------------------------------------------------------------------------------------------
	public void galleryAddPic(File imgfile) {
	//---------------------------------------------------------------------------------------------------
		final String[] path = new String[]{imgfile.getParent()};
		MediaScannerConnection.scanFile(GlobalData.getInstance().getContext(), path, null, null);
		Intent mediaScanIntent = new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		Uri contentUri = Uri.fromFile(imgfile);
		mediaScanIntent.setData(contentUri);
		mContext.sendBroadcast(mediaScanIntent);
	}

	//---------------------------------------------------------------------------------------------------
	public String getAppExternalStorageDir() {
	//---------------------------------------------------------------------------------------------------
		if(!checkPermissions(GlobalData.getInstance().cameraRequiredPermissions()))
			return null;
		// Path is the public Documents folder plus a subfolder named by getApplicationName.
		final String dir_path = android.os.Environment.getExternalStoragePublicDirectory(
				android.os.Environment.DIRECTORY_DOCUMENTS)
				+ File.separator + GlobalData.getInstance().getApplicationName();
		final File dir = new File(dir_path);

		// mkdirs returns false when the folder already exists, so the exists check is what tells
		// an existing folder from a failure.
		boolean created = dir.mkdirs();
		if ((!created) && (!dir.exists()))
			return null;
		return dir.toString();
	}

	//---------------------------------------------------------------------------------------------------
	public String getApplicationName() {
	//---------------------------------------------------------------------------------------------------
		final ApplicationInfo applicationInfo = mContext.getApplicationInfo();
		// A labelRes of 0 means the label is a literal string, not a resource. Without that
		// literal the name falls back to "Brilanex".
		final int stringId = applicationInfo.labelRes;
		return stringId == 0 ? (applicationInfo.nonLocalizedLabel == null ? "Brilanex" : applicationInfo.nonLocalizedLabel.toString()) :
			mContext.getString(stringId);
	}

	//---------------------------------------------------------------------------------------------------
	public Context getContext() {
	//---------------------------------------------------------------------------------------------------
		return mContext;
	}

	//---------------------------------------------------------------------------------------------------
    public String getDeviceID() {
	//---------------------------------------------------------------------------------------------------
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

	//---------------------------------------------------------------------------------------------------
	public Handler getHandler() {
	//---------------------------------------------------------------------------------------------------
		return mHandler;
	}

	//---------------------------------------------------------------------------------------------------
	public String getHostingAppVersionCode() {
	//---------------------------------------------------------------------------------------------------
		try {
			// The int versionCode is turned into a string; any failure in the lookup logs a
			// warning and yields "Unknown".
			String PackageName = mContext.getPackageName();
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(PackageName, 0);
			return "" + pInfo.versionCode;
		} catch (Exception e) {
			Log.w(TAG, "Failed to get application version code", e);
			return "Unknown";
		}
	}

	//---------------------------------------------------------------------------------------------------
	public String getHostingAppVersionName() {
	//---------------------------------------------------------------------------------------------------
		try {
			String PackageName = mContext.getPackageName();
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(PackageName, 0);
			// Same lookup as above, returning the versionName field; failures yield "Unknown".
			return pInfo.versionName;
		} catch (Exception e) {
			Log.w(TAG, "Failed to get application version number", e);
			return "Unknown";
		}
	}

	//---------------------------------------------------------------------------------------------------
	public File getImagesOutputDir() {
	//---------------------------------------------------------------------------------------------------
		if(!checkPermissions(GlobalData.getInstance().cameraRequiredPermissions()))
			return null;
		// Same steps as getAppExternalStorageDir but under the public Pictures folder, and it
		// returns the File instead of its path.
		final String dir_path = android.os.Environment.getExternalStoragePublicDirectory(
				android.os.Environment.DIRECTORY_PICTURES)
				+ File.separator + GlobalData.getInstance().getApplicationName();
		final File dir = new File(dir_path);
		if (!dir.mkdirs() && !dir.exists()) {
			Log.e("CameraSample", "failed to create directory");
			return null;
		}
		return dir;
	}

	//---------------------------------------------------------------------------------------------------
	public int getResId(String resName, Class<?> c, int returnIfError) {
	//---------------------------------------------------------------------------------------------------
		try {
			// resName is looked up as a field declared on c itself, not on its superclasses.
			Field idField = c.getDeclaredField(resName);
			// For a static field the object argument to getInt is ignored; a missing field,
			// non-int type or access error logs and returns returnIfError.
			return idField.getInt(idField);
		} catch (Exception e) {
			Log.e(TAG, "Error getting resource ID", e);
			e.printStackTrace();
			return returnIfError;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public int getScreenHeight() {
	//---------------------------------------------------------------------------------------------------
		if (mScreenHeight > 0)
			return mScreenHeight;
		// Measured only on the first call that finds no cached value; after that the stored height
		// is returned without querying the display again.
		final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		final Point pt = new Point();
		display.getSize(pt);
		// Height and width are cached separately, each on its own first call.
		mInstance.mScreenHeight = pt.y;
		return mScreenHeight;
	}
	//---------------------------------------------------------------------------------------------------
	public int getScreenWidth() {
	//---------------------------------------------------------------------------------------------------
		if (mScreenWidth > 0)
			return mScreenWidth;
		final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		final Point pt = new Point();
		display.getSize(pt);
		// Same single measurement as the height, keeping the x size.
		mInstance.mScreenWidth = pt.x;
		return mScreenWidth;
	}

	//---------------------------------------------------------------------------------------------------
	public int getBrilanexSDKVersionCode() {
	//---------------------------------------------------------------------------------------------------
		try {
			// Every dot is removed before parsing, e.g. "1.2.3" becomes "123" and then 123; any
			// non-digit left, such as a letter, makes parsing fail and 0 is returned.
			String VersionName = getString(R.string.brilanex_lib_version_name);
			return Integer.parseInt(VersionName.replace(".", ""));
		} catch (Exception e) {
			Log.e(TAG, "GlobalData.getBrilanexSDKVersionCode() - Error parsing versionName");
			return 0;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public String getBrilanexSDKVersionName() {
	//---------------------------------------------------------------------------------------------------
		return getString(R.string.brilanex_lib_version_name).replace("v", "");
	}

	//---------------------------------------------------------------------------------------------------
	public String getString(int resID) {
	//---------------------------------------------------------------------------------------------------
		return mContext.getString(resID);
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isBrilanexApp(){
	//---------------------------------------------------------------------------------------------------
		return isBrilanexMainApp();
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isBrilanexMainApp(){
	//---------------------------------------------------------------------------------------------------
		return mContext.getPackageName().equals("com.brilanex.app") ||
				mContext.getPackageName().equals("com.brilanex.sodyont");
	}
}
