/*
 * A string-to-string map with typed getters: values are stored as text and parsed on each read
 * into Boolean, Byte, Double, Float, Integer, Long or Short. An absent key, or one stored with
 * null, yields null from every getter. A present but unparsable value throws
 * NumberFormatException, except in getBoolean, which returns false for anything other than "true"
 * in any case.
 */
package com.sydevo.android.prism.open.parameters;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PrismParameters {

    private Map<String, String> values = new HashMap<String, String>();

    public PrismParameters() {
    }

    /**
     * Copies each entry of paramsMap, so later changes to paramsMap do not affect this object.
     */
    public PrismParameters(Map<String, String> paramsMap) {
        this();
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                put(key, paramsMap.get(key));
            }
        }
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public Boolean getBoolean(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Boolean.parseBoolean(sVal);
    }

    public Byte getByte(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Byte.parseByte(sVal);
    }

    public Double getDouble(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Double.parseDouble(sVal);
    }

    public Float getFloat(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Float.parseFloat(sVal);
    }

    public Integer getInt(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Integer.parseInt(sVal);
    }

    public Long getLong(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Long.parseLong(sVal);
    }

    public Short getShort(String key) {
        String sVal = getString(key);
        return sVal == null ? null : Short.parseShort(sVal);
    }

    public String getString(String key) {
        // A key stored with a null value also returns null here, so contains is the only way to
        // tell it apart from an absent key.
        return values.containsKey(key) ? values.get(key) : null;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /**
     * Writes one key=value line per entry, in HashMap iteration order, which is unspecified; null
     * values print as "null".
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        Iterator<String> iter = values.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            buf.append(key);
            buf.append("=");
            buf.append(values.get(key));
            buf.append("\n");
        }
        return buf.toString();
    }

}
