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

    /** How each activity the program opened was started: by whom, the request (code, options), for its result and transition. */
    private final java.util.Map<Activity, Opened> opened = new java.util.HashMap<>();
    /** The request of the activity {@link #start} opens next (set by {@link #follow}). */
    private Opened opening;
    private boolean soundsLoaded;

    private static final class Opened {
        Activity starter;
        org.robolectric.shadows.ShadowActivity.IntentForResult request;
        boolean entered;
    }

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
        loadSounds();
        try {
            final Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            opened.put(controller.get(), opening);
            opening = null;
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

    /**
     * Opens the activities the current one started, in the order it started them, drops finished
     * ones and hands each finished one's result to the activity that started it for one.
     */
    public void follow() {
        final Activity activity = current();
        final List<Intent> started = new ArrayList<>();
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            started.add(0, next); // Robolectric hands the latest first
        }
        for (Intent next : started) {
            Intent open = next;
            if (next.getComponent() == null) {
                // An implicit intent opens the app's own activity that answers it, if any.
                final ResolveInfo info = activity.getPackageManager().resolveActivity(next, 0);
                if (info != null && info.activityInfo.packageName.equals(activity.getPackageName())) {
                    open = new Intent(next).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
            if (open.getComponent() != null) {
                opening = new Opened();
                opening.starter = activity;
                opening.request = request(next);
                start(open);
            } else {
                System.out.println("(started outside the app: " + next + ")");
            }
        }
        for (int i = stack.size() - 2; i >= 0; i--) {
            // a finished activity under others (one that finished as it started the next) goes
            if (stack.get(i).get().isFinishing()) {
                final ActivityController<? extends Activity> done = stack.remove(i);
                done.destroy();
                returnResult(done.get());
            }
        }
        enter(current());
        if (current().isFinishing() && stack.size() > 1) {
            final ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            done.pause().stop().destroy();
            stack.get(stack.size() - 1).restart();
            returnResult(done.get());
            stack.get(stack.size() - 1).resume();
            settle();
            follow();
        }
    }

    /** Robolectric's record of a started activity's request (its code, -1 without a result, and options). */
    @SuppressWarnings("unchecked")
    private static org.robolectric.shadows.ShadowActivity.IntentForResult request(Intent intent) {
        try {
            final java.lang.reflect.Field field =
                org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
            field.setAccessible(true);
            final Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            for (org.robolectric.shadows.ShadowActivity.IntentForResult request
                    : (List<org.robolectric.shadows.ShadowActivity.IntentForResult>) field.get(instrumentation)) {
                if (request.intent == intent) {
                    return request;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finished activity started for a result hands its result to the activity that started it, as the platform does. */
    private void returnResult(Activity done) {
        final Opened from = opened.remove(done);
        if (from != null && from.request != null && from.request.requestCode >= 0
                && stack.stream().anyMatch(screen -> screen.get() == from.starter)) {
            shadowOf(from.starter).receiveResult(from.request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /**
     * An activity started with a scene transition has its window's shared-element enter transition
     * ended (its start, then its end) once it no longer postpones it, as the platform's transition
     * does when it has run (Robolectric runs no activity transitions); {@link #settle} ends it.
     */
    private void enter(Activity activity) {
        final Opened from = opened.get(activity);
        if (from != null && !from.entered && from.request != null && from.request.options != null
                && from.request.options.getInt(android.app.ActivityOptions.KEY_ANIM_TYPE) == android.app.ActivityOptions.ANIM_SCENE_TRANSITION) {
            from.entered = true;
            entering.add(activity);
            settle();
        }
    }

    /** Activities whose enter transition ends once they no longer postpone it. */
    private static final List<Activity> entering = new ArrayList<>();

    private static void endEnterTransitions() {
        for (Activity activity : new ArrayList<>(entering)) {
            try {
                final java.lang.reflect.Field state = Activity.class.getDeclaredField("mActivityTransitionState");
                state.setAccessible(true);
                final Object transitions = state.get(activity);
                final java.lang.reflect.Field postponed = transitions.getClass().getDeclaredField("mIsEnterPostponed");
                postponed.setAccessible(true);
                if (activity.isDestroyed() || !postponed.getBoolean(transitions)) {
                    entering.remove(activity);
                }
                final android.transition.Transition transition = activity.getWindow().getSharedElementEnterTransition();
                if (!activity.isDestroyed() && !postponed.getBoolean(transitions) && transition != null) {
                    for (String step : new String[] {"start", "end"}) {
                        final java.lang.reflect.Method method = android.transition.Transition.class.getDeclaredMethod(step);
                        method.setAccessible(true);
                        method.invoke(transition);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Ends the view transitions (androidx TransitionManager's) begun on the screen, as a device's next
     * frames run them to their end: Robolectric draws no frames, so a pending transition waits for
     * its pre-draw (which starts it) and a started one for its animators' end.
     */
    @SuppressWarnings("unchecked")
    private static void endViewTransitions() {
        try {
            final java.lang.reflect.Field pending = androidx.transition.TransitionManager.class.getDeclaredField("sPendingTransitions");
            pending.setAccessible(true);
            final java.lang.reflect.Method running = androidx.transition.TransitionManager.class.getDeclaredMethod("getRunningTransitions");
            running.setAccessible(true);
            final List<ViewGroup> roots = new ArrayList<>((List<ViewGroup>) pending.get(null));
            for (ViewGroup root : roots) {
                root.getViewTreeObserver().dispatchOnPreDraw();
            }
            roots.addAll(((java.util.Map<ViewGroup, ?>) running.invoke(null)).keySet());
            for (ViewGroup root : roots) {
                androidx.transition.TransitionManager.endTransitions(root);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers the app's raw resources (its sounds, res/raw) with Robolectric's media player, so
     * that MediaPlayer.create loads them as a device does. Each plays for 10 minutes: Robolectric's
     * player doubles a looping sound's events at each loop, so a sound as short as the build's
     * (empty) files would never let the clock move on.
     */
    private void loadSounds() {
        if (soundsLoaded) {
            return;
        }
        soundsLoaded = true;
        final String app = RuntimeEnvironment.getApplication().getPackageName();
        try {
            for (java.lang.reflect.Field sound : Class.forName(app + ".R$raw").getFields()) {
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + app + "/" + sound.getInt(null)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app's background work (network, disk) has delivered. */
    public static void settle() {
        int quiet = 0;
        for (int round = 0; round < 100 && quiet < 4; round++) {
            endEnterTransitions();
            endViewTransitions();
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

    /** Finds a shown view by its id name, or else by its text ({@code NAME#N}: the N-th of them). */
    public View find(String name) {
        if (name.matches(".+#\\d+")) {
            return nth(name);
        }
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
        settle(); // a finger taps what the screen shows once the app has drawn it
        if (tapLink(name) || tapMenuItem(name)) {
            settle();
            follow();
            return;
        }
        View view = find(name);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            tapRow((AdapterView<?>) view.getParent(), view);
        } else if (!view.isEnabled()) {
            System.out.println("(" + name + " is disabled: the tap does nothing)");
        } else {
            view.performClick();
        }
        settle();
        follow();
    }

    /** A tap on a list row that takes no tap itself: the list's item click, as AbsListView gives it. */
    private static void tapRow(AdapterView<?> list, View row) {
        final int position = list.getPositionForView(row);
        final android.widget.Adapter adapter = list.getAdapter();
        if (list.isEnabled() && position != AdapterView.INVALID_POSITION
                && (!(adapter instanceof android.widget.ListAdapter) || ((android.widget.ListAdapter) adapter).isEnabled(position))) {
            list.performItemClick(row, position, adapter.getItemId(position));
        }
    }

    /** Taps the link (a ClickableSpan) whose text is {@code text} in a shown text, if any. */
    private boolean tapLink(String text) {
        final List<View> views = new ArrayList<>();
        collect(root(), views);
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned) {
                final android.text.Spanned spanned = (android.text.Spanned) ((TextView) view).getText();
                for (android.text.style.ClickableSpan link : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
                    if (text.contentEquals(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)))) {
                        link.onClick(view);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Taps the action bar's, overflow's or action mode's menu item of that id name or title, if
     * no view shows that name (a disabled item does nothing).
     */
    private boolean tapMenuItem(String name) {
        try {
            find(name);
            return false;
        } catch (IllegalArgumentException notShown) {
            // not a view: a menu item, if any
        }
        for (android.view.Menu menu : menus()) {
            final android.view.MenuItem item = menuItem(menu, name);
            if (item != null) {
                if (item.isEnabled()) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                }
                return true;
            }
        }
        return false;
    }

    /** The menus of the shown toolbars (the action bar's among them) and action mode bars. */
    private List<android.view.Menu> menus() {
        final List<View> views = new ArrayList<>();
        collect(root(), views);
        final List<android.view.Menu> menus = new ArrayList<>();
        for (View view : views) {
            if (view instanceof androidx.appcompat.widget.Toolbar) {
                menus.add(((androidx.appcompat.widget.Toolbar) view).getMenu());
            } else if (view instanceof android.widget.Toolbar) {
                menus.add(((android.widget.Toolbar) view).getMenu());
            } else if (view instanceof androidx.appcompat.widget.ActionMenuView && !(view.getParent() instanceof androidx.appcompat.widget.Toolbar)) {
                menus.add(((androidx.appcompat.widget.ActionMenuView) view).getMenu());
            }
        }
        return menus;
    }

    /** The visible item of that id name or title in {@code menu} or its submenus, or null. */
    private static android.view.MenuItem menuItem(android.view.Menu menu, String name) {
        for (int i = 0; i < menu.size(); i++) {
            final android.view.MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (name.contentEquals(String.valueOf(item.getTitle())) || name.equals(menuItemId(item))) {
                return item;
            }
            final android.view.MenuItem inner = item.hasSubMenu() ? menuItem(item.getSubMenu(), name) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String menuItemId(android.view.MenuItem item) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(item.getItemId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The menu items that can be tapped, as {@code menu ID "title"} lines. */
    private String menuItems() {
        final StringBuilder out = new StringBuilder();
        for (android.view.Menu menu : menus()) {
            for (int i = 0; i < menu.size(); i++) {
                final android.view.MenuItem item = menu.getItem(i);
                if (item.isVisible()) {
                    out.append("menu ").append(menuItemId(item)).append(" \"").append(item.getTitle()).append("\"")
                        .append(item.isEnabled() ? "" : " (disabled)").append('\n');
                }
            }
        }
        return out.toString();
    }

    /** The {@code N}-th (from 1) shown view of the id name, or else the text, in {@code NAME#N}. */
    private View nth(String name) {
        final String base = name.substring(0, name.lastIndexOf('#'));
        final int n = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
        final List<View> views = new ArrayList<>();
        collect(root(), views);
        final List<View> byId = new ArrayList<>();
        final List<View> byText = new ArrayList<>();
        for (View view : views) {
            if (view.getId() != View.NO_ID && base.equals(idName(view))) {
                byId.add(view);
            } else if (view instanceof TextView && base.contentEquals(((TextView) view).getText())) {
                byText.add(view);
            }
        }
        final List<View> found = byId.isEmpty() ? byText : byId;
        if (n < 1 || n > found.size()) {
            throw new IllegalArgumentException(found.size() + " shown views are called " + base + ", no " + name + "\n" + screen());
        }
        return found.get(n - 1);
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
        out.append(menuItems());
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
