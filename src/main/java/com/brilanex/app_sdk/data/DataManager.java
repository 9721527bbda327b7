/*
 * Lazily created singleton that serves application and marker data either by a server fetch or
 * from mData, a map of ApplicationData keyed by app id. The config's offline flag decides which
 * path is taken. The request methods check the app id and then hand a wrapping callback to
 * getAppData or getMarker. These either answer at once from mData or run a task object on a new
 * thread. parseApplicationData turns a server response into ApplicationData with one MarkerSet per
 * "marker…" key, and it updates RecentScansContainer entries that differ from the server copy. The
 * helper fields are transient and are rebuilt in getInstance, and copy takes only mData from a
 * restored instance.
 */
package com.brilanex.app_sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilanex.app_sdk.data.cms_objects.ActionSet;
import com.brilanex.app_sdk.data.cms_objects.AppPlugMarker;
import com.brilanex.app_sdk.data.cms_objects.ApplicationData;
import com.brilanex.app_sdk.data.cms_objects.Enums$ActionSetType;
import com.brilanex.app_sdk.data.cms_objects.MarkerSet;
import com.brilanex.app_sdk.loggers.Log;
import com.brilanex.app_sdk.model.MessageEvents;
import com.brilanex.sdk.Brilanex;
import cache.FileCache;
import events.EventDispatcher;
import images.ImageLoader;
import json.JsonConverter;
import network.NetworkManager;
import network.ServerResponse;
import res.Strings;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager extends PersistentObject<DataManager>
{
	private static final long serialVersionUID 		= -4935048881733630714L;
    private static final String TAG = "DataManager";

	public static final int StandardScreenWidth      = 320;
	public static final int StandardScreenHeight     = 568;

	private static final int GET_MARKER_RETRIES = 0;

	public enum State
	{
		Idle,
		LoadingFromDisk,
		FetchingFromServer
	}

	private static DataManager mInstance;

	/**
	 * These helpers are not serialized; getInstance assigns them right after construction.
	 */
	transient GlobalData mGlobalData;
	final transient Object mSyncObj = new Object();
	transient MissingImagesLoader mMissingImagesLoader;
	transient AppContextHolder mSettingsHelper;

	private boolean			mServerDataUpdateEnabled = true;
	/**
	 * Read and written only through the synchronized getState and setState.
	 */
	private State			mState = State.Idle;

	HashMap<String,ApplicationData> mData = new HashMap<String,ApplicationData>();

	public void sendDataUpdateStatus(String result)
	{
		AppContextHolder settingsHelper = AppContextHolder.getInstance();
		SharedPreferences preferences = settingsHelper.context.getSharedPreferences("Brilanex_preferences", Context.MODE_PRIVATE);
		// The status event is posted only when the "CMS_Load_Status" preference is true; it
		// defaults to false.
		if(preferences.getBoolean("CMS_Load_Status",false))
		{
			MessageEvents.CmsDataLoadStatusListener cmsEvent=new MessageEvents.CmsDataLoadStatusListener(result);
			EventDispatcher.getDefault().post(cmsEvent);
		}

	}

	private void getAppData(String appID, ActionCompletionCallback getAppDataCallback)
	{
		if(!mSettingsHelper.getConfig().isOffline())
			getAppDataOnline(appID, getAppDataCallback);
		else
			getAppDataOffline(appID, getAppDataCallback);
	}

	private void getAppDataOnline(String appID, ActionCompletionCallback getAppDataCallback)
	{
		// Each call starts a new thread for FetchAppDataOnlineTask, so the callback does not run
		// on the caller's thread.
		Thread thread  = new Thread(new FetchAppDataOnlineTask(getAppDataCallback, this, appID));
		thread.start();
	}

	private void getAppDataOffline(String appID, ActionCompletionCallback getAppDataCallback)
	{
		// An offline cache hit answers on the caller's thread; a miss loads on a new thread
		// through LoadAppDataOfflineTask.
		ApplicationData result = mData.get(appID);
		if(result != null)
		{
			getAppDataCallback.onComplete(result, null);
		}
		else
		{
			Thread thread  = new Thread(new LoadAppDataOfflineTask(getAppDataCallback, this, appID));
			thread.start();
		}
	}
	
	public static DataManager getInstance()
	{
		// The first call builds the instance, wires GlobalData, AppContextHolder and a
		// MissingImagesLoader, then calls init; later calls return the same object.
		if(mInstance == null)
		{
			mInstance = new DataManager();
			
			mInstance.setState(State.Idle);
			mInstance.mGlobalData = GlobalData.getInstance();
			mInstance.mSettingsHelper = AppContextHolder.getInstance();
			mInstance.mMissingImagesLoader = new MissingImagesLoader();
			mInstance.init();
		}
		
		return mInstance;
	}

	@Override
	public void copy(DataManager source)
	{
		if(source == null)
			return;

		// Only the cached application data is carried over; state and the update flag stay as they
		// are on this instance.
		mData = source.mData;
	}

	final ApplicationData parseApplicationData(ServerResponse response)
	{
		try
		{
			JSONObject json;
			JSONObject appJson;
			
			try
			{
				// The body must be JSON with an "app" object; any failure here becomes one generic
				// exception.
				json = new JSONObject(response.body);
				appJson = json.getJSONObject("app");
			}
			catch (Exception jsonError)
			{
				throw new Exception("Error: Failed to create json from server result");
			}
			
			JsonConverter gson = getGson();
			ApplicationData result = gson.parse(appJson.toString(), ApplicationData.class);
			if(result != null)
			{
				result.RawData = response.body;

				JSONArray names = json.names();
				// One top-level key is "app", hence the capacity. For example, keys "app",
				// "marker12" and "marker40" give capacity 2 and map entries "12" and "40".
				result.AppMarkersSet = new HashMap<String,MarkerSet>(names.length()-1);

				boolean isUpdated = false;
				final RecentScansContainer  recentScansContainer = RecentScansContainer.getInstance();
				for(int i = 0 ; i < names.length(); i++)
				{
					try {
						String item = names.getString(i);

						if (item.startsWith("marker")) {
							MarkerSet markerSet = new MarkerSet();
							final JSONArray markerValue = (JSONArray) json.get(item);
							// A null value yields an empty marker array; a value that is not a
							// JSONArray fails the cast and is caught per key below.
							markerSet.AppPlugMarkers = new AppPlugMarker[(markerValue != null) ? markerValue.length() : 0];
							try {
								for (int j = 0; j < markerSet.AppPlugMarkers.length; ++j) {
									String rawJson = markerValue.getString(j);

									markerSet.AppPlugMarkers[j] = gson.parse(rawJson, AppPlugMarker.class);
									final AppPlugMarker appPlugMarker = markerSet.AppPlugMarkers[j];
									appPlugMarker.RawData = rawJson;
									final RecentScansContainer.RecentScansAppPlugMarker recentScan = recentScansContainer.getByID(appPlugMarker.AppPlugMarkerID);

									//In case exist marker in RecentScansContainer, and it is different from the server
									if (recentScan != null && !rawJson.equals(recentScan.RawData) && !(recentScan.UpdatedMarker != null && rawJson.equals(recentScan.UpdatedMarker.RawData)) )
									{
										Log.d(TAG, "Found outdated marker RecentScansContainer markerIdKey=" + recentScan.MarkerID);

										// Only the first action set by order decides the outcome:
										// InteractiveAd keeps the scan and attaches the server
										// marker as UpdatedMarker, while any other type drops the
										// scan; with no action set, the scan is left as it is.
										final ActionSet actionSet = appPlugMarker.getActionSetByOrder(0);
										if (actionSet != null) {
											if (Enums$ActionSetType.get(actionSet.ActionSetType) == Enums$ActionSetType.InteractiveAd) {
												recentScan.UpdatedMarker = appPlugMarker;
											} else {
												recentScansContainer.remove(recentScan);
											}
											isUpdated = true;
										}
									}
								}
							} catch (Exception markerParseErr) {
								Log.e(TAG, "Error parsing AppMarkersSet[" + i + "]", markerParseErr);
								// A failure on any marker empties the whole set, which is still
								// stored under its id.
								markerSet.AppPlugMarkers = new AppPlugMarker[0];
							}
							// Strips the six-character "marker" prefix to get the map key.
							final String markerID = item.substring(6);
							result.AppMarkersSet.put(markerID, markerSet);
						}
					} catch (Exception e) {
						// A failing key is logged and skipped, so the remaining keys are still
						// parsed.
						Log.e(TAG, "Error loading only new data (for loop)", e);
					}
				} // of for loop
				// The recent scans are saved once, and only when at least one was changed or
				// removed.
				if (isUpdated) {
					recentScansContainer.save();
				}
			}

			return result;
		}

		catch (Exception e)
		{
			// passes the checked exception on to the caller undeclared
			throw sneakyThrow(e);
		}
	}
	
	public void getMarkersList(ActionCompletionCallback getMarkersListCallback)
	{
		String appID = mSettingsHelper.getAppId();
		// A null or empty app id is reported through the callback on the caller's thread, and no
		// thread is started.
		if(appID == null || appID.length() == 0)
		{
			getMarkersListCallback.onComplete(null, new Error("Illegal app id " + appID + ". Please check settings"));
			return;
		}
		
		getAppData(appID, new MarkersListCallback(getMarkersListCallback));
	}

	public synchronized State getState()
	{
		return mState;
	}

	public boolean isEmpty()
	{
		return mData.size() == 0;
	}

	public void init()
	{
	}

	public void checkServerForDataUpdate(boolean setContent)
	{
		if(!mServerDataUpdateEnabled)
		{
			Log.d(TAG,"checkServerForDataUpdate ignored since mServerDataUpdateEnabled == false");
			return;
		}

		State state = getState();
		if(state != State.Idle)
		{
			Log.d(TAG,"checkServerForDataUpdate ignored since it already running");
			return;
		}
		
		// Skip unless forced or the update interval has passed since the last check
		AppContextHolder settingsHelper = AppContextHolder.getInstance();
		SharedPreferences preferences = settingsHelper.context.getSharedPreferences("SavedPrefsInfo", Context.MODE_PRIVATE);
		long saved = preferences.getLong("CMS_VERSION_CHECK", 0);
		long now = Calendar.getInstance().getTimeInMillis();
		// The setting is in minutes; for example, 15 gives 900000 ms. With no stored timestamp,
		// saved is 0, so the first check always passes.
		long interval = settingsHelper.getUpdateIntervalMinutes() * 60 * 1000;
		if(!setContent && (now - saved) < interval)
		{
			Log.d(TAG,"checkServerForDataUpdate ignored since it recently run");
			return;
		}

		Log.d(TAG, "checkServerForDataUpdate started");
		
		// The work past these checks is done by init.
		init();
	}

	public File findInCache(String uri)
	{
		// Looks the URI up in the ImageLoader's cache directory; isCached is true exactly when a
		// file is found.
		return FileCache.find(uri, ImageLoader.getInstance().getCacheDirectory());
	}

	public boolean isCached(String uri)
	{
		return findInCache(uri) != null;
	}

	public void loadMissingImages(MissingImagesEvent event, ActionCompletionCallback loadMissingImagesCallbac)
	{
		// Each call starts a new thread for LoadMissingImagesTask.
		Thread thread  = new Thread(new LoadMissingImagesTask(this, loadMissingImagesCallbac));
		thread.start();
	}

	public MarkerSet fetchMarkerFromServer(String markerID)
	{
		MarkerSet result = null;

		final NetworkManager networkManager = NetworkManager.instance;

		final ServerResponse response = new ServerResponse();

		try
		{
			String appIDStr = mSettingsHelper.getAppId();
			if(appIDStr == null || appIDStr.length() == 0)
			{
				throw new Exception("Fetching data skipped.  AppID =  " + appIDStr);
			}
			final SharedPreferences persistentSharedPreferences = mSettingsHelper.context.getSharedPreferences("Persistent_preferences", Context.MODE_PRIVATE);
			// The token comes from "Persistent_preferences" and is empty when it is absent.
			String token = persistentSharedPreferences.getString("Application_Token", "");

			final String source;
			// The S3 form puts the token and marker id in the path; otherwise the app id goes in
			// the path with a MarkerID query, and AppToken is appended only when the token is
			// non-empty.
			if(mSettingsHelper.getConfig().isS3())
			{
				source = String.format("https://content.vendor.example/%1$s/marker%2$s/markerContent.json", token, markerID);
			}
			else
			{
				source = new StringBuilder("https://content.vendor.example/")
						.append(appIDStr)
						.append("?MarkerID=").append(markerID)
						.append(token != null && token.length() > 0 ? "&AppToken=" + token : "")
						.toString();
			}

			networkManager.fetch(response, source);

			// The server's invalid-token reply is detected by comparing the whole body, ignoring
			// case; the message does not include the token value.
			if(response.body != null
					&& response.body.equalsIgnoreCase("{\"error\":\"Invalid Application Token\"}")){
				throw new Exception("Invalid Application Token: " + (token == null || token.length()== 0 ? "null" : "<redacted>"));
			}


			// Building a JSONObject checks the body and gives a normalized RawData, while the
			// marker itself is parsed from the raw body.
			final JSONObject obj = new JSONObject(response.body);
			final String rawData = obj.toString();

			final AppPlugMarker appPlugMarker = getGson().parse(response.body, AppPlugMarker.class);
			appPlugMarker.RawData = rawData;
			// A marker without a MarkerID yields a null result instead of a set.
			if (appPlugMarker.MarkerID != null && appPlugMarker.MarkerID.length() > 0) {
				result = new MarkerSet();
				result.AppPlugMarkers = new AppPlugMarker[] { appPlugMarker };
			}
			// In offline mode, a fetched marker that is not a BrilanexMe marker is also merged
			// into the cached app data under the requested id, so later offline lookups find it;
			// no save is made here.
			if (mSettingsHelper.getConfig().isOffline() && !appPlugMarker.isBrilanexMeMarker()) {
				final ApplicationData appData = mData.get(appIDStr);
				if (appData != null && result != null) {
					appData.AppMarkersSet.put(markerID, result);
				}
			}
		}

		catch (Exception e)
		{
            // Any failure, including a parse error or a missing app id, raises the network
            // communication error without the flag and returns null.
            Brilanex.getInstance().raiseError(Strings.network_communication_error, false);
			Log.e(TAG, "Error fetchMarkerFromServer(" + markerID + ") ", e);
		}

		return result;
	}

	private void getMarkerOffline(String markerID, ActionCompletionCallback getMarkerCallback)
	{
		String appIDStr = mSettingsHelper.getAppId();
		if(appIDStr == null || appIDStr.length() == 0)
		{
			getMarkerCallback.onComplete(null, new Error("Illegal app id " + appIDStr + ". Please check settings"));
			return;
		}
		
		// OfflineMarkerLookupCallback looks up the marker id in the app data once that data
		// arrives.
		getAppData(appIDStr, new OfflineMarkerLookupCallback(getMarkerCallback, this, markerID));
	}

	private void getMarkerOnline(String markerID, ActionCompletionCallback getMarkerCallback)
	{
		String appIDStr = mSettingsHelper.getAppId();
		if(appIDStr == null || appIDStr.length() == 0)
		{
			getMarkerCallback.onComplete(null, new Error("Illegal app id " + appIDStr + ". Please check settings"));
			return;
		}
		
		// The online fetch runs on a new thread through FetchMarkerOnlineTask, which receives the
		// callback.
		Thread thread  = new Thread(new FetchMarkerOnlineTask(getMarkerCallback, this, markerID));
		thread.start();
	}
	
	public void getMarker(String markerID, ActionCompletionCallback getMarkerCallback)
	{
		if(!mSettingsHelper.getConfig().isOffline())
			getMarkerOnline(markerID, getMarkerCallback);
		else
			getMarkerOffline(markerID, getMarkerCallback);
	}

	private synchronized void setState(State state)
	{
		mState = state;
	}
	
	public void clear()
	{
		// waits until the missing images loader releases its lock
		synchronized (mMissingImagesLoader)
		{
		}
		// After the lock is passed, the cached data and both image caches are cleared, and save
		// persists the now empty map.
		mData.clear();
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();

		save();
	}
	
	public void setServerDataUpdateEnabled(boolean serverDataUpdateEnabled)
	{
		mServerDataUpdateEnabled = serverDataUpdateEnabled;
	}

	private JsonConverter getGson()
	{
		return NetworkManager.instance.getJsonConverter();
	}

	public void getAppPlugMarker(String markerID, String appID, ActionCompletionCallback getAppPlugMarkerCallback)
	{
		// AppPlugMarkerCallback pairs the app id with the caller's callback and receives the
		// result of getMarker.
		DataManager.getInstance().getMarker(markerID, new AppPlugMarkerCallback(appID, getAppPlugMarkerCallback));
	}

	public void getiAdImageMarkers(ActionCompletionCallback getiAdImagesCallback)
	{
		String appID = mSettingsHelper.getAppId();
		if(appID == null || appID.length() == 0)
		{
			getiAdImagesCallback.onComplete(null, new Error("Illegal app id " + appID + ". Please check settings"));
			return;
		}
		
		getAppData(appID, new IAdImageMarkersCallback(getiAdImagesCallback));
	}

	public void replaceAppPlugMarker(String markerID, String appID, AppPlugMarker newMarker, ActionCompletionCallback replaceAppPlugMarkerCallback)
	{
		DataManager dataManager = DataManager.getInstance();
		// ReplaceAppPlugMarkerCallback receives the looked-up marker along with the app id and the
		// replacement marker.
		dataManager.getMarker(markerID, new ReplaceAppPlugMarkerCallback(appID, newMarker, replaceAppPlugMarkerCallback));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Generic erasure makes the cast unchecked, so the throwable is rethrown as it is; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}
}
