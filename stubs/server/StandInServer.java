package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the REST hosts the app calls (the {@code *.example} hosts, the SSO base, image
 * hosts), which can't be reached here. No answers are built in: it serves what a content folder
 * holds and records what the app writes.
 *
 * <ul>
 * <li>GET/HEAD {@code https://HOST/PATH?QUERY}: the first file of {@code CONTENT/HOST/PATH?QUERY},
 * {@code CONTENT/HOST/PATH}, {@code CONTENT/PATH?QUERY}, {@code CONTENT/PATH} (a folder gives its
 * {@code index.json}); 404 when none exists.</li>
 * <li>PUT replaces that file with the body. POST/PATCH append a JSON object to a JSON array file,
 * merge it into a JSON object file, or create the file (a form body counts as a JSON object of
 * its fields). DELETE removes the file. Each write is also logged to {@code CONTENT/requests.log}.
 * The answer to a write is what the file then holds (the appended object for an array).</li>
 * <li>A file {@code NAME.status} beside (NAME as for GET) holding a status code makes the path answer
 * with that code and the file's body, if any, for any method; a write answered so changes nothing.</li>
 * </ul>
 *
 * The app reaches it through the JVM's own settings, not through its URLs: {@link #useAsProxy()}
 * sets {@code http(s).proxyHost/proxyPort} to this server (an HTTP proxy that answers CONNECT
 * itself) and {@code javax.net.ssl.trustStore} to a store holding the root that signs a
 * certificate for each host asked for (SNI).
 * Votes posted as a form are also counted into files the content folder names (TallyRule).
 */
public final class StandInServer implements Closeable {

    private volatile File content;
    private final HeldCertificate root;
    private final HttpServer plain;
    private final HttpsServer secure;
    private final ServerSocket front;
    private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stand-in-server");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean closed;

    private StandInServer(File content, int port) throws Exception {
        this.content = content.getCanonicalFile();
        root = new HeldCertificate.Builder().certificateAuthority(0).commonName("stand-in root").build();

        InetAddress loopback = InetAddress.getLoopbackAddress();
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(new KeyManager[] {new HostKeys(root)}, null, null);
        // SunJSSE's tables fail to load while Conscrypt (which the app installs) stands first, so
        // they are loaded here with the JDK's providers alone.
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().equals("Conscrypt");
        if (conscrypt) {
            Security.removeProvider(first.getName());
        }
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt) {
                Security.insertProviderAt(first, 1);
            }
        }

        plain = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        secure = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[] {plain, secure}) {
            server.createContext("/", this::handle);
            server.setExecutor(threads);
            server.start();
        }
        front = new ServerSocket(port, 50, loopback);
        threads.execute(this::acceptLoop);
    }

    /** Starts serving {@code content} on {@code port} of 127.0.0.1 (0: any free port). */
    public static StandInServer start(File content, int port) throws Exception {
        content.mkdirs();
        return new StandInServer(content, port);
    }

    public int port() {
        return front.getLocalPort();
    }

    public File content() {
        return content;
    }

    /** Serves from another content folder from now on. */
    public void serve(File content) throws IOException {
        content.mkdirs();
        this.content = content.getCanonicalFile();
    }

    /**
     * Points the JVM's proxy and trust-store settings at this server, so every OkHttp, Retrofit,
     * Volley or URLConnection client in the process reaches it for any host.
     */
    public void useAsProxy() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("stand-in-root", root.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "stand-in".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
    }

    @Override
    public void close() {
        closed = true;
        try {
            front.close();
        } catch (IOException ignored) {
        }
        plain.stop(0);
        secure.stop(0);
        threads.shutdownNow();
    }

    // ---------------------------------------------------------------- proxy front

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket client = front.accept();
                threads.execute(() -> tunnel(client));
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** CONNECT goes on to the TLS back end, anything else (proxied plain HTTP) to the plain one. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] bytes = head.toByteArray();
                int n = bytes.length;
                if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                    break;
                }
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            Socket backend;
            if (text.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                backend = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
            } else {
                backend = new Socket(InetAddress.getLoopbackAddress(), plain.getAddress().getPort());
                backend.getOutputStream().write(head.toByteArray());
            }
            threads.execute(() -> pipe(backend, client));
            pipe(client, backend);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- content

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "localhost";
            }
            host = host.replaceFirst(":\\d+$", "");
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String query = uri.getRawQuery();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();

            byte[] answer;
            int code = 200;
            synchronized (this) {
                File file = resolve(host, path, query);
                int given = status(host, path, query);
                if (given != 0) {
                    // the content folder gives this path's status: the answer is it with the file, and a write changes nothing
                    if (!method.equals("GET") && !method.equals("HEAD")) {
                        log(method, uri, host, body);
                    }
                    answer = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                    code = given;
                } else if (method.equals("GET") || method.equals("HEAD")) {
                    answer = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                    code = answer == null ? 404 : 200;
                } else {
                    log(method, uri, host, body);
                    if (file == null) {
                        file = new File(content, host + path);
                    }
                    answer = write(method, file, body, exchange.getRequestHeaders().getFirst("Content-Type"));
                    // the answer is the whole file unless an object was appended to an array: then links into it show too
                    boolean whole = answer != null && file.isFile() && java.util.Arrays.equals(answer, Files.readAllBytes(file.toPath()));
                    if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) TallyRule.apply(content, host + path, body);
                    if (method.equals("POST")) PostLinks.apply(content, host, path, parse(body, exchange.getRequestHeaders().getFirst("Content-Type")));
                    if (whole) {
                        answer = Files.readAllBytes(file.toPath());
                    }
                    code = answer == null ? 204 : 200;
                }
            }
            if (answer != null) {
                exchange.getResponseHeaders().set("Content-Type", contentType(path, answer));
            }
            boolean noBody = answer == null || method.equals("HEAD");
            exchange.sendResponseHeaders(code, noBody ? -1 : answer.length);
            if (!noBody) {
                exchange.getResponseBody().write(answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /** The first existing file for the request, or null. */
    private File resolve(String host, String path, String query) throws IOException {
        List<String> names = new ArrayList<>();
        for (String prefix : new String[] {"/" + host, ""}) {
            if (query != null) {
                names.add(prefix + path + "?" + query);
            }
            names.add(prefix + path);
        }
        for (String name : names) {
            File file = new File(content, name).getCanonicalFile();
            if (!file.getPath().startsWith(content.getPath())) {
                continue;
            }
            if (file.isDirectory()) {
                file = new File(file, "index.json");
            }
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /** The status code held by the first {@code NAME.status} file of the request's names (as {@link #resolve}), or 0. */
    private int status(String host, String path, String query) throws IOException {
        for (String prefix : new String[] {"/" + host, ""}) {
            for (String name : query != null ? new String[] {path + "?" + query, path} : new String[] {path}) {
                File file = new File(content, prefix + name + ".status").getCanonicalFile();
                if (file.getPath().startsWith(content.getPath()) && file.isFile()) {
                    return Integer.parseInt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
                }
            }
        }
        return 0;
    }

    private byte[] write(String method, File file, byte[] body, String contentType) throws IOException {
        if (method.equals("DELETE")) {
            Files.deleteIfExists(file.toPath());
            return null;
        }
        if (file.isDirectory()) {
            file = new File(file, "index.json");
        }
        file.getParentFile().mkdirs();
        Object posted = parse(body, contentType);
        if (!method.equals("PUT") && posted instanceof JSONObject && file.isFile()) {
            Object stored = parse(Files.readAllBytes(file.toPath()), "application/json");
            try {
                if (stored instanceof JSONArray) {
                    ((JSONArray) stored).put(posted);
                    Files.write(file.toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
                    return posted.toString().getBytes(StandardCharsets.UTF_8);
                }
                if (stored instanceof JSONObject) {
                    JSONObject merged = (JSONObject) stored;
                    for (java.util.Iterator<String> keys = ((JSONObject) posted).keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        merged.put(key, ((JSONObject) posted).get(key));
                    }
                    byte[] bytes = merged.toString().getBytes(StandardCharsets.UTF_8);
                    Files.write(file.toPath(), bytes);
                    return bytes;
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = posted == null ? body : posted.toString().getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /** A JSON value, a form body as a JSON object, or null for anything else. */
    private static Object parse(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        try {
            if (text.startsWith("{") || text.startsWith("[")) {
                return new JSONTokener(text).nextValue();
            }
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                JSONObject form = new JSONObject();
                for (String pair : text.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    form.put(key, value);
                }
                return form;
            }
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                return multipartFields(new String(body, StandardCharsets.ISO_8859_1), contentType);
            }
        } catch (JSONException | IOException e) {
            return null;
        }
        return null;
    }

    /**
     * A multipart form body as a JSON object of its fields: a text part gives its text, a file part
     * its file name and size.
     */
    private static JSONObject multipartFields(String text, String contentType) throws JSONException {
        JSONObject form = new JSONObject();
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            form.put(name.group(1), file.find() ? file.group(1) + " (" + value.length() + " bytes)"
                : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private void log(String method, URI uri, String host, byte[] body) throws IOException {
        String url = uri.getHost() != null ? uri.toString() : "https://" + host + uri;
        String line = method + " " + url + "\t" + new String(body, StandardCharsets.UTF_8).replace('\n', ' ') + "\n";
        Files.write(new File(content, "requests.log").toPath(), line.getBytes(StandardCharsets.UTF_8),
            java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
    }

    private static String contentType(String path, byte[] answer) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        String text = new String(answer, 0, Math.min(answer.length, 16), StandardCharsets.UTF_8).trim();
        if (text.toLowerCase().startsWith("<!doctype html") || text.toLowerCase().startsWith("<html")) {
            return "text/html; charset=utf-8";
        }
        if (text.startsWith("<")) {
            return "text/xml; charset=utf-8";
        }
        return "application/json; charset=utf-8";
    }
}
