package com.fennenex.browser.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.utils.ApplicationHelper;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

/**
 * Manages the values of whatever settings are defined in the SettingDefinition
 * enum. Settings currently can be of any simple type, as long as
 * it's supported by a Setting subclass. init() reads in the
 * settings from the correct shared preferences and wraps them in the
 * appropriate Setting wrapper. It also detects the correct brand
 * settings that overwrite the app default.
 *
 */
public class SettingsManager {
    /**
     * Lazily created on first getInstance() call; there is no synchronization, so two threads
     * racing here can each build an instance.
     */
    private static SettingsManager instance = null;

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    /**
     * Must run before any read* or getSetting call, otherwise the map is empty and those return
     * null or throw on unboxing.
     */
    public void init() {
        loadSettings();
    }

    private HashMap<SettingDefinition, Setting> settingMap = new HashMap<SettingDefinition, Setting>();

    /**
     * Throws ClassCastException if the definition's stored value is not the matching type; the
     * type comes from whichever source supplied the value.
     */
    public boolean readBoolean(SettingDefinition def) {
        return ((BooleanSetting) getSetting(def)).get();
    }

    public int readInt(SettingDefinition def) {
        return ((IntegerSetting) getSetting(def)).get();
    }

    public float readFloat(SettingDefinition def) {
        return ((FloatSetting) getSetting(def)).get();
    }

    public String readString(SettingDefinition def) {
        return ((StringSetting) getSetting(def)).get();
    }

    public Long readLong(SettingDefinition def) {
        return ((LongSetting) getSetting(def)).get();
    }

    private void loadSettings() {

        SharedPreferences preferences = NtentBaseApplication.getAppContext().getSharedPreferences
                ("ntent_shared_preferences", Context.MODE_PRIVATE);
        Map<String, ?> prefMap = preferences.getAll();
        Map<String, ?> brandMap = ApplicationHelper.getBrandHelper().getDefaultSettings();

        // Lookup order is saved preference, then brand default, then the definition's own default;
        // the first non-null wins.
        for (SettingDefinition def : SettingDefinition.values()) {
            // load the correct values
            Object value = prefMap.get(def.key);
            // no value, try the brand specific defaults
            if (value == null) {
                value = brandMap.get(def.key);
            }
            // no value, try the app defaults
            if (value == null) {
                value = def.defaultValue;
            }

            // A null here means all three sources were empty, and wrapObject then throws
            // NullPointerException from value.getClass().
            Setting setting = wrapObject(def.key, value, preferences);

            // load the settings into the hashmap
            settingMap.put(def, setting);
        }

    }

    public Setting getSetting(SettingDefinition definition) {
        return settingMap.get(definition);
    }

    /**
     * Linear scan comparing by equals; returns null when the setting is not one held by this
     * manager.
     */
    public SettingDefinition getDefinition(Setting setting) {
        for (SettingDefinition def : settingMap.keySet()) {
            if (getSetting(def).equals(setting)) {
                return def;
            }
        }

        return null;
    }

    /**
     * Type is decided by the runtime class of the value, so a stored Integer under a key whose
     * default is a Long yields an IntegerSetting.
     */
    private Setting wrapObject(String key, Object value, SharedPreferences prefs) {
        Setting setting;
        // wrap the correct type
        if (value instanceof Boolean) {
            setting = new BooleanSetting(key, (Boolean) value, prefs);
        } else if (value instanceof Float) {
            setting = new FloatSetting(key, (Float) value, prefs);
        } else if (value instanceof Integer) {
            setting = new IntegerSetting(key, (Integer) value, prefs);
        } else if (value instanceof Long) {
            setting = new LongSetting(key, (Long) value, prefs);
        } else if (value instanceof String) {
            setting = new StringSetting(key, (String) value, prefs);
        } else {
            // Any other type, such as a string set from preferences, is rejected here and aborts
            // loading of all settings.
            throw new InvalidParameterException(value.getClass().getSimpleName() + " is not a" +
                    " valid type to be shared in saved preferences!");
        }

        return setting;
    }
}
