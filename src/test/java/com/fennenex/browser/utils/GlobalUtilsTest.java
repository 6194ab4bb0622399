/*
 * Checks the fallback values the JSON helpers give when a key is missing, null or of the wrong
 * kind: null from the lookup, an empty string, -1 for numbers and colours, and false for booleans.
 */
package com.fennenex.browser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalUtilsTest {

    @Test
    public void unsetJsonValuesBecomeSentinels() throws Exception {
        JSONObject json = new JSONObject("{\"size\":14,\"text\":\"12\",\"none\":null,\"flag\":\"true\",\"bad\":\"x\","
                + "\"color\":\"#FF0000\",\"ratio\":1.5}");
        assertNull(GlobalUtils.jsonObjectNullCheck(json, "none"));
        assertNull(GlobalUtils.jsonObjectNullCheck(json, "absent"));
        assertEquals("", GlobalUtils.castJsonObjectToString(GlobalUtils.jsonObjectNullCheck(json, "absent")));
        assertEquals("14", GlobalUtils.castJsonObjectToString(json.get("size")));

        assertEquals(14, GlobalUtils.castJsonObjectToInt(json.get("size")));
        // A numeric string such as "12" is parsed to 12, while "x" falls back to -1.
        assertEquals(12, GlobalUtils.castJsonObjectToInt(json.get("text")));
        assertEquals(-1, GlobalUtils.castJsonObjectToInt(json.get("bad")));
        assertEquals(-1, GlobalUtils.castJsonObjectToInt(null));
        assertEquals(1.5, GlobalUtils.castJsonObjectToDouble(json.get("ratio")), 0);
        assertEquals(-1, GlobalUtils.castJsonObjectToDouble(null), 0);
        assertTrue(GlobalUtils.castJsonObjectToBoolean(json.get("flag")));
        assertFalse(GlobalUtils.castJsonObjectToBoolean(null));

        // A six-digit hex colour gets full alpha: 0xFFFF0000 is the int -65536, so it stays apart
        // from the -1 fallback.
        assertEquals(0xFFFF0000, GlobalUtils.colorSafetyCheck("#FF0000"));
        assertEquals(-1, GlobalUtils.colorSafetyCheck("red-ish"));
        assertEquals(-1, GlobalUtils.colorSafetyCheck(""));
        // The cast selects the String overload; null becomes an empty string.
        assertEquals("", GlobalUtils.valueSafetyCheck((String) null));
    }
}
