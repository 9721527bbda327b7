/*
 * Builds a typed Transport from a config name, payload class, encoding and byte transformer.
 */
package app.event;

public interface TransportFactory {

    <T> Transport<T> getTransport(String ConfigSystemName, Class<T> clazz, Encoding encoding, Transformer<T, byte[]> transform);
}
