/*
 * Turns content-defined actions into Android activities: phone calls, links, navigation, calendar
 * and contact inserts, media playback, chained action sets, and raw data for the scanner callback.
 * Both handleAction overloads map an action type through Enums.ActionID to a private helper. Each
 * helper reads its parameters from a String-keyed map and returns whether the action was taken.
 * For several types, a false result raises an SDK error with a matching string resource. The
 * web-ad overload first logs the action as an event, and action-set chaining goes through the
 * plugin given to setPlugin.
 */
package com.brilanex.app_sdk.data.plugins;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.brilanex.app_sdk.activities.WebViewActivity;
import com.brilanex.app_sdk.activities.PluginActivityContext;
import com.brilanex.app_sdk.data.GlobalData;
import com.brilanex.app_sdk.data.RecentScansContainer;
import com.brilanex.app_sdk.data.WebAdData;
import com.brilanex.app_sdk.data.cms_objects.ActionSetAction;
import com.brilanex.app_sdk.data.cms_objects.Enums;
import com.brilanex.app_sdk.data.cms_objects.WebAdAction;
import com.brilanex.app_sdk.data.cms_objects.WebAdPage;
import com.brilanex.app_sdk.loggers.Log;
import com.brilanex.app_sdk.utils.AudioController;
import com.brilanex.app_sdk.utils.videocache.HttpProxyCacheServer;
import com.brilanex.sdk.Brilanex;
import com.brilanex.sdk.BrilanexEventCallback;
import com.brilanex.sdk.BrilanexScannerFragment;

import analytics.LogEventsCollector;
import dialogs.DialogFactory;
import resources.StringResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActionSetActionHandler implements Serializable {
	protected final String TAG = this.getClass().getName();
	/**
	 * Plugin that loads an action set by ID for LoadActionSet and ConditionalIAD. It stays null
	 * until setPlugin is called; while null, those actions skip loading but still report true.
	 */
	private BasePlugin mPlugin;


	/**
	 * Dispatches a CMS action-set action and returns true when it was started or is waiting on a
	 * permission result, and false when it was rejected or its type is unknown.
	 */
	public boolean handleAction(PluginActivityContext pluginContext,
			ActionSetAction action) {

		switch (Enums.ActionID.get(action.ActionID)) {
		case Phone:
			Log.d(TAG, "action = Phone");
			// Only a result equal to PERMISSION_GRANTED places the call now. Any other result
			// requests CALL_PHONE and returns true straight away, handing this handler, the
			// context and the action to ActionPhonePermissionCallback.
			if (i2.a_2.a(
					pluginContext.getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				return Phone(pluginContext, action.paramsValues);
			}
			else {
				pluginContext.requestPermission(Manifest.permission.CALL_PHONE, new ActionPhonePermissionCallback(this, pluginContext, action));
				return true;
			}

		case WWW_Link:
			Log.d(TAG, "action = WWW_Link");
			// useDialog is true, so the link is opened through DialogFactory rather than the
			// in-app web view.
			boolean success = WWW_Link(pluginContext, action.paramsValues, true);
			if (!success) {
				Brilanex.getInstance().raiseError(StringResources.bad_url_error, false);
			}
			return success;
		case NavigateToAddress:
			Log.d(TAG, "action = NavigateToAddress");
			return NavigateToAddress(pluginContext, action.paramsValues);
		case AddToCalendar:
			Log.d(TAG, "action = AddToCalendar");
			success = AddToCalendar(pluginContext, action.paramsValues);
			if (!success) {
				Brilanex.getInstance().raiseError(StringResources.calendar_error, false);
			}
			return success;
		case LoadActionSet:
			Log.d(TAG, "action = LoadActionSet");
			// Returns true whenever ActionSetID is non-empty, even if no plugin has been set.
			return LoadActionSet(pluginContext, action);
		case GoBackToPreviousInteractiveAd:
			Log.d(TAG, "action = GoBackToPreviousInteractiveAd");
			return GoBackToPreviousInteractiveAd(pluginContext, action);
		case ReturnToCamera:
			Log.d(TAG, "action = ReturnToCamera");
			return ReturnToCamera(pluginContext, action);
		case ConditionalIAD:
			Log.d(TAG, "action = ConditionalIAD");
			return ConditionalIAD(pluginContext, action);
		case mediaURL:
			Log.d(TAG, "action = mediaURL");
			return togglePlayMediaUrl(pluginContext, action);

		case AddContact :
			Log.d(TAG, "action = AddContact");
			boolean result = addContact(pluginContext, action.paramsValues);
			if (!result) {
				Brilanex.getInstance().raiseError(StringResources.add_contact_error, false);
			}
			return result;

		case Data :
			Log.d(TAG, "action = Data");
			// dataContent returns false in every case, including after it has delivered the data
			// to the scanner callback.
			return dataContent(action.paramsValues);
		default:
			Log.e(TAG, "ActionSetActionHandler Error: action = unknown, action.ActionID="+action.ActionID);
			return false;
		}
	}

	/**
	 * Dispatches an action coming from a web ad. Before dispatching, it reports the action as a
	 * "BrilanexAdAction" event when event logging is enabled. Compared with the action-set
	 * overload, several types are no-ops here, and ReturnToCamera behaves differently.
	 */
	public boolean handleAction(PluginActivityContext pluginContext,
			WebAdAction webAdAction, WebAdData webAdData) {

		// report the ad action to the events collector and the app's event callback
		LogEventsCollector eventsCollector = LogEventsCollector.getInstance();
		if (eventsCollector.settings.isEventLoggingEnabled()) {
			try {
				nm.e_2 serializer = new nm.e_2();
				// The map starts with only MarkerValue; the action's type, parameters,
				// destination, usage and page metadata are added below when present.
				HashMap<String, Object> eventParams = new HashMap<>();
				eventParams.put("MarkerValue", webAdData.getMarkerValue());
				String eventJson = serializer.r(eventParams);
				if (webAdAction != null) {
					eventParams.put("ActionType", webAdAction.actionType);
					if (webAdAction.params != null) {
						// The raw params map is wrapped as a JSONObject under one "Parameters"
						// key, so nested values stay grouped.
						eventParams.put("Parameters", new JSONObject(webAdAction.params));
					}
					eventJson = serializer.r(eventParams);
					String destination = webAdAction.destination;
					if (destination != null) {
						eventParams.put("event_action_destination", destination);
					}
					String usage = webAdAction.usage;
					if (usage != null) {
						eventParams.put("event_action_usage", usage);
					}
				}
				WebAdPage page = webAdData.page;
				if (page != null && page.metadata != null) {
					// Metadata keys are merged in last, so any metadata key with the same name as
					// an earlier key replaces that entry.
					eventParams.putAll(LogEventsCollector.getMetadataParams(webAdData));
				}
				eventsCollector.logEvent("BrilanexAdAction", eventParams);
				BrilanexEventCallback eventCallback = eventsCollector.eventCallback;
				if (eventCallback != null) {
					eventCallback.onBrilanexEvent("BrilanexAdAction", eventJson);
				}
			} catch (Exception e) {
				Log.e("LogEventsCollector", "Error in LogEventsCollector.BrilanexAdAction", e);
			}
		}

		switch (Enums.ActionID.get(webAdAction.actionType)) {
		case Phone:
			Log.d(TAG, "action = Phone");
			if (i2.a_2.a(pluginContext.getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				return Phone(pluginContext, webAdAction.params);
			}
			// As in the other overload, a missing CALL_PHONE grant returns true while the
			// permission request is pending. The web-ad data goes to the callback as well.
			pluginContext.requestPermission(Manifest.permission.CALL_PHONE, new WebAdPhonePermissionCallback(this, pluginContext, webAdAction, webAdData));
			return true;
		case NavigateToAddress:
			Log.d(TAG, "action = NavigateToAddress");
			return NavigateToAddress(pluginContext, webAdAction.params);
		case AddToCalendar:
			Log.d(TAG, "action = AddToCalendar");
			boolean result = AddToCalendar(pluginContext, webAdAction.params);
			if (!result) {
				Brilanex.getInstance().raiseError(StringResources.calendar_error,false);
			}
			return result;
		case WWW_Link:
			Log.d(TAG, "action = WWW_Link");
			result = WWW_Link(pluginContext,
					webAdAction.params, true);
			if (!result)
				Brilanex.getInstance().raiseError(StringResources.bad_url_error,false);
			return result;
		case LoadActionSet:
			Log.d(TAG, "action = LoadActionSet");
			// LoadActionSet, GoBackToPreviousInteractiveAd, ConditionalIAD and mediaURL take no
			// action for web ads and report false.
			return false;
		case GoBackToPreviousInteractiveAd:
			Log.d(TAG, "action = GoBackToPreviousInteractiveAd");
			return false;
		case ConditionalIAD:
			Log.d(TAG, "action = ConditionalIAD");
			return false;
		case ReturnToCamera:
			Log.d(TAG, "action = ReturnToCamera");
			// For web ads, returning to the camera is done by backing out of the current activity,
			// not by starting a new one.
			pluginContext.getActivity().onBackPressed();
			return true;
		case mediaURL:
			Log.d(TAG, "action = mediaURL");
			return false;
		case AddContact :
			Log.d(TAG, "action = AddContact");
			result = addContact(pluginContext, webAdAction.params);
			if (!result)
				Brilanex.getInstance().raiseError(StringResources.add_contact_error,false);
			return result;
		case Data:
			Log.d(TAG, "action = Data");
			result = dataContent(webAdAction.params);
			return result;
		default: {
			Log.e(TAG, "ActionSetActionHandler Error: action = unknown, webAdAction.actionType="+webAdAction.actionType);
			return false;
		}
		}
	}

	/**
	 * Sends the "data" parameter's string to the scanner callback's onMarkerDetect with a fixed
	 * source name. A missing "data" key fails inside the try, and the callback then gets null
	 * source and data plus an error message.
	 */
	private boolean dataContent(Map<String, Object> dataParams) {
		try {
			String data = dataParams.get("data").toString();
			Brilanex.getInstance().getBrilanexScannerCallback().onMarkerDetect("Brilanex", data, null);
		} catch (Exception e) {
			Log.e(TAG, "dataContent error", e);
			Brilanex.getInstance().getBrilanexScannerCallback().onMarkerDetect(null,null,"Error parsing data content\n"+e.getMessage());
		}
		return false;
	}

	/**
	 * Looks up the "mediaURL" parameter and maps it through HttpProxyCacheServer before handing it
	 * to AudioController. It returns true in every case; if the key is missing or the proxy lookup
	 * throws, nothing is played.
	 */
	private boolean togglePlayMediaUrl(PluginActivityContext pluginContext, ActionSetAction action) {
		String url = null;
		try {
			url = action.paramsValues.get("mediaURL").toString();
			url = HttpProxyCacheServer.getInstance().getProxyUrl(url);
		} catch (Exception e) {
			Log.e(TAG, "togglePlayMediaUrl mediaURL error", e);
			url = null;
		}
		if(url == null) {
			return true;
		}
		// MediaPlaybackCallback receives this handler, the context and the action, so playback
		// events can be tied back to the action that started them.
		AudioController.getInstance().togglePlayPause(url, new MediaPlaybackCallback(this, pluginContext, action));
		return true;
	}

	/**
	 * Chooses between two action sets depending on whether listed markers were scanned this
	 * session. If the chosen ID is found, it returns true; if the parameters are malformed or
	 * PreviousMarkers is absent, it returns false.
	 */
	private boolean ConditionalIAD(PluginActivityContext pluginContext,
			ActionSetAction action) {

		if (action.paramsValues != null
				&& (action.paramsValues instanceof Map)) {
			if (((Map) action.paramsValues).containsKey("PreviousMarkers")) {

				// Split on plain commas with no trimming, so IDs must match RecentScansContainer
				// entries exactly. An empty string yields one empty ID.
				String[] previousMarkers = ((Map) action.paramsValues)
						.get("PreviousMarkers")
						.toString().split(",");
				int numPrevMarkers = previousMarkers.length;
				int numScanned = 0;

				RecentScansContainer scanned = RecentScansContainer
						.getInstance();

				// count how many "previousMarkers" have been scanned in this
				// session
				for (String prev : previousMarkers) {
					if (scanned.getByID(prev) != null) {
						numScanned++;
					}
				}
				String conditionType = ((Map) action.paramsValues).get(
						"ConditionType").toString();
				// Example: PreviousMarkers "a,b,c" with a and c scanned gives numScanned 2 of 3.
				// AND fails and picks FailureActionSetID, while OR succeeds and picks
				// SuccessActionSetID. Any other ConditionType always counts as failure.
				boolean isSuccess = (("AND".equalsIgnoreCase(conditionType) && (numPrevMarkers == numScanned)) || ("OR"
						.equalsIgnoreCase(conditionType) && (numScanned > 0)));
				String actionSetIdKey = isSuccess ? "SuccessActionSetID" : "FailureActionSetID";
				String actionSetID = ((Map) action.paramsValues).get(
						actionSetIdKey).toString();
				if (actionSetID != null) {
					if (mPlugin != null) {
						mPlugin.handle(pluginContext, actionSetID,
								null);
					}
					// true is returned once an ID is found, whether or not a plugin was set to
					// load it.
					return true;
				} else {
					Log.e(TAG, "ConditionalIAD error: " + actionSetIdKey
							+ " not found");
				}
			} else {
				Log.e(TAG,
						"ConditionalIAD error: PreviousMarkers not found)");
			}
		} else {
			Log.e(TAG,
					"ConditionalIAD error: action.paramsValues == null || !(action.paramsValues instanceof HashMap)");
		}
		return false;
	}

	/**
	 * Closes the current activity to reveal the one beneath it. The finishing and destroyed checks
	 * stop finish from being called on an activity already closing. It returns true either way.
	 */
	final boolean GoBackToPreviousInteractiveAd(
			PluginActivityContext pluginContext, ActionSetAction action) {
		if (!pluginContext.getActivity().isFinishing()
				&& !pluginContext.getActivity().isDestroyed()) {
			pluginContext.getActivity().finish();
		}
		return true;
	}

	private boolean LoadActionSet(PluginActivityContext pluginContext,
			ActionSetAction action) {

		String actionSetID = action.paramsValues.get("ActionSetID")
				.toString();

		// An empty ActionSetID is rejected with false; any non-empty ID returns true, even without
		// a plugin.
		if (actionSetID != null && actionSetID.length() != 0) {
			if (mPlugin != null) {
				mPlugin.handle(pluginContext, actionSetID, null);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts turn-by-turn navigation to the "address" parameter, with the address appended as-is
	 * to the URI. If the key is missing, it returns false.
	 */
	private boolean NavigateToAddress(PluginActivityContext pluginContext,
			Map<String, Object> paramsValues) {
		String address = null;
		try {
			address = paramsValues.get("address").toString();
		} catch (Exception e) {
			Log.e(TAG, "NavigateToAddress error", e);
		}
		if (address == null) {
			return false;
		}

		try {
			// The waze: URI is tried first. If starting it throws, for example because no app
			// handles the scheme, the google.navigation: URI is tried next. false is returned only
			// if both fail.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("waze://?q=" + address));
			pluginContext.getActivity().startActivity(intent);
		} catch (Exception e) {
			// Waze is not installed, try google maps navigation
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + address));
				pluginContext.getActivity().startActivity(intent);
			} catch (Exception ex) {
				Log.w(TAG, "failed to start navigation activity. address = " + address, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Places a call directly with ACTION_CALL, which needs the CALL_PHONE permission; the
	 * handleAction overloads check for it before calling here.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	final boolean Phone(PluginActivityContext pluginContext,
			Map<String, Object> paramsValues) {
		Uri phoneUri = null;
		try {
			phoneUri = Uri.parse("tel:"
					+ paramsValues.get("phone").toString());
		} catch (Exception e) {
			Log.e(TAG, "Phone error", e);
		}
		if (phoneUri == null || phoneUri.toString().length() == 0) {
			return false;
		}
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(phoneUri);
		try {
			pluginContext.getActivity().startActivity(callIntent);
		} catch (Exception e) {
			String errorMsg = "failed to start a phone call. phone = "+phoneUri.toString();
			// The toast uses the application context from GlobalData, not the plugin's activity,
			// to show the failure text.
			Toast.makeText(GlobalData.getInstance().getContext(), errorMsg, Toast.LENGTH_LONG).show();
			Log.e(TAG, errorMsg,e);
			return false;
		}
		return true;
	}

	/**
	 * Returns to scanning by starting an intent for the scanner fragment class from the current
	 * activity. It always reports true.
	 */
	private boolean ReturnToCamera(PluginActivityContext pluginContext,
			ActionSetAction action) {
		Intent i = new Intent(pluginContext.getActivity(),
				BrilanexScannerFragment.class);
		pluginContext.getActivity().startActivity(i);
		return true;
	}

	/**
	 * Opens the "url" parameter. A null, empty or "javascript:void()" URL is rejected with false;
	 * that last test ignores case and surrounding spaces.
	 */
	private boolean WWW_Link(PluginActivityContext pluginContext,
			Map<String, Object> paramsValues, boolean useDialog) {
		String url = null;
		try {
			url = paramsValues.get("url").toString();
		} catch (Exception e) {
			Log.e(TAG, "WWW_Link error", e);
		}

		if (url == null || url.isEmpty() || url.trim().toLowerCase().equals("javascript:void()")) {
			return false;
		}

		// The dialog route is taken when useDialog is set, when the URL holds the "*_blank*"
		// marker, or when it uses one of the listed app schemes. The marker is removed before
		// opening, so "page*_blank*" opens "page".
		if (useDialog || url.contains("*_blank*") || url.startsWith("fb:") || url.startsWith("whatsapp:")
				|| url.startsWith("airmedia:") || url.startsWith("tel:") || url.startsWith("mailto:") ) {
			url = url.replace("*_blank*","");
			return DialogFactory.getInstance().openLink(
					url, pluginContext.getActivity());
		} else {
			// Otherwise the URL is shown in WebViewActivity under the "url" extra.
			Intent intent = new Intent(pluginContext.getActivity(),
					WebViewActivity.class);
			intent.putExtra("url", url);
			pluginContext.getActivity().startActivity(intent);
			return true;
		}

	}

	/**
	 * Opens the system contact editor prefilled from firstName, lastName, phone, email and url. A
	 * null or empty map, or any failure while building or launching the intent, is logged and
	 * returns false.
	 */
	private boolean addContact(PluginActivityContext pluginContext, Map<String, Object> paramsValues) {
		try {
			if (paramsValues == null || paramsValues.isEmpty()) {
				throw new Exception ("Unexpected actionSetAction.paramsValues");
			}

			Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
			intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

			StringBuilder contactName = new StringBuilder(64);

			Object firstName = paramsValues.get("firstName");
			if (firstName != null) {
				// The name is "firstName lastName", trimmed, so a first name alone loses its
				// trailing space. The name extra is set only if at least one part exists.
				contactName.append(firstName.toString()).append(" ");
			}
			Object lastName = paramsValues.get("lastName");
			if (lastName != null) {
				contactName.append(lastName.toString());
			}
			if (contactName.length() > 0) {
				intent.putExtra(ContactsContract.Intents.Insert.NAME, contactName.toString().trim());
			}

			Object phone = paramsValues.get("phone");
			if (phone != null) {
				intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone.toString());
			}

			Object email = paramsValues.get("email");
			if (email != null) {
				intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email.toString());
			}

			ArrayList<ContentValues> data = new ArrayList<>();

			// Website has no direct Insert extra, so the URL is sent as a ContentValues row in the
			// DATA list.
			Object url  = paramsValues.get("url");
			if (url != null) {
				ContentValues row = new ContentValues();
				row.put(ContactsContract.CommonDataKinds.Website.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
				row.put(ContactsContract.CommonDataKinds.Website.URL, url.toString());
				data.add(row);
			}

			if (!data.isEmpty()) {
				intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
			}

			pluginContext.getActivity().startActivity(intent);
			return true;
		}
		catch (Exception e) {
			Log.e(TAG, "addContact Error", e);
			return false;
		}
	}

	/**
	 * Opens the calendar's new-event screen prefilled from the parameters. Parsing errors are
	 * logged but do not stop the launch; fields that failed to read stay unset. It returns false
	 * only when the activity cannot be started.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private boolean AddToCalendar(PluginActivityContext pluginContext,
								  Map<String, Object> paramsValues) {

		String title = null;
		String address = null;
		long date = 0;
		long startTime = 0;
		long endTime = 0;
		String eventType = "timeRange";

		try {
			Object titleObject = paramsValues.get("EventTitle");

			// fill the event title
			if (titleObject == null) {
				// "EventTitle" is preferred; "title" is read only when "EventTitle" is absent.
				titleObject = paramsValues.get("title");
			}
			if (titleObject != null) {
				title = titleObject.toString();
			}

			// fill the event address
			Object addressObject = paramsValues.get("address");
			if (addressObject != null) {
				address = addressObject.toString();
			}

			// fill the event dates
			date = getLong(paramsValues.get("date"));

			Object eventTypeObject = paramsValues.get("eventType");
			if (eventTypeObject != null) {
				eventType = eventTypeObject.toString();
			}

			// fill the event time-range dates
			Object timeObject = paramsValues.get("time");
			if (timeObject != null) {
				try {
					// time must be a Map holding "start" and "end". Any other shape is logged,
					// leaving both times at 0.
					startTime = getLong(((Map) timeObject).get("start"));
					endTime = getLong(((Map) timeObject).get("end"));
				} catch (Exception e) {
					Log.w(TAG,"AddToCalendar failed to get event time", e);
				}
			}
		} catch (Exception e) {
			Log.e(TAG,"AddToCalendar error", e);
		}

		boolean success;
		try {
			Intent intent = new Intent(Intent.ACTION_INSERT);
			intent.setData(CalendarContract.Events.CONTENT_URI);

			if (title != null) {
				intent.putExtra(CalendarContract.Events.TITLE, title);
			}

			if (address != null) {
				intent.putExtra(CalendarContract.Events.EVENT_LOCATION, address);
			}

			// For "timeRange", the begin time is start if it is positive, otherwise date. The end
			// time is set only when end is positive. For "allDay", the date and the all-day flag
			// are set together, and only when date is positive. Any other eventType adds no times.
			if (eventType.equals("timeRange")) {
				if (startTime > 0) {
					intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
				} else if (date > 0) {
					intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date);
				}
				if (endTime > 0) {
					intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
				}
			} else if (eventType.equals("allDay")) {
				if (date > 0) {
					intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date);
					intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
				}
			}

			pluginContext.getActivity().startActivity(intent);
			success = true;
		}
		catch (Exception e) {
			success = false;
			Log.e(TAG, "AddToCalendar failed to start calendar activity");
		}

		return success;
	}

	/**
	 * Returns a Double truncated toward zero, so 12.9 becomes 12, or else parses the value's
	 * string form, so "1500" becomes 1500. null or unparseable input logs a warning and returns 0.
	 */
	private long getLong(Object object) {
		try {
			return (object instanceof Double) ? ((Double) object).longValue() : Long.valueOf(object.toString());

		} catch (Exception e) {
			Log.w(TAG,"Failed to get long value from " + (object != null ? object.toString() : "null"), e);
			return 0;
		}
	}


	/**
	 * Must be called before LoadActionSet or ConditionalIAD actions can load anything.
	 */
	public void setPlugin(BasePlugin plugin) {
		mPlugin = plugin;
	}



}
