package start;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the app under Robolectric from the manifest's launcher, its REST
 * hosts answered by the stand-in server from {@code -Dcontent=FOLDER} (default
 * src/test/resources/start-content), then {@code -Dcommands="click:ID;type:ID=TEXT;back;wait:MS;print"}
 * (ID: a view's id name, or its text), the screen printed at the start and after each command.
 * Not a test (its name matches no test pattern): run it with {@code -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHarness.server(new File(System.getProperty("content", "src/test/resources/start-content")));
    }

    @Test
    public void run() {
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
