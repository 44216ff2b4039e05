package com.sydevo.android.prism.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonChecker {

    /**
     * @return true when the text is one JSON object or array
     */
    public static boolean isJsonString(String text) {
        try {
            // nextValue reads only the first value, so "{}x" counts as JSON. Empty text throws and
            // gives false.
            Object value = new JSONTokener(text).nextValue();
            // A bare string, number, boolean or JSON null gives false.
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    private JsonChecker() {
    }
}
