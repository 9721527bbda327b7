package server;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rule of the stand-in server (StandInServer): a form POST counts votes into JSON files of the
 * content folder, so that later reads see them. The rules come from {@code CONTENT/tallies.tsv},
 * one a line: {@code POSTED_PATH<TAB>TARGET<TAB>COUNTER}. POSTED_PATH is {@code host/path} of the
 * POST; TARGET is a content path in which {@code {field}} stands for that posted field's value and
 * {@code *} for any one folder. Each posted field {@code NAME[KEY]=VALUE} then adds one to COUNTER
 * of the object whose {@code id} is VALUE, in an array of an object that has a value KEY.
 */
final class TallyRule {

    private TallyRule() {
    }

    static void apply(File content, String posted, byte[] body) throws IOException {
        File rules = new File(content, "tallies.tsv");
        if (!rules.isFile()) {
            return;
        }
        List<String[]> fields = new ArrayList<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.add(new String[] {URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8")});
            }
        }
        for (String line : Files.readAllLines(rules.toPath(), StandardCharsets.UTF_8)) {
            String[] rule = line.split("\t");
            if (rule.length < 3 || !rule[0].equals(posted)) {
                continue;
            }
            String target = rule[1];
            for (String[] field : fields) {
                target = target.replace("{" + field[0] + "}", field[1]);
            }
            for (File file : match(content, target.split("/"), 0)) {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    for (String[] field : fields) {
                        int open = field[0].indexOf('[');
                        if (open > 0 && field[0].endsWith("]")) {
                            count(json, field[0].substring(open + 1, field[0].length() - 1), field[1], rule[2]);
                        }
                    }
                    Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    throw new IOException(file + ": " + e.getMessage(), e);
                }
            }
        }
    }

    /** The files under {@code folder} that the path parts from {@code i} on name ({@code *}: any). */
    private static List<File> match(File folder, String[] parts, int i) {
        List<File> found = new ArrayList<>();
        if (i == parts.length) {
            if (folder.isFile()) {
                found.add(folder);
            }
            return found;
        }
        File[] children = parts[i].equals("*") ? folder.listFiles() : new File[] {new File(folder, parts[i])};
        if (children != null) {
            for (File child : children) {
                found.addAll(match(child, parts, i + 1));
            }
        }
        return found;
    }

    private static void count(Object node, String key, String id, String counter) throws JSONException {
        if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                count(((JSONArray) node).get(i), key, id, counter);
            }
            return;
        }
        if (!(node instanceof JSONObject)) {
            return;
        }
        JSONObject object = (JSONObject) node;
        boolean keyed = false;
        for (Iterator<String> names = object.keys(); names.hasNext(); ) {
            Object value = object.get(names.next());
            keyed |= !(value instanceof JSONObject || value instanceof JSONArray) && key.equals(String.valueOf(value));
        }
        for (Iterator<String> names = object.keys(); names.hasNext(); ) {
            Object value = object.get(names.next());
            if (keyed && value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    JSONObject item = ((JSONArray) value).optJSONObject(i);
                    if (item != null && id.equals(String.valueOf(item.opt("id")))) {
                        item.put(counter, item.optLong(counter) + 1);
                    }
                }
            }
            count(value, key, id, counter);
        }
    }
}
