/*
 * Keeps Apptimize dynamic variables in three shared static maps keyed by variable name. The create
 * methods register a variable with its default value and store it in the given map. The getters
 * read the current value back, falling back to false or an empty string when the map is null or
 * lacks the key.
 */
package com.fennenex.browser.utils;

import com.apptimize.ApptimizeVar;

import java.util.HashMap;
import java.util.Map;

public class ApptimizeUtils {

    public static Map<String, ApptimizeVar<Boolean>> apptimizeFeedItemsVarMap = new HashMap<String, ApptimizeVar<Boolean>>();
    public static Map<String, ApptimizeVar<Boolean>> apptimizeContentObjectsVarMap = new HashMap<String, ApptimizeVar<Boolean>>();
    public static Map<String, ApptimizeVar<String>> apptimizeEndpointConfigVarMap = new HashMap<String, ApptimizeVar<String>>();

    /**
     * The Boolean from value() is passed through as is, so false is guaranteed only for a null map
     * or missing key.
     */
    public static Boolean getApptimizeBooleanFeedVariable(String variableKey, Map<String, ApptimizeVar<Boolean>> variableMap) {
        if (variableMap == null || !variableMap.containsKey(variableKey)) {
            return false;
        }

        return variableMap.get(variableKey).value();
    }

    public static String getApptimizeStringFeedVariable(String variableKey, Map<String, ApptimizeVar<String>> variableMap) {
        if (variableMap == null) {
            return "";
        }
        if (!variableMap.containsKey(variableKey)) {
            return "";
        }

        return variableMap.get(variableKey).value();
    }

    public static void createApptimizeDynamicVariable(String keyName, Map<String, ApptimizeVar<String>> variableMap, String defaultValue) {
        variableMap.put(keyName, ApptimizeVar.createString(keyName, defaultValue));
    }

    public static void createApptimizeDynamicVariable(String keyName, Map<String, ApptimizeVar<Boolean>> variableMap, boolean defaultValue) {
        variableMap.put(keyName, ApptimizeVar.createBoolean(keyName, defaultValue));
    }
}
