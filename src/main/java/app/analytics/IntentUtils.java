/*
 * Static helpers that build a view-centered scale-up animation, compose an SSO search URL from
 * settings, open the app's own launcher or add-account screens, and hex-encode an MD5 digest.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ent.core.settings.SettingsFragment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.TaskStackBuilder;

public final class IntentUtils {

	public static ActivityOptionsCompat createScaleUpOptions(View view)
	{
		// Halving with >> 1 puts the start point at the view's center, so a 200x80 view scales up
		// from (100, 40), starting at zero size.
		return ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() >> 1, view.getHeight() >> 1, 0, 0);
	}

	public static String buildSsoUrl(Context context, String text) {
		String url = SettingsFragment.getSsoUrl(context) + text;
		// A trailing setting of "1" gives base + text + "/?search_it", and any other value gives
		// base + text + "?search_it". The setting must not be null, or equals throws.
		if (SettingsFragment.getSsoHasTrailing(context).equals("1"))
			url += "/?search_it";
		else
			url += "?search_it";
		return url;
	}

	public static void openHome(Context context, boolean actionHome)
	{
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("ent.extra.HOME", actionHome);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // With SINGLE_TOP and CLEAR_TOP, an existing launcher activity in the task is reused and
        // the activities above it are finished, rather than a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
	}

	public static void openAddAccount(Context context)
	{
		Intent intent = new Intent("com.gmanetwork.action.ADD_ACCOUNT");
		intent.setPackage(context.getPackageName());
		context.startActivity(intent);
	}

	public static void openLauncherAndAddAccount(Context context)
	{
		// Builds a back stack so the add-account screen opens over the launcher, and Back returns
		// to the launcher.
		final TaskStackBuilder builder = TaskStackBuilder.create(context);

		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.setPackage(context.getPackageName());
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		builder.addNextIntent(launcherIntent);

		Intent addAccountIntent = new Intent("com.gmanetwork.action.ADD_ACCOUNT");
		addAccountIntent.setPackage(context.getPackageName());
		builder.addNextIntent(addAccountIntent);

		builder.startActivities();
	}

	public static String md5(String value) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		StringBuilder md5hash = new StringBuilder();
		byte[] bytes = digest.digest(value.getBytes());
		BigInteger bigInt = new BigInteger(1, bytes);
		String hex = bigInt.toString(16);
		// BigInteger drops leading zero bytes, so the hex is left-padded to 32 digits. A digest
		// starting with byte 0x0a yields "0a..." rather than "a....".
		while(hex.length() < 32 ){ hex = "0" + hex; }
		md5hash.append(hex);
		return md5hash.toString();
	}
}
