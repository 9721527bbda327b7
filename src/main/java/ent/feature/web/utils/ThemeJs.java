/*
 * Gives WebView JavaScript the current theme's colors as CSS hex strings, plus the text alignment
 * setting. The four @JavascriptInterface methods are kept from shrinking by @Keep.
 */
package ent.feature.web.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.valvotro.entertainment.mobile.R;

import ent.core.settings.SettingsFragment;

import java.util.Locale;

import com.google.android.material.color.MaterialColors;

public class ThemeJs {
    public final Context context;

    public ThemeJs(Context context) {
        this.context = context;
    }

    public final String getThemeColor(int attributeId) {
        // Rotating left by 8 moves alpha from the top byte to the bottom, turning ARGB 0xFF6200EE
        // into "#6200EEFF" (RRGGBBAA). Locale.ROOT keeps the digits independent of the device
        // locale.
        return String.format(Locale.ROOT, "#%08X", Integer.rotateLeft(MaterialColors.getColor(this.context, attributeId, this.context.getClass().getSimpleName()), 8));
    }

    @JavascriptInterface
    @Keep
    public String getPrimaryColor() {
        return getThemeColor(R.attr.colorPrimary);
    }

    @JavascriptInterface
    @Keep
    public String getSecondaryColor() {
        return getThemeColor(R.attr.colorSecondary);
    }

    @JavascriptInterface
    @Keep
    public String getTextColor() {
        return getThemeColor(android.R.attr.textColorSecondary);
    }

    @JavascriptInterface
    @Keep
    public String getTextAlignment() {
        return SettingsFragment.getTextAlignment(this.context);
    }
}
