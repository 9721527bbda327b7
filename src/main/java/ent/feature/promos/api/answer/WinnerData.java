/*
 * Holds one winner's fields as received and derives two display values from them. decodeFields
 * runs each raw field through xorDecode, joins the HTML-rendered name, age and city into summary,
 * and stores the decoded email. The transient modifier keeps both derived fields out of Java
 * serialization.
 */
package ent.feature.promos.api.answer;

import android.text.Html;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class WinnerData {

    public String age;

    public String city;

    public String name;

    public String email;

    public transient String summary;
    public transient String decodedEmail;

    public static String xorDecode(String message) {
        // Null or empty input returns early, so a field missing from the JSON never reaches the
        // byte loop.
        if (TextUtils.isEmpty(message)) { return ""; }

        var key = "".getBytes(StandardCharsets.US_ASCII);
        var result = message.getBytes(StandardCharsets.US_ASCII);

        // apply key
        for (int i = 0, cnt = result.length; i < cnt; i++) {
            // Each byte is XORed with the key byte at the same position modulo the key length, so
            // the key repeats across longer messages.
            result[i] = (byte) (result[i] ^ key[i % key.length]);
        }

        return new String(result, StandardCharsets.US_ASCII);
    }

    public String getSummary() {
        return summary;
    }

    public String getDecodedEmail() {
        return decodedEmail;
    }

    public void decodeFields() {
        // Html.fromHtml returns Spanned values, which join accepts as CharSequence and flattens to
        // plain text in the order name, age, city.
        summary = String.join("",
                Html.fromHtml(xorDecode(name)),
                Html.fromHtml(xorDecode(age)),
                Html.fromHtml(xorDecode(city)));
        decodedEmail = xorDecode(email);
    }
}
