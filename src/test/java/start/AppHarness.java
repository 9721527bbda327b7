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
                final File file = new File(content, from.relativize(path).toString()); // as is: pictures too
                file.getParentFile().mkdirs();
                Files.copy(path, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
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
        ((AppGraph) ((Provider<?>) RuntimeEnvironment.getApplication()).generatedComponent()).account().userAccounts().addAccount(signedIn);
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
        motionSensor();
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
                if (!clearTop(open)) {
                    start(open);
                }
            } else if (!asksPermissions(activity, next)) {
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
            Vsync.next(); // an endless animation's next frame (it waits for the clock)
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
        if (hidden(name)) {
            System.out.println("(" + name + " is not shown: the tap does nothing)");
            return;
        }
        final View touched = find(name);
        View view = touched;
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            tapRow((AdapterView<?>) view.getParent(), view);
        } else if (!view.isEnabled()) {
            System.out.println("(" + name + " is disabled: the tap does nothing)");
        } else if (watchedList(touched) != null) {
            tap(watchedList(touched), touched);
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
        if (shows(name)) {
            return false;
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
        if (FingerSensor.back()) { // the system's biometric prompt over the screen takes it
            settle();
            follow();
            return;
        }
        // the back key goes to the dialog that shows, if any (a cancelable one closes), else to the screen
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
        follow();
    }

    /** What the screen shows: texts, ids of buttons and of list rows, in the order they show (see {@link #shownOrder}). */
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
        out.append(FingerSensor.asks());
        return out.toString();
    }

    private static void collect(View view, List<View> into) {
        if (!view.isShown()) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            for (View child : shownOrder((ViewGroup) view)) {
                collect(child, into);
            }
        }
    }

    /**
     * A layout's children in the order they show on the screen, as a user reads them: top to bottom,
     * then left to right, by their place on the screen (views at one place keep the layout's order).
     */
    private static List<View> shownOrder(ViewGroup group) {
        final List<View> children = new ArrayList<>();
        final java.util.Map<View, int[]> at = new java.util.HashMap<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            final int[] place = new int[2];
            child.getLocationOnScreen(place);
            children.add(child);
            at.put(child, place);
        }
        children.sort(java.util.Comparator.<View>comparingInt(child -> at.get(child)[1]).thenComparingInt(child -> at.get(child)[0]));
        return children;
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
        } else if (view instanceof android.webkit.WebView) {
            line = webPage((android.webkit.WebView) view, id);
        } else if (view instanceof android.widget.VideoView || view instanceof com.dailymotion.player.android.sdk.PlayerView) {
            line = VideoMedia.line(view, id);
        } else if (view.isClickable() && id != null) {
            line = "button " + id + (view.getContentDescription() != null && view.getContentDescription().length() > 0
                ? " (" + view.getContentDescription() + ")" : "");
        } else if (view.isClickable() && !(view instanceof ViewGroup) && view.getContentDescription() != null
                && view.getContentDescription().length() > 0) {
            line = "button (" + view.getContentDescription() + ")";
        }
        if (line != null) {
            if (view instanceof CompoundButton || view instanceof android.widget.CheckedTextView
                    || view instanceof com.google.android.material.button.MaterialButton
                    && ((com.google.android.material.button.MaterialButton) view).isCheckable()) {
                line += ((android.widget.Checkable) view).isChecked() ? " [x]" : " [ ]";
            }
            out.append(row).append(line).append('\n');
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final boolean list = view instanceof RecyclerView || view instanceof AdapterView;
            if (list) {
                out.append("list ").append(id).append(" (").append(group.getChildCount()).append(" rows shown)\n");
            }
            final List<View> children = shownOrder(group);
            for (int i = 0; i < children.size(); i++) {
                final View child = children.get(i);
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

    // What a device and the world outside the app do: gestures, keys, sensors, time passing, intents
    // from the system, push, the app leaving and coming back to the front, the photo picker and camera.

    /**
     * Lets {@code ms} pass on the device: its clock (SystemClock, the main looper's timers) moves
     * {@code ms} ahead in steps, while the app's background work (network, disk) runs in real time for
     * as long, at most 10 s (so minutes and hours can pass in a run), and the screens it starts open.
     */
    public void pass(long ms) {
        shown(current());
        final long real = System.currentTimeMillis() + Math.min(ms, 10_000);
        final long step = Math.max(100, ms / 100);
        final long end = android.os.SystemClock.uptimeMillis() + ms; // frames move the clock too
        Vsync.until = end; // an endless animation's frames come up to the end (not while the app's work runs on)
        while (android.os.SystemClock.uptimeMillis() < end || System.currentTimeMillis() < real) {
            final long next = Math.min(step, end - android.os.SystemClock.uptimeMillis());
            if (next > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(next));
            }
            settle();
            follow();
            shown(current());
            draw();
        }
        Vsync.until = Long.MAX_VALUE;
        Vsync.next(); // a screen opened meanwhile is laid out
    }

    /**
     * The screen draws a frame, as a device does while anything animates: a view animation moves on
     * only as it is drawn (Robolectric draws nothing), e.g. the pull-to-refresh spinner's, whose end
     * calls the refresh.
     */
    private void draw() {
        for (View screen : new View[] {current().getWindow().getDecorView(), root()}) {
            if (screen.getWidth() > 0 && screen.getHeight() > 0) {
                final android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);
                screen.draw(new Frame(frame));
                frame.recycle();
            }
        }
    }

    /**
     * The activity on top shows in a visible window, as on a device (Robolectric leaves its windows
     * GONE): its views learn it (a Chronometer runs only then).
     */
    private static void shown(Activity activity) {
        final android.view.ViewRootImpl window = activity.getWindow().getDecorView().getViewRootImpl();
        if (window != null && activity.getWindow().getDecorView().getWindowVisibility() != View.VISIBLE) {
            window.dispatchAppVisibility(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger on the screen at window point (x, y), as the touch screen reports it. */
    static void touch(View view, long downTime, int action, float x, float y) {
        final android.view.MotionEvent event = android.view.MotionEvent.obtain(downTime,
            android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The window point at the middle of a view. */
    private static float[] middle(View view) {
        final int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /**
     * Moves a finger across the view of that id name or text (across the list, pager or scroll view
     * it stands in), over 3/4 of its size, in 160 ms: {@code up} (a list scrolls on, a vertical pager
     * shows the next page), {@code down} (at a list's top: pull to refresh), {@code left} (a
     * gallery's next page) or {@code right}.
     */
    public void swipe(String name, String direction) {
        View view = find(name);
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            if (in instanceof RecyclerView || in instanceof AdapterView || in instanceof android.widget.ScrollView
                || in instanceof android.widget.HorizontalScrollView || in instanceof androidx.core.widget.NestedScrollView
                || in instanceof androidx.viewpager.widget.ViewPager || in instanceof android.webkit.WebView) {
                view = in;
                break;
            }
        }
        final float[] middle = middle(view);
        final float dx = "left".equals(direction) ? -1 : "right".equals(direction) ? 1 : 0;
        final float dy = "up".equals(direction) ? -1 : "down".equals(direction) ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe up, down, left or right, not " + direction);
        }
        final float fromX = middle[0] - dx * view.getWidth() * 3 / 8, fromY = middle[1] - dy * view.getHeight() * 3 / 8;
        final float toX = middle[0] + dx * view.getWidth() * 3 / 8, toY = middle[1] + dy * view.getHeight() * 3 / 8;
        final long down = android.os.SystemClock.uptimeMillis();
        touch(view, down, android.view.MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            touch(view, down, android.view.MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
        }
        touch(view, down, android.view.MotionEvent.ACTION_UP, toX, toY);
        // the fling, the page's snap or the refresh spinner's animation
        draw();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        draw();
        settle();
        follow();
    }

    /** Holds a finger on the view of that id name or text past the long-press time, then lifts it. */
    public void longPress(String name) {
        final View view = find(name);
        final float[] middle = middle(view);
        final long down = android.os.SystemClock.uptimeMillis();
        touch(view, down, android.view.MotionEvent.ACTION_DOWN, middle[0], middle[1]);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
            android.view.ViewConfiguration.getTapTimeout() + android.view.ViewConfiguration.getLongPressTimeout() + 100));
        touch(view, down, android.view.MotionEvent.ACTION_UP, middle[0], middle[1]);
        settle();
        follow();
    }

    /**
     * Presses the keyboard's action key (search, go, done, next: what the field asks the keyboard
     * for) on the field of that id name, through the input connection the field gives a keyboard.
     */
    public void enter(String name) {
        final TextView field = (TextView) find(name);
        field.requestFocus();
        final android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        final android.view.inputmethod.InputConnection connection = field.onCreateInputConnection(keyboard);
        connection.performEditorAction(keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
        follow();
    }

    /**
     * The device's motion sensors (accelerometer and gyroscope, and from them linear acceleration),
     * which Robolectric's device lacks: {@link #launch} adds them before the screens look for them.
     */
    public static android.hardware.Sensor motionSensor() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .setSystemFeature(android.content.pm.PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        final android.hardware.SensorManager sensors =
            RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class);
        android.hardware.Sensor sensor = sensors.getDefaultSensor(android.hardware.Sensor.TYPE_LINEAR_ACCELERATION);
        if (sensor == null) {
            sensor = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_LINEAR_ACCELERATION);
            shadowOf(sensors).addSensor(sensor);
        }
        return sensor;
    }

    /** Shakes the phone {@code times} times: swings of 12 m/s² along x, one way then back, 100 ms apart. */
    public void shake(int times) {
        final android.hardware.SensorManager sensors =
            RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class);
        final android.hardware.Sensor sensor = motionSensor();
        for (int i = 0; i < 2 * times; i++) {
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {i % 2 == 0 ? 12f : -12f, 0f, 0f})
                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        settle();
        follow();
    }

    /**
     * The system delivers an Intent to the app, in a new task: {@code uri} is a link (a VIEW of it,
     * e.g. {@code entmobileapp://open?a=3&i=12345}) or Android's intent URI
     * ({@code #Intent;action=...;component=...;S.extra=...;end}); the app's activity that answers it opens.
     */
    public Activity intent(String uri) throws java.net.URISyntaxException {
        final Intent intent = Intent.parseUri(uri.startsWith("#Intent;") ? "intent:" + uri : uri, Intent.URI_INTENT_SCHEME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.getComponent() == null) {
            final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(intent).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity of the app answers " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return start(intent);
    }

    /** The app's messaging service (the manifest's FCM MESSAGING_EVENT service) for an FCM intent. */
    private static Intent messaging(String action) {
        final Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (info == null) {
            throw new IllegalStateException("the manifest names no FCM messaging service");
        }
        return intent.setAction(action).setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** FCM hands an intent to the app's messaging service, as the platform starts a service. */
    @SuppressWarnings("unchecked")
    private void deliver(Intent intent) {
        try {
            Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName()), intent)
                .create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        follow();
    }

    /** FCM delivers a data message ({@code key=value} pairs) to the app's messaging service. */
    public void push(java.util.Map<String, String> data) {
        final Intent intent = messaging("com.google.firebase.MESSAGING_EVENT");
        data.forEach(intent::putExtra);
        deliver(intent);
    }

    /** FCM gives the app a new registration token. */
    public void token(String token) {
        deliver(messaging("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
    }

    /** The notifications the app has posted, as the shade lists them: {@code notification "title" "text"}. */
    public static String notifications() {
        final android.app.NotificationManager manager = RuntimeEnvironment.getApplication()
            .getSystemService(android.app.NotificationManager.class);
        final StringBuilder out = new StringBuilder();
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            final android.os.Bundle extras = posted.getNotification().extras;
            out.append("notification \"").append(extras.getCharSequence(android.app.Notification.EXTRA_TITLE, ""))
                .append("\" \"").append(extras.getCharSequence(android.app.Notification.EXTRA_TEXT, "")).append("\"\n");
        }
        return out.toString();
    }

    /**
     * Taps the posted notification whose title or text holds {@code text} (the latest one when
     * blank): its content intent starts its activities in order (or is sent), and an auto-cancel
     * one leaves the shade.
     */
    public void tapNotification(String text) {
        final android.app.NotificationManager manager = RuntimeEnvironment.getApplication()
            .getSystemService(android.app.NotificationManager.class);
        android.service.notification.StatusBarNotification tapped = null;
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            final android.os.Bundle extras = posted.getNotification().extras;
            if (text.isEmpty() || String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).contains(text)
                || String.valueOf(extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).contains(text)) {
                tapped = posted;
            }
        }
        if (tapped == null) {
            throw new IllegalArgumentException("no notification shows " + text + "\n" + notifications());
        }
        if ((tapped.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(tapped.getTag(), tapped.getId());
        }
        final android.app.PendingIntent content = tapped.getNotification().contentIntent;
        if (!shadowOf(content).isActivityIntent()) {
            try {
                content.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
            settle();
            follow();
            return;
        }
        for (Intent intent : shadowOf(content).getSavedIntents()) {
            intent = new Intent(intent);
            if (intent.getComponent() == null) {
                final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            start(intent);
        }
    }

    /**
     * The app leaves the front (home button): its screen pauses and stops, and after the process
     * lifecycle's delay (700 ms) the process counts as in the background.
     */
    public void background() {
        stack.get(stack.size() - 1).pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
    }

    /** The app comes back to the front (recent apps): its screen restarts and resumes. */
    public void foreground() {
        stack.get(stack.size() - 1).restart().resume();
        shown(current());
        settle();
        follow();
    }

    /**
     * From now on the camera (the CameraX stand-in) sees the picture file {@code picture} (null: none):
     * a running camera's analyzer gets it as its next frame, and the screen answers what it finds.
     */
    public void camera(File picture) {
        androidx.camera.view.LifecycleCameraController.pointAt(picture);
        until(() -> !androidx.camera.view.LifecycleCameraController.analyzing());
        settle();
        follow();
    }

    /**
     * The system's photo picker that the current screen opened (GET_CONTENT, PICK, or a chooser
     * of one) hands back the picture file {@code picture}: the screen, covered by the picker,
     * pauses and stops, gets the result and comes back.
     */
    public void pick(File picture) {
        final Activity activity = current();
        final org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        final Intent picker = asked == null ? null : Intent.ACTION_CHOOSER.equals(asked.intent.getAction())
            ? asked.intent.getParcelableExtra(Intent.EXTRA_INTENT) : asked.intent;
        if (picker == null || asked.requestCode < 0 || !(Intent.ACTION_GET_CONTENT.equals(picker.getAction())
            || Intent.ACTION_PICK.equals(picker.getAction()) || "android.provider.action.PICK_IMAGES".equals(picker.getAction()))) {
            throw new IllegalStateException("the screen opened no photo picker");
        }
        shadowOf(activity).getNextStartedActivityForResult();
        final ActivityController<? extends Activity> screen = stack.get(stack.size() - 1);
        screen.pause().stop();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            new Intent().setData(android.net.Uri.fromFile(picture.getAbsoluteFile())));
        screen.restart().resume();
        shown(activity);
        settle();
        follow();
    }

    /** The system's permission dialog (its request) while it shows, and the activity that asked. */
    private Intent permissionDialog;
    private Activity permissionAsker;

    /** A runtime-permission request (an app's requestPermissions) shows the system's dialog until {@link #answerPermissions}. */
    private boolean asksPermissions(Activity activity, Intent request) {
        if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            return false;
        }
        permissionDialog = request;
        permissionAsker = activity;
        System.out.println("(the system's dialog asks to allow " + String.join(", ",
            request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + ": allow or deny)");
        return true;
    }

    /** The user answers the system's permission dialog: Allow grants what it asks, Don't allow denies it. */
    public void answerPermissions(boolean allow) {
        if (permissionDialog == null) {
            throw new IllegalStateException("no permission dialog shows");
        }
        final String[] names = permissionDialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        final int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
            : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        final Intent asked = permissionDialog;
        permissionDialog = null;
        shadowOf(permissionAsker).receiveResult(asked, Activity.RESULT_OK, new Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle();
        follow();
    }

    /**
     * What a WebView shows, as the device renders it (Robolectric renders no page): {@code web ID "TEXT"}, the
     * text of the page the app loaded into it (scripts and styles left out, at most 300 characters), or
     * {@code web ID <URL>} for a page loaded from an address while it loads (nothing before a load), then the page
     * fetched from there ({@link WebPages}); a page of no text shows its (base) address, its error status and the
     * addresses it loads.
     */
    static String webPage(android.webkit.WebView web, String id) {
        final org.robolectric.shadows.ShadowWebView page = shadowOf(web);
        final WebPages.Page fetched = WebPages.shown(web); // a page loaded by address: its text once fetched
        final String html = fetched != null ? fetched.body : page.getLastLoadDataWithBaseURL() != null ? page.getLastLoadDataWithBaseURL().data
            : page.getLastLoadData() == null ? null : !"base64".equalsIgnoreCase(page.getLastLoadData().encoding)
            ? page.getLastLoadData().data // a page loaded as base64 (loadData's encoding) is decoded as the WebView does
            : new String(android.util.Base64.decode(page.getLastLoadData().data, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        if (html == null) {
            return page.getLastLoadedUrl() == null ? null : "web " + id + " <" + page.getLastLoadedUrl() + ">";
        }
        String text = android.text.Html.fromHtml(html.replaceAll("(?is)<(script|style|head)\\b.*?</\\1\\s*>", " "),
            android.text.Html.FROM_HTML_MODE_COMPACT).toString().replaceAll("[\\s\\uFFFC]+", " ").trim();
        if (text.isEmpty()) {
            // a page of no text (a player): its address and the scripts, frames and media it loads
            final List<String> loads = new ArrayList<>();
            final java.util.regex.Matcher src = java.util.regex.Pattern.compile("(?i)\\ssrc\\s*=\\s*[\"']([^\"']+)").matcher(html);
            while (src.find()) {
                loads.add(src.group(1));
            }
            return "web " + id + " <" + (fetched != null ? fetched.url : page.getLastLoadDataWithBaseURL() != null
                ? page.getLastLoadDataWithBaseURL().baseUrl : "data:") + ">" + (fetched != null && fetched.status >= 400
                ? " HTTP " + fetched.status : "") + " loads " + loads;
        }
        if (text.length() > 300) {
            text = text.substring(0, 300) + "...";
        }
        return "web " + id + " \"" + text + "\"";
    }

    /**
     * A frame's canvas that draws as a device's: a rectangle wholly off the frame, or upside down, draws
     * nothing (Robolectric's bitmap throws on it, e.g. a list divider drawable of no height).
     */
    static final class Frame extends android.graphics.Canvas {
        Frame(android.graphics.Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawRect(android.graphics.Rect r, android.graphics.Paint paint) {
            if (r.left < r.right && r.top < r.bottom && r.right > 0 && r.bottom > 0 && r.left < getWidth() && r.top < getHeight()) {
                super.drawRect(r, paint);
            }
        }
    }

    /**
     * The list holding the view that watches the touches on its rows (a selection tracker, a swipe
     * helper), if any: such a list may take a tap itself (in a selection mode, a tap selects the row).
     */
    private static RecyclerView watchedList(View view) {
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            if (in instanceof RecyclerView) {
                try {
                    final java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
                    listeners.setAccessible(true);
                    if (!((List<?>) listeners.get(in)).isEmpty()) {
                        return (RecyclerView) in;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, as the list holding it gets it from the touch screen. */
    private static void tap(RecyclerView list, View view) {
        final float[] middle = middle(view);
        final int[] at = new int[2];
        list.getLocationInWindow(at);
        final long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            if (action == android.view.MotionEvent.ACTION_UP) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            final android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                action, middle[0] - at[0], middle[1] - at[1], 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP, as the platform's task does it: when the task holds an activity of the
     * intent's class, the activities above it close; a single-top one then gets the intent (onNewIntent)
     * and comes back, else it closes too and a new one opens in its place. False when the task holds none.
     */
    private boolean clearTop(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        int at = stack.size() - 1;
        while (at >= 0 && !stack.get(at).get().getClass().getName().equals(intent.getComponent().getClassName())) {
            at--;
        }
        if (at < 0) {
            return false;
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        try {
            singleTop |= RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        final int keep = singleTop ? at + 1 : at;
        for (boolean top = true; stack.size() > keep; top = false) {
            final ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            if (top) {
                done.pause().stop();
            }
            done.destroy();
            opened.remove(done.get());
        }
        if (singleTop) {
            stack.get(at).newIntent(intent).restart().resume();
            opening = null;
        } else {
            // the new one opens over the (stopped) activity below, which stays as it is
            final ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            stack.add(controller);
            opened.put(controller.get(), opening);
            opening = null;
            controller.setup();
        }
        settle();
        follow();
        return true;
    }

    /** Whether a shown view is called that (see {@link #find}). */
    private boolean shows(String name) {
        try {
            find(name);
            return true;
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }

    /** Whether the screen holds views of that id name, none of them shown (a tap where one was hits nothing). */
    private boolean hidden(String name) {
        if (shows(name)) {
            return false;
        }
        return first(root(), view -> called(view, name)) != null;
    }

    /** Whether the view has that id name. */
    static boolean called(View view, String name) {
        return view.getId() != View.NO_ID && view.getId() != 0 && name.equals(idName(view));
    }

    /** The first view in the tree of {@code view} (itself, then its children in the layout's order), shown or not, that passes {@code test}; or null. */
    static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
