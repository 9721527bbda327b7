package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.account2.User;
import app.graph.AppGraph;
import app.support.Provider;
import server.StandInServer;

/**
 * Runs the app the way a device does: the stand-in server on a content folder, then the launcher
 * activity named by the manifest, then the activities the program itself starts. Used by the
 * README's start command (StartApp) and the tests.
 */
public final class AppHarness implements AutoCloseable {

    private static StandInServer server;

    /**
     * The device's answer to the sign-in screen's signing-certificate check, which Robolectric lacks
     * (tests that reach SignInActivity use it: {@code @Config(shadows = AppHarness.SigningCheck.class)}).
     */
    @org.robolectric.annotation.Implements(className = "android.app.ApplicationPackageManager")
    public static class SigningCheck extends org.robolectric.shadows.ShadowApplicationPackageManager {
        @org.robolectric.annotation.Implementation
        protected boolean hasSigningCertificate(String packageName, byte[] certificate, int type) {
            return false;
        }
    }

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * Starts (once per JVM) the stand-in server and points the JVM's proxy and trust settings at
     * it; a non-null {@code content} replaces the folder it serves from.
     */
    public static synchronized StandInServer server(File content) throws Exception {
        if (server == null) {
            server = StandInServer.start(content, 0);
        } else if (content != null) {
            server.serve(content);
        }
        // each Robolectric sandbox (one per shadow set) has its own copy of this class and server:
        // the JVM's proxy settings point at the one of the sandbox now running
        server.useAsProxy();
        return server;
    }

    /** Copies the README's start content (src/test/resources/start-content) into {@code content} and serves it. */
    public static void serveStartContent(File content) throws Exception {
        final java.nio.file.Path from = java.nio.file.Paths.get("src/test/resources/start-content");
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(from)) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) files.filter(Files::isRegularFile)::iterator) {
                write(content, from.relativize(path).toString(), Files.readString(path));
            }
        }
        server(content);
    }

    /** Writes a content file (path as in the URL: {@code host/path} or {@code path}). */
    public static void write(File content, String path, String text) throws Exception {
        final File file = new File(content, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The welcome screens were seen on this device before (by this version). */
    public static void welcomeSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ent-onboarding-OnboardingHelper", 0).edit()
            .putBoolean("show_onboarding", false).putString("previous_version", "7.9.1").commit();
    }

    /** A device the app ran on before: the welcome screens seen and notifications allowed. */
    public static void ranBefore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        welcomeSeen();
    }

    /** The tests' user (Ana, session "s1"); a test sets on it the values it differs in. */
    public static User.UserBuilder user() {
        return new User.UserBuilder().setAccountName("ana@example.com").setDisplayName("Ana").setUsername("ana")
            .setSessionId("s1").setPhotoUrl("https://images.example/ana.png").setEmailHash("h").setPid("1")
            .setUuidFromString("123e4567-e89b-12d3-a456-426614174000").setHasFeedTopics(false);
    }

    /** Signs {@code user} in: the app's account store holds it (the device's AccountManager account). */
    public static User signIn(User.UserBuilder user) {
        final User signedIn = user.build();
        ((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).get2()).account().userAccounts().addAccount(signedIn);
        return signedIn;
    }

    /**
     * Starts the manifest's content providers (androidx.startup's initializers among them), as the
     * platform does when the app's process starts; Robolectric makes them only when first used.
     */
    public static void startProviders() {
        try {
            final android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (android.content.pm.ProviderInfo provider : info.providers) {
                    final android.content.ContentProviderClient client = RuntimeEnvironment.getApplication()
                        .getContentResolver().acquireContentProviderClient(provider.authority);
                    if (client != null) {
                        client.close();
                    }
                }
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    public Activity launch() {
        startProviders();
        // the device is online (a validated network with internet)
        final android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        final android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // the installed app is signed (one signer), as on a device
        final android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signingInfo = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        ((org.robolectric.shadows.ShadowSigningInfo) org.robolectric.shadow.api.Shadow.extract(info.signingInfo))
            .setSignatures(new android.content.pm.Signature[] {new android.content.pm.Signature(new byte[] {1, 2, 3})});
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
            .queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            final Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            settle();
            follow();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Opens the activity the current one started, if any, and drops finished ones. */
    public void follow() {
        final Activity activity = current();
        final Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            // An implicit intent opens the app's own activity that answers it, if any.
            final ResolveInfo info = activity.getPackageManager().resolveActivity(next, 0);
            if (info != null && info.activityInfo.packageName.equals(activity.getPackageName())) {
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (next != null && next.getComponent() != null) {
            start(next);
            return;
        }
        if (next != null) {
            System.out.println("(started outside the app: " + next + ")");
        }
        if (activity.isFinishing() && stack.size() > 1) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
            settle();
            follow();
        }
    }

    /** Runs the main looper until the app's background work (network, disk) has delivered. */
    public static void settle() {
        int quiet = 0;
        for (int round = 0; round < 100 && quiet < 4; round++) {
            final boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper until {@code condition} holds, for up to ~40 s: background threads
     * (network, database) deliver at their own pace, later than {@link #settle} on a loaded machine.
     * Returns whether it holds.
     */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            settle();
        }
        return condition.getAsBoolean();
    }

    /** Waits until a view of that id name or text shows (as {@link #until}), then finds it. */
    public View await(String name) {
        until(() -> {
            try {
                return find(name) != null;
            } catch (IllegalArgumentException notYet) {
                return false;
            }
        });
        return find(name);
    }

    /** The views on screen: the latest dialog when one shows, else the current activity. */
    public View root() {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** Finds a shown view by its id name, or else by its text. */
    public View find(String name) {
        final List<View> views = new ArrayList<>();
        collect(root(), views);
        for (View view : views) {
            if (view.getId() != View.NO_ID && name.equals(idName(view))) {
                return view;
            }
        }
        for (View view : views) {
            if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (name.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        throw new IllegalArgumentException("nothing shown is called " + name + "\n" + screen());
    }

    public void click(String name) {
        View view = find(name);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        follow();
    }

    public void type(String name, String text) {
        ((EditText) find(name)).setText(text);
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
        follow();
    }

    /** What the screen shows: texts, ids of buttons and of list rows. */
    public String screen() {
        final StringBuilder out = new StringBuilder();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        out.append("== ").append(current().getClass().getSimpleName());
        if (dialog != null && dialog.isShowing()) {
            out.append(" + dialog");
        }
        out.append('\n');
        dump(current().getWindow().getDecorView(), out, "");
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            dump(dialog.getWindow().getDecorView(), out, "");
        }
        return out.toString();
    }

    private static void collect(View view, List<View> into) {
        if (!view.isShown()) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    private static void dump(View view, StringBuilder out, String row) {
        if (!view.isShown()) {
            return;
        }
        final String id = view.getId() == View.NO_ID || view.getId() == 0 ? null : idName(view);
        String line = null;
        if (view instanceof EditText) {
            line = "field " + id + " \"" + ((EditText) view).getText() + "\"";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = (view.isClickable() ? "button " + id + " " : "") + "\"" + ((TextView) view).getText() + "\"";
        } else if (view.isClickable() && id != null) {
            line = "button " + id + (view.getContentDescription() != null && view.getContentDescription().length() > 0
                ? " (" + view.getContentDescription() + ")" : "");
        }
        if (line != null) {
            if (view instanceof CompoundButton) {
                line += ((CompoundButton) view).isChecked() ? " [x]" : " [ ]";
            }
            out.append(row).append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final boolean list = view instanceof RecyclerView || view instanceof AdapterView;
            if (list) {
                out.append("list ").append(id).append(" (").append(group.getChildCount()).append(" rows shown)\n");
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                final View child = group.getChildAt(i);
                if (list) {
                    out.append(row).append("  row ").append(i)
                        .append(child.getId() == View.NO_ID || child.getId() == 0 ? "" : " " + idName(child)).append('\n');
                }
                dump(child, out, list ? row + "    " : row);
            }
        }
    }

    static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    @Override
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already past that state
            }
        }
        stack.clear();
    }
}
