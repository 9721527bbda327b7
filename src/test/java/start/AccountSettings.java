package start;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The system's Settings > Accounts > Add account for the app's account type, as the account manager
 * service does it: it binds the app's authenticator service (the manifest's AccountAuthenticator
 * service, whose meta-data names the account type), calls its addAccount with a response of its own,
 * starts the Intent the authenticator answers with (KEY_INTENT) and prints what the app reports to the
 * response, or the error it answers.
 */
public final class AccountSettings {

    /** The system server's process (its pid on this device). */
    private static final int SYSTEM_PID = 1001;

    private AccountSettings() {
    }

    /** The user picks the app's account type under Add account. */
    @SuppressWarnings("unchecked")
    public static void addAccount(AppHarness app) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.getPackageName());
        final ResolveInfo found = context.getPackageManager().resolveService(bind, PackageManager.GET_META_DATA);
        if (found == null) {
            throw new IllegalStateException("the manifest names no account authenticator");
        }
        bind.setClassName(found.serviceInfo.packageName, found.serviceInfo.name);
        final String type = accountType(found);
        final Response response = new Response();
        final Bundle options = new Bundle();
        options.putInt(AccountManager.KEY_CALLER_UID, android.os.Process.SYSTEM_UID); // Settings asks
        options.putInt(AccountManager.KEY_CALLER_PID, SYSTEM_PID);
        final ServiceController<? extends Service> service = Robolectric
            .buildService((Class<? extends Service>) Class.forName(found.serviceInfo.name), bind).create();
        // the call comes from the system's process, which holds ACCOUNT_MANAGER (the authenticator enforces it)
        final int pid = android.os.Binder.getCallingPid(), uid = android.os.Binder.getCallingUid();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(SYSTEM_PID, android.os.Process.SYSTEM_UID, android.Manifest.permission.ACCOUNT_MANAGER);
        org.robolectric.shadows.ShadowBinder.setCallingPid(SYSTEM_PID);
        org.robolectric.shadows.ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID);
        try {
            IAccountAuthenticator.Stub.asInterface(service.get().onBind(bind)).addAccount(response, type, null, null, options);
        } finally {
            org.robolectric.shadows.ShadowBinder.setCallingPid(pid);
            org.robolectric.shadows.ShadowBinder.setCallingUid(uid);
            service.unbind().destroy(); // the session unbinds once the authenticator has answered
        }
        final Intent intent = response.intent;
        if (intent != null) {
            response.intent = null;
            // the intent of the app's package that the authenticator asks for opens in a new task
            final ResolveInfo screen = context.getPackageManager().resolveActivity(intent, 0);
            if (screen == null || !screen.activityInfo.packageName.equals(found.serviceInfo.packageName)) {
                throw new IllegalStateException("the authenticator's intent opens no activity of its package: " + intent);
            }
            app.start(new Intent(intent).setClassName(screen.activityInfo.packageName, screen.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The account type of the authenticator's meta-data ({@code android.accounts.AccountAuthenticator} xml). */
    private static String accountType(ResolveInfo found) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        try (android.content.res.XmlResourceParser xml = found.serviceInfo.loadXmlMetaData(context.getPackageManager(),
                AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
            for (int event = xml.next(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == org.xmlpull.v1.XmlPullParser.START_TAG && "account-authenticator".equals(xml.getName())) {
                    final String android = "http://schemas.android.com/apk/res/android";
                    final int id = xml.getAttributeResourceValue(android, "accountType", 0);
                    return id != 0 ? context.getString(id) : xml.getAttributeValue(android, "accountType");
                }
            }
        }
        throw new IllegalStateException("the authenticator's meta-data names no account type");
    }

    /**
     * The account manager service's response to the authenticator: an Intent to start, else an error
     * (KEY_ERROR_CODE) or the account added, printed as the session's answer.
     */
    private static final class Response extends IAccountAuthenticatorResponse.Stub {
        Intent intent;

        @Override
        public void onResult(Bundle result) {
            final Intent next = result.getParcelable(AccountManager.KEY_INTENT, Intent.class);
            if (next != null) {
                intent = next;
            } else if (result.getInt(AccountManager.KEY_ERROR_CODE, -1) > 0) {
                onError(result.getInt(AccountManager.KEY_ERROR_CODE), result.getString(AccountManager.KEY_ERROR_MESSAGE));
            } else {
                System.out.println("(the system's add account got: account \"" + result.getString(AccountManager.KEY_ACCOUNT_NAME)
                    + "\" of type " + result.getString(AccountManager.KEY_ACCOUNT_TYPE) + ")");
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            System.out.println("(the system's add account got: error " + code + " \"" + message + "\")");
        }
    }
}
