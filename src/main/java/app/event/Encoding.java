/*
 * Wraps a non-null encoding name as a value object whose equality, hash and text form depend on
 * that name alone, so instances built from equal strings are interchangeable;
 * TransportFactory.getTransport takes one.
 */
package app.event;

public final class Encoding {

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode call name methods without null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    /**
     * Get the name of the encoding
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding other = (Encoding) obj;
        return name.equals(other.name);
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
