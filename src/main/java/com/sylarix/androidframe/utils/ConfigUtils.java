/*
 * Loads the asset properties file once into a static cache and answers lookups by key, letting a
 * JVM system property of the same name override it. get fills the cache under the class lock on
 * first use. A missing or unreadable file still stores an empty set, so the asset is read at most
 * once per process. getValue asks System.getProperty first and falls back to the cached file only
 * when that returns null.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's config values: third-party keys and server addresses, read from
 * assets/{@value #CONFIG_FILE}. A system property of the same name, when set, wins over the file
 * (that is how a run points the app at another server).
 */
public class ConfigUtils {

    public static final String CONFIG_FILE = "config.properties";

    /** RPC endpoint of the shop server; empty = the address in the code. */
    public static final String SHOP_SUPPORT_URL = "SHOP_SUPPORT_URL";
    /** Base address of the live API; empty = the address in the code. */
    public static final String LIVE_SERVER_URL = "LIVE_SERVER_URL";
    /** Base address of the web (H5) pages; empty = the address in the code. */
    public static final String MOBILE_URL = "MOBILE_URL";

    private static Properties config;

    /** All values of the config file (system properties not applied). */
    public static synchronized Properties get(Context context) {
        if (config == null) {
            Properties properties = new Properties();
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                // Decoded as UTF-8 instead of the ISO-8859-1 that Properties uses for a raw
                // stream, so non-Latin values load as written.
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // no config file: every value reads as empty
            }
            config = properties;
        }
        return config;
    }

    /** The value for key: the system property, else the config file's value, else "". */
    public static String getValue(Context context, String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        // Only file values are trimmed; a system property comes back exactly as set, spaces
        // included.
        return get(context).getProperty(key, "").trim();
    }
}
