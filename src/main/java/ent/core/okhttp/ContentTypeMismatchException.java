/*
 * IOException for a response whose media type differs from the expected one, keeping both types
 * and a detail string. Both types are transient: writeObject stores them as strings after the
 * default fields and readObject parses them back in the same order.
 */
package ent.core.okhttp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import okhttp3.MediaType;

public class ContentTypeMismatchException extends IOException {
    private static final long serialVersionUID = -6675279131331595194L;

    public transient MediaType expectedType;
    public transient MediaType actualType;
    public final String details;

    public ContentTypeMismatchException(MediaType expectedType, MediaType actualType, String details) {
        // Example message: "Expected: application/json; Actual: text/html" followed by the details
        // in brackets on a new line.
        super(String.format(Locale.ROOT, "Expected: %s; Actual: %s\n(%s)", expectedType, actualType, details));
        this.expectedType = expectedType;
        this.actualType = actualType;
        this.details = details;
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        // Must read in the same order writeObject wrote: expected type first, then actual.
        this.expectedType = MediaType.parse(ois.readUTF());
        this.actualType = MediaType.parse(ois.readUTF());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // String.valueOf writes "null" for a missing type, which MediaType.parse rejects on read,
        // so a null type comes back as null.
        out.writeUTF(String.valueOf(expectedType));
        out.writeUTF(String.valueOf(actualType));
    }

    /**
     * Returns the {@linkplain MediaType media-type} that was actually received.
     */
    public MediaType getActualType() {
        return actualType;
    }

    /**
     * Returns the {@linkplain MediaType media-type} that was expected.
     */
    public MediaType getExpectedType() {
        return expectedType;
    }
}
