/*
 * Opens classpath resources by name, logging a warning when a name cannot be found.
 */
package app.resources3;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.io.ResourceOpener;

public final class ResourceLoader implements ResourceOpener {

    public static final Logger logger = Logger.getLogger(ResourceLoader.class.getName());

    @Override
    public InputStream openResource(String resourceName) {
        // Class.getResourceAsStream resolves names without a leading slash relative to this
        // class's package.
        InputStream resourceAsStream = ResourceLoader.class.getResourceAsStream(resourceName);
        // When the resource is missing, the warning is logged and null is still returned. Callers
        // must handle null, and they must close any stream they receive.
        if (resourceAsStream == null) {
            logger.log(
                    Level.WARNING,
                    String.format("File %s not found", resourceName));
        }
        return resourceAsStream;
    }
}
