package com.snail.jointoperation;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file of "[section]" and "key=value" lines: the file at the given path, or, when
 * fromAssets is true, the app's asset of that name. A missing file throws IOException.
 */
public class IniReader {

    private final Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();

    public IniReader(Context context, String name, boolean fromAssets) throws IOException {
        InputStream in = fromAssets ? context.getAssets().open(name) : new FileInputStream(name);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            Map<String, String> current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    current = new HashMap<String, String>();
                    sections.put(line.substring(1, line.length() - 1).trim(), current);
                } else if (current != null && line.indexOf('=') > 0) {
                    int eq = line.indexOf('=');
                    current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } finally {
            reader.close();
        }
    }

    /**
     * null when the section or the key is absent.
     */
    public String getValue(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }

    public String getValue(String section, String key, String def) {
        String value = getValue(section, key);
        return value == null ? def : value;
    }
}
