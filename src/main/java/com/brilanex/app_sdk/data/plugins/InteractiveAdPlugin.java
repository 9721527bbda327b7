/*
 * Runs the action sets of one AppPlugMarker on a plugin activity. handleInteractiveAd loads the
 * set's image as the background, then after 200 ms posts a HandleActionSetRunnable for the set id.
 * handle looks the set up again and, for an action sequence, passes each action to the
 * ActionSetActionHandler, posting the completion callback itself when none was handled.
 * createButtons overlays click areas scaled from a 320x568 design grid, and handle_iSlide copies a
 * cached set image into a Pictures subfolder named by the marker. The constructor creates one
 * handler and links it back to this plugin, and every path uses that instance.
 */
package com.brilanex.app_sdk.data.plugins;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilanex.app_sdk.activities.AdActivityContext;
import com.brilanex.app_sdk.activities.PluginActivityContext;
import com.brilanex.app_sdk.data.ActionCompletionCallback;
import com.brilanex.app_sdk.data.AppContextHolder;
import com.brilanex.app_sdk.data.DataManager;
import com.brilanex.app_sdk.data.GlobalData;
import com.brilanex.app_sdk.data.cms_objects.ActionSet;
import com.brilanex.app_sdk.data.cms_objects.ActionSetAction;
import com.brilanex.app_sdk.data.cms_objects.AppPlugMarker;
import com.brilanex.app_sdk.data.cms_objects.Enums$ActionID;
import com.brilanex.app_sdk.data.cms_objects.Enums$ActionSetType;
import com.brilanex.app_sdk.loggers.Log;
import com.brilanex.app_sdk.utils.FileTools;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import dialogs.DialogFactory;
import imageloader.ImageLoader;
import imagesize.ScreenSize;
import res.ColorResources;

public class InteractiveAdPlugin extends BasePlugin implements Serializable
{
	private AppPlugMarker	mAppPlugMarker;
	ActionSetActionHandler	mActionSetActionHandler;

	/**
	 * Compares canonical paths, which resolve '..' and links, and requires either equality or a
	 * prefix that ends in a separator, so /p/ab does not count as inside /p/a. If either path
	 * cannot be resolved, the file is treated as outside.
	 */
	private static boolean isInsideFolder(File base, File file)
	{
		try
		{
			String basePath = base.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.equals(basePath) || path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e)
		{
			return false;
		}
	}

	private Button createButton(PluginActivityContext context, ActionSetAction action)
	{
		// get absolute bottom and right coordinates
		Point screenSize = new Point();
		// The root view's edges are used as the screen size; before the view is laid out both are
		// 0, which gives zero-sized buttons at the origin.
		screenSize.y = context.getRootView().getBottom();
		screenSize.x = context.getRootView().getRight();

		// buttons dimensions and coordinates are for 320x568
		int width = (int) ((action.getActionButtonWidth() * screenSize.x / 320.0) + 0.5);
		int height = (int) ((action.getActionButtonHeight() * screenSize.y / 568.0) + 0.5);
		int x = (int) ((action.getActionButtonPosX() * screenSize.x / 320.0) + 0.5);
		int y = (int) ((action.getActionButtonPosY() * screenSize.y / 568.0) + 0.5);

		Button btn = new Button(context.getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(x, y, 0, 0);
		btn.setLayoutParams(params);
		final SharedPreferences mPrefs = AppContextHolder.getInstance().context.getSharedPreferences("Persistent_preferences", 0);
		// When the persistent flag is on, the buttons get a half transparent fill so their areas
		// can be seen; otherwise they are invisible click regions over the background.
		boolean grayActionButtons = mPrefs.getBoolean("gray_iad_buttons_enabled", false);
		int id;
		if (grayActionButtons)
		{
			id = ColorResources.half_transparrent;
		}
		else
		{
			id = android.R.color.transparent;
		}
		btn.setBackgroundColor(context.getActivity().getResources().getColor(id));
		context.getRootView().addView(btn);
		return btn;
	}

	public InteractiveAdPlugin(AppPlugMarker appPlugMarker)
	{
		this.mAppPlugMarker = appPlugMarker;
		mActionSetActionHandler = new ActionSetActionHandler();
		mActionSetActionHandler.setPlugin(this);
	}

	private void createButtons(final PluginActivityContext activityContext, final ActionSet actionSet)
	{
		final ActionSetAction[] actions = actionSet.getActionSetActions();
		if (actions != null)
		{
			for (final ActionSetAction action : actions)
			{
				Button btn = createButton(activityContext, action);
				// Every action gets a tappable button; mediaURL actions are also run at once
				// instead of waiting for a tap.
				btn.setOnClickListener(new ActionButtonClickListener(this, activityContext, action));
				final Enums$ActionID actionID = Enums$ActionID.get(action.ActionID);
				switch (actionID)
				{
					case mediaURL:
						Log.d(TAG, "action = mediaURL");
						mActionSetActionHandler.handleAction(activityContext, action);
						break;
				}
			}
		}
	}

	/**
	 * Returns true when at least one action reports itself handled, and false when the set or its
	 * action list is missing or nothing was handled; every action runs even after one succeeds.
	 */
	private boolean handleActionSequence(final PluginActivityContext context, final String actionSetId)
	{
		final ActionSet actionSet = mAppPlugMarker.getActionSetByID(actionSetId);
		if (actionSet == null)
		{
			Log.w(TAG, "handleActionSequence: actionSet==null");
			return false;
		}

		final ActionSetAction[] actions = actionSet.getActionSetActions();
		if (actions == null)
		{
			Log.w(TAG, "handleActionSequence: ActionSetActions==null");
			return false;
		}
		boolean ret = false;
		for (final ActionSetAction action : actions)
		{
			boolean handled = mActionSetActionHandler.handleAction(context, action);
			if (handled)
			{
				ret = handled;
			}
		}
		return ret;
	}

	private void handle_iSlide(final ActionSet actionSet)
	{
		// Only markers whose names start with the 7-character prefix iSlide$ apply; the rest of
		// the name, trimmed, is the target subfolder under the public Pictures directory.
		if (!mAppPlugMarker.MarkerName.startsWith("iSlide$"))
		{
			return;
		}
		String targetFolderName = mAppPlugMarker.MarkerName.substring(7).trim();
		File picturesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File folder = new File(picturesFolder + File.separator + targetFolderName);
		if (!isInsideFolder(picturesFolder, folder))
		{
			Log.e(TAG, "handle_iSlide: invalid folder name - " + targetFolderName);
			return;
		}
		boolean success = folder.mkdirs();
		// mkdirs returns false when the folder already exists, so existence is checked as well.
		if (success || folder.exists())
		{
			// copy image from cache to target directory
			File f = DataManager.getInstance().findInCache(actionSet.ActionSetImage);
			if (f != null)
			{
				try
				{
					// The file name is the text after the last slash of the image path, e.g.
					// img/a.jpg gives a.jpg.
					String filename = actionSet.ActionSetImage.substring(actionSet.ActionSetImage.lastIndexOf("/") + 1);
					File targetFile = new File(folder, filename);
					// The target must stay inside the folder and must not resolve to the folder
					// itself, as an empty name or '.' would; an existing file is left as it is
					// rather than overwritten.
					if (!isInsideFolder(folder, targetFile) || targetFile.getCanonicalPath().equals(folder.getCanonicalPath()))
					{
						Log.e(TAG, "handle_iSlide: invalid file name - " + filename);
					}
					else if (!targetFile.exists())
					{
						FileTools.copyFile(f, targetFile);
						GlobalData.getInstance().galleryAddPic(targetFile);
					}
					else
					{
						Log.w(TAG, "handle_iSlide: file already exists - " + targetFile.getAbsolutePath());
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Log.e(TAG, "handle_iSlide failed adding file to folder - file doesn't exist in cache");
			}
		}
		else
		{
			Log.e(TAG, "failed to create directory");
		}
	}

	private void setBackground(final AdActivityContext activityContext, final ActionSet actionSet)
	{
		Point size = new Point();
		Activity activity = activityContext.getActivity();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		final ScreenSize screenSize = new ScreenSize(size.x, size.y);
		// The progress dialog is shown only when the image still has to be downloaded; it is
		// dismissed here only when the path is too short to load.
		boolean isImageCached = DataManager.getInstance().isCached(actionSet.ActionSetImage);
		if (!isImageCached)
		{
			activityContext.getProgressDialog().show();
		}
		final ImageView mainView = activityContext.getBackgroundView();
		String imagePath = actionSet.ActionSetImage;
		if (imagePath != null && imagePath.length() >= 5)
		{
			final boolean cached = DataManager.getInstance().isCached(imagePath);
			if (!cached)
			{
				DataManager.getInstance().sendDataUpdateStatus("Marker image download started");
			}
			ImageLoader.getInstance().load(actionSet.ActionSetImage, mainView, new ImageLoadCallback(this, cached, mainView, actionSet));
		}
		else
		{
			activityContext.getProgressDialog().dismiss();
		}
	}

	@Override
	public void handle(PluginActivityContext context, String actionSetId, ActionCompletionCallback completionCallback)
	{
		final ActionSet actionSet = mAppPlugMarker.getActionSetByID(actionSetId);
		String errorMsg = null;
		if (actionSet != null)
		{
			final Enums$ActionSetType actionSetType = Enums$ActionSetType.get(actionSet.ActionSetType);
			switch (actionSetType)
			{
				// A sequence that handled nothing signals completion itself by posting
				// CompletionRunnable after 1 ms; when an action was handled, no completion is
				// posted here.
				case ActionsSequence:
					boolean handled = handleActionSequence(context, actionSetId);
					if (!handled)
					{
						GlobalData.getInstance().getHandler().postDelayed(new CompletionRunnable(completionCallback), 1);
					}
					break;
				// The message is shown below in a dialog whose DialogCompletionListener wraps the
				// completion callback.
				case ActionMenu:
					errorMsg = "Error: ActionSetType=ActionMenu is not implemented";
					break;
			}
		}
		else
		{
			errorMsg = "Error: ActionSetId " + ((actionSetId == null) ? "null" : actionSetId) + " not found";
			Log.e(TAG, errorMsg);
			// An unknown id is only logged: clearing the message skips the dialog, and the
			// completion callback is not invoked.
			errorMsg = null;
		}
		
		//error handling
		if (errorMsg != null)
		{
			Log.e(TAG, errorMsg);
			DialogFactory.getInstance().create(context.getActivity(), errorMsg, new DialogCompletionListener(completionCallback)).show();
		}
	}

	public void handleInteractiveAd(final AdActivityContext activityContext, final String actionSetId)
	{
		final ActionSet actionSet = mAppPlugMarker.getActionSetByID(actionSetId);
		if (actionSet == null)
		{
			Log.w(TAG, "handleInteractiveAd error: actionSetId " + ((actionSetId == null) ? "null" : actionSetId) + " not found");
			return;
		}
		String imagePath = actionSet.ActionSetImage;

		// The background is set only for paths longer than 5 characters; the action set is
		// scheduled 200 ms later either way.
		if (imagePath != null && imagePath.length() > 5)
		{
			setBackground(activityContext, actionSet);
		}

		GlobalData.getInstance().getHandler().postDelayed(new HandleActionSetRunnable(this, actionSetId), 200);
	}

}
