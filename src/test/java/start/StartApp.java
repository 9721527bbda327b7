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

/**
 * The README's start command: the app under Robolectric from the manifest's launcher, its REST
 * hosts answered by the stand-in server from {@code -Dcontent=FOLDER} (default: a fresh copy of
 * src/test/resources/start-content in target/start-content), then {@code -Dcommands="click:ID;type:ID=TEXT;back;wait:MS;print"}
 * (ID: a view's id name, or its text), the screen printed at the start and after each command;
 * {@code -Dlog=true} also prints the app's log; {@code -Dsignedin=true} starts with a user signed in.
 * Not a test (its name matches no test pattern): run it with {@code -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppHarness.SigningCheck.class)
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
            AppHarness.signIn(AppHarness.user());
        }
        try (AppHarness app = new AppHarness()) {
            app.launch();
            System.out.println(app.screen());
            for (String command : System.getProperty("commands", "").split(";")) {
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
                        final long until = System.currentTimeMillis() + Long.parseLong(arg);
                        while (System.currentTimeMillis() < until) {
                            AppHarness.settle();
                        }
                        app.follow();
                        break;
                    case "print":
                        break;
                    default:
                        throw new IllegalArgumentException("unknown command " + command);
                }
                System.out.println(app.screen());
            }
        }
    }
}
