// Stand-in for an obfuscated Play-services internal that the bundled gms sources name; no registry serves it.
package com.google.android.gms.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Compares two JSON values by content, whatever the order of keys. */
public final class d {
    public static boolean a(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.length() != second.length()) {
            return false;
        }
        Iterator<String> keys = first.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!second.has(key) || !same(first.opt(key), second.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object first, Object second) {
        if (first instanceof JSONObject && second instanceof JSONObject) {
            return a((JSONObject) first, (JSONObject) second);
        }
        if (first instanceof JSONArray && second instanceof JSONArray) {
            JSONArray one = (JSONArray) first;
            JSONArray two = (JSONArray) second;
            if (one.length() != two.length()) {
                return false;
            }
            for (int index = 0; index < one.length(); index++) {
                if (!same(one.opt(index), two.opt(index))) {
                    return false;
                }
            }
            return true;
        }
        return first.equals(second);
    }
}
