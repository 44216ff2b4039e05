package com.sydevo.android.prism.open.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PrismTools {

    public static boolean isNullOrEmpty(String value) {
        // Whitespace-only text is not empty here.
        return value == null || value.length() == 0;
    }

    /**
     * @return the asset's UTF-8 text, or null when the asset does not exist or cannot be read
     */
    public static String getAssetConfigs(Context context, String assetName) {
        // The stream is closed on every path. The whole asset is held in memory.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset and a read failure both give null, so callers cannot tell them
            // apart.
            return null;
        }
    }

    /**
     * Reads a properties asset (UTF-8) into a map.
     *
     * @throws RuntimeException when the asset does not exist or cannot be read
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            Properties properties = new Properties();
            // Reading through a Reader decodes UTF-8 text, instead of the ISO-8859-1 of
            // Properties.load(InputStream).
            properties.load(new InputStreamReader(in, "UTF-8"));
            Map<String, String> map = new HashMap<String, String>();
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
            return map;
        } catch (IOException e) {
            // Wrapping the error spares callers a checked exception, but a missing config stops
            // them here.
            throw new RuntimeException("asset " + assetName + " cannot be read", e);
        }
    }

    /**
     * Same as {@link #getAssetPropConfig(Context, String)}, but null where that one throws.
     */
    public static Map<String, String> getAssetPropConfig_NotThrowException(Context context, String assetName) {
        try {
            return getAssetPropConfig(context, assetName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private PrismTools() {
    }
}
