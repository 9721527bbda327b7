package start;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.TvStandIn;

/**
 * The README's start command: the app under Robolectric from the manifest's launcher, its REST
 * hosts answered by the stand-in server from {@code -Dcontent=FOLDER} (default: a fresh copy of
 * src/test/resources/start-content in target/start-content), then {@code -Dcommands="click:ID;type:ID=TEXT;back;wait:MS;print"}
 * (ID: a view's id name, or its text), the screen printed at the start and after each command;
 * {@code -Dlog=true} also prints the app's log; {@code -Dsignedin=true} starts with a user signed in;
 * {@code -Dtv=NAME} starts a TV (stubs/tv) whose QR code the phone's camera sees once a scanner opens.
 * What a device and the outside do: {@code swipe:ID=up|down|left|right;longpress:ID;touch:ID;enter:ID;shake:N;wait:MS}
 * (the device clock moves MS), {@code intent:URI;push:KEY=VALUE&...;token:T;notification:TEXT;background;foreground;
 * camera:FILE;pick:FILE;allow;deny} (allow/deny: the system's permission dialog); the notifications the app posts are printed when they change.
 * The launcher's widgets ({@link Widgets}): {@code widget:NAME[=WxH];widgetrow:N|TEXT}; the placed widgets are printed after the screen.
 * {@code finger:match|nomatch} (a finger on the sensor answers the system's biometric prompt; the device has one enrolled),
 * {@code addaccount} (the system's Settings > Accounts > Add account for the app's account type).
 * Not a test (its name matches no test pattern): run it with {@code -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppHarness.SigningCheck.class,
    // the app-open ad's age on the device clock that wait moves (Robolectric gives an instrumented class's
    // System.currentTimeMillis from it; the app's other classes keep the real date)
    instrumentedPackages = "com.valvotro.entertainment.mobile.AppOpenAdManager")
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        File content = new File(System.getProperty("content", ""));
        if (System.getProperty("content") == null) {
            // A fresh copy of the sample, so what the app writes stays out of the sources.
            content = new File("target/start-content");
            final Path from = Paths.get("src/test/resources/start-content");
            final Path to = content.toPath();
            if (Files.exists(to)) {
                try (Stream<Path> old = Files.walk(to)) {
                    old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            try (Stream<Path> files = Files.walk(from)) {
                for (Path path : (Iterable<Path>) files::iterator) {
                    Files.copy(path, to.resolve(from.relativize(path).toString()));
                }
            }
        }
        AppHarness.server(content);
    }

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("log")) {
            // -Dlog=true: the app's log (and Timber's) on the console
            org.robolectric.shadows.ShadowLog.stream = System.out;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        }
        System.out.println("stand-in server content: " + AppHarness.server(null).content()
            + "\ncommands: " + System.getProperty("commands", ""));
        if (Boolean.getBoolean("signedin")) {
            // -Dsignedin=true: a device the app ran on before (welcome screens seen, notifications
            // allowed) with a user signed in, so the launcher opens the main screen
            AppHarness.ranBefore();
            final String email = AppHarness.signIn(AppHarness.user()).getAccountName();
            // as the app's e-mail sign-in leaves it (SignInActivity.onSubmitSuccess): the credentials kept for a
            // biometric sign-in, and the key check that shows More's Settings
            app.login.SecureStorageKt.saveData(org.robolectric.RuntimeEnvironment.getApplication(), email + ":Secret123");
            ent.core.settings.SettingsFragment.setBiometricsKeyCheck(org.robolectric.RuntimeEnvironment.getApplication(), true);
        }
        FingerSensor.enroll();
        final TvStandIn tv = tv();
        final java.util.List<org.robolectric.android.controller.ServiceController<?>> services = bindServices();
        try (AppHarness app = new AppHarness()) {
            app.launch();
            final Widgets widgets = new Widgets();
            System.out.println(app.screen());
            String shade = "";
            for (String command : commands(System.getProperty("commands", ""))) {
                command = command.trim();
                if (command.isEmpty()) {
                    continue;
                }
                System.out.println("> " + command);
                final int colon = command.indexOf(':');
                final String verb = colon < 0 ? command : command.substring(0, colon);
                final String arg = colon < 0 ? "" : command.substring(colon + 1);
                switch (verb) {
                    case "click":
                        app.click(arg);
                        break;
                    case "type":
                        app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                        break;
                    case "back":
                        app.back();
                        break;
                    case "wait":
                        app.pass(Long.parseLong(arg));
                        break;
                    case "print":
                        break;
                    case "swipe":
                        app.swipe(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                        break;
                    case "longpress":
                        app.longPress(arg);
                        break;
                    case "touch":
                        Places.tap(app, arg);
                        break;
                    case "enter":
                        app.enter(arg);
                        break;
                    case "shake":
                        app.shake(arg.isEmpty() ? 5 : Integer.parseInt(arg));
                        break;
                    case "intent":
                        app.intent(arg);
                        break;
                    case "push":
                        app.push(pairs(arg));
                        break;
                    case "token":
                        app.token(arg);
                        break;
                    case "notification":
                        app.tapNotification(arg);
                        break;
                    case "background":
                        app.background();
                        break;
                    case "foreground":
                        app.foreground();
                        break;
                    case "pick":
                        app.pick(new File(arg));
                        break;
                    case "allow":
                    case "deny":
                        app.answerPermissions("allow".equals(verb));
                        break;
                    case "camera":
                        app.camera(arg.isEmpty() ? null : new File(arg));
                        break;
                    case "widget":
                        widgets.place(app, arg);
                        break;
                    case "widgetrow":
                        widgets.tapRow(app, arg);
                        break;
                    case "finger":
                        FingerSensor.touch(app, arg);
                        break;
                    case "addaccount":
                        AccountSettings.addAccount(app);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown command " + command);
                }
                lookAtTv(app, tv);
                widgets.follow(app);
                System.out.println(app.screen() + widgets.screen());
                shade = printNotifications(shade);
            }
        } finally {
            services.forEach(org.robolectric.android.controller.ServiceController::destroy);
        }
    }

    /**
     * The platform binds the app's manifest services: each one with an intent filter is created, and
     * a bind to one of its actions (e.g. media3's MediaSessionService, which the artist page's
     * controller binds) gets its binder.
     */
    @SuppressWarnings("unchecked")
    private static java.util.List<org.robolectric.android.controller.ServiceController<?>> bindServices() throws Exception {
        final android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        final java.util.List<org.robolectric.android.controller.ServiceController<?>> services = new java.util.ArrayList<>();
        for (android.content.pm.ServiceInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
            final android.content.ComponentName name = new android.content.ComponentName(context, info.name);
            for (android.content.IntentFilter filter : org.robolectric.Shadows.shadowOf(context.getPackageManager())
                    .getIntentFiltersForService(name)) {
                for (int i = 0; i < filter.countActions(); i++) {
                    final android.content.Intent bind = new android.content.Intent(filter.getAction(i)).setComponent(name);
                    final org.robolectric.android.controller.ServiceController<?> service = org.robolectric.Robolectric
                        .buildService((Class<? extends android.app.Service>) Class.forName(info.name), bind).create();
                    final android.os.IBinder binder = service.get().onBind(bind);
                    if (binder == null) {
                        service.destroy();
                        continue;
                    }
                    services.add(service);
                    org.robolectric.Shadows.shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(bind, name, binder);
                }
            }
        }
        return services;
    }

    private com.journeyapps.barcodescanner.BarcodeView scanned;

    /**
     * -Dtv=NAME: a TV on this machine (stubs/tv), which prints what the phone sends it, and the phone's
     * back camera, allowed to the app.
     */
    private static TvStandIn tv() throws Exception {
        final String name = System.getProperty("tv");
        if (name == null) {
            return null;
        }
        BackCamera.install();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.CAMERA);
        final TvStandIn tv = new TvStandIn(org.robolectric.RuntimeEnvironment.getApplication(), name,
            message -> System.out.println("(TV \"" + name + "\" received: " + message + ")"));
        System.out.println("TV \"" + name + "\" shows the pair link " + tv.pairLink());
        return tv;
    }

    /** Once a scanner opens, the camera sees the TV's QR code. */
    private void lookAtTv(AppHarness app, TvStandIn tv) throws Exception {
        final com.journeyapps.barcodescanner.BarcodeView scanner = tv == null ? null : BackCamera.scanner(app);
        if (scanner != null && scanner != scanned) {
            scanned = scanner;
            BackCamera.show(app, scanner, tv.qrCode());
        }
    }

    /** The {@code key=value&...} of a push command, URL-decoded. */
    private static java.util.Map<String, String> pairs(String query) throws Exception {
        final java.util.Map<String, String> pairs = new java.util.LinkedHashMap<>();
        for (String pair : query.split("&")) {
            final int is = pair.indexOf('=');
            pairs.put(java.net.URLDecoder.decode(is < 0 ? pair : pair.substring(0, is), "UTF-8"),
                is < 0 ? "" : java.net.URLDecoder.decode(pair.substring(is + 1), "UTF-8"));
        }
        return pairs;
    }

    /** Prints the notifications the app has posted when they changed since {@code before}; returns them. */
    private static String printNotifications(String before) {
        final String now = AppHarness.notifications();
        if (!now.equals(before)) {
            System.out.print("-- notifications\n" + now);
        }
        return now;
    }

    /** The commands, split at ";", but an intent URI's own ({@code intent:#Intent;action=...;end}) stays one command. */
    private static java.util.List<String> commands(String line) {
        final java.util.List<String> commands = new java.util.ArrayList<>();
        final java.util.regex.Matcher command = java.util.regex.Pattern
            .compile("\\s*intent:[^;]*#Intent(;.*?)?;end(?=;|$)|[^;]+").matcher(line);
        while (command.find()) {
            commands.add(command.group());
        }
        return commands;
    }
}
