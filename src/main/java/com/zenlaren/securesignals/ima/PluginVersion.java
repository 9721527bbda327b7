/*
 * A single shared instance reports the plugin version by parsing a fixed version string.
 */
package com.zenlaren.securesignals.ima;

import version.Version;
import version.VersionParser;

public final class PluginVersion {
    public static final PluginVersion INSTANCE = new PluginVersion();

    private PluginVersion() {
    }

    public final Version getVersion() {
        // The string is parsed anew on each call, since no result is stored.
        return VersionParser.INSTANCE.parse("1.6.2");
    }
}
