package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's link rule: what is posted to one path shows in what another path serves,
 * as the real backends do (a submitted score in the leaderboard). The links are data of the
 * content folder, {@code CONTENT/links.json}, an array of
 * <pre>{"post": "path/with/*", "file": "path/of/a/served/file", "into": "a.b.c", "item": {...}}</pre>
 * When a POST's path ({@code host/path} or {@code path}) matches {@code post} ({@code *} stands for
 * one path segment), {@code item} is filled in, each {@code ${name}} with the posted field of that
 * name (a whole number becomes a JSON number; {@code ${name[]}}: the items of a posted list {@code [1,2,4]}
 * as {@code 1,2,4}), and put into {@code file} at the dotted path
 * {@code into}: appended when an array stands there, else set there. Several links may match.
 */
final class PostLinks {

    private static final Pattern FIELD = Pattern.compile("\\$\\{([^}]+)\\}");

    private PostLinks() {
    }

    static void apply(File content, String host, String path, Object posted) throws IOException {
        final File linksFile = new File(content, "links.json");
        if (!linksFile.isFile() || !(posted instanceof JSONObject)) {
            return;
        }
        final String bare = path.startsWith("/") ? path.substring(1) : path;
        try {
            final JSONArray links = new JSONArray(read(linksFile));
            for (int i = 0; i < links.length(); i++) {
                final JSONObject link = links.getJSONObject(i);
                final String glob = link.getString("post");
                if (!matches(glob, bare) && !matches(glob, host + "/" + bare)) {
                    continue;
                }
                final File target = new File(content, link.getString("file"));
                final JSONObject root = target.isFile() ? new JSONObject(read(target)) : new JSONObject();
                put(root, link.getString("into"), fill(link.get("item"), (JSONObject) posted));
                target.getParentFile().mkdirs();
                Files.write(target.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static boolean matches(String glob, String path) {
        return path.matches(Pattern.quote(glob).replace("*", "\\E[^/]*\\Q"));
    }

    private static Object fill(Object template, JSONObject posted) throws JSONException {
        if (template instanceof JSONObject) {
            final JSONObject out = new JSONObject();
            for (Iterator<String> keys = ((JSONObject) template).keys(); keys.hasNext(); ) {
                final String key = keys.next();
                out.put(key, fill(((JSONObject) template).get(key), posted));
            }
            return out;
        }
        if (!(template instanceof String)) {
            return template;
        }
        final Matcher whole = FIELD.matcher((String) template);
        if (whole.matches()) {
            final String value = field(posted, whole.group(1));
            return value.matches("-?\\d{1,18}") ? (Object) Long.parseLong(value) : value;
        }
        final StringBuffer out = new StringBuffer();
        final Matcher m = FIELD.matcher((String) template);
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(field(posted, m.group(1))));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The posted field {@code name}; {@code name[]}: the items of the posted list ({@code [1,2,4]}), as the backend keeps them ({@code 1,2,4}). */
    private static String field(JSONObject posted, String name) {
        if (!name.endsWith("[]")) {
            return posted.optString(name, "");
        }
        return posted.optString(name.substring(0, name.length() - 2), "").replaceAll("^\\s*\\[|\\]\\s*$|\\s", "");
    }

    private static void put(JSONObject root, String dotted, Object item) throws JSONException {
        final String[] keys = dotted.split("\\.");
        JSONObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JSONObject next = node.optJSONObject(keys[i]);
            if (next == null) {
                next = new JSONObject();
                node.put(keys[i], next);
            }
            node = next;
        }
        final String last = keys[keys.length - 1];
        final Object there = node.opt(last);
        if (there instanceof JSONArray) {
            ((JSONArray) there).put(item);
        } else {
            node.put(last, item);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
