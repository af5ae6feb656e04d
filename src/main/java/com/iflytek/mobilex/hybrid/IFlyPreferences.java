/*
 * Holds config preferences as strings and converts them on read, returning the caller's default
 * when a name is absent.
 */
package com.iflytek.mobilex.hybrid;

import java.util.HashMap;
import java.util.Map;

/**
 * The preference elements of the config XML. ConfigParser lowercases the names, so keys are
 * lowercase.
 */
public class IFlyPreferences {
    /**
     * Shows a load-progress bar on the web view when "true".
     */
    public static final String USE_PROGRESS = "cc_use_progress";

    private final HashMap<String, String> prefs = new HashMap<String, String>(20);

    public void putAll(Map<String, String> values) {
        // A later value replaces an earlier one for the same name.
        prefs.putAll(values);
    }

    public String getString(String name, String defaultValue) {
        String value = prefs.get(name);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = prefs.get(name);
        // Example: " TRUE " trims to TRUE and reads as true, while "yes" or "1" read as false,
        // since only true in any letter case counts.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
