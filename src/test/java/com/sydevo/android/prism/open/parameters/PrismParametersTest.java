/*
 * Checks PrismParameters' typed getters on missing, unparsable and later-added values.
 */
package com.sydevo.android.prism.open.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PrismParametersTest {

    @Test
    public void typedGettersOnMissingAndBadValues() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("id", "1001");
        values.put("bad", "abc");
        PrismParameters params = new PrismParameters(values);
        // This value is added after construction and is not seen by contains, so the parameters do
        // not follow later changes to the map.
        values.put("later", "1");

        assertEquals(Integer.valueOf(1001), params.getInt("id"));
        assertFalse(params.contains("later"));
        assertNull(params.getLong("missing"));
        // A value that is no boolean reads as false, while getInt on the same value throws
        // NumberFormatException; missing keys give null for getInt and getLong.
        assertFalse(params.getBoolean("bad"));
        assertNull(params.getInt("missing"));
        assertThrows(NumberFormatException.class, () -> params.getInt("bad"));
    }
}
