/*
 * Maps settings to the Android resource ids used to show them: a name string, an optional
 * sub-name, an optional description string and an icon drawable. Two static tables are filled once
 * when the class loads: one keyed by SettingDefinition constants, and one keyed by fixed strings
 * for rows that have no SettingDefinition. The two static getters only read these tables, and any
 * lookup for an item that is not listed returns null.
 */
package com.fennenex.browser.settings;

import com.fennenex.browser.R;

import java.util.HashMap;

public class SettingResources {
    /**
     * Holds plain int ids; the tables below pass -1 where an entry has no such resource.
     */
    public static class Resources {
        private int nameResource, subNameResource,descriptionResource, imageResource;

        /**
         * This form leaves subNameResource at the int default 0, while the string-keyed entries
         * pass -1 for it, so a missing sub-name reads as 0 or -1 depending on which constructor
         * built the object.
         */
        public Resources(int nameResource, int descriptionResource, int imageResource) {
            this.nameResource = nameResource;
            this.descriptionResource = descriptionResource;
            this.imageResource = imageResource;
        }

        public Resources(int nameResource, int subNameResource, int descriptionResource, int imageResource) {
            this.nameResource = nameResource;
            this.subNameResource = subNameResource;
            this.descriptionResource = descriptionResource;
            this.imageResource = imageResource;
        }

        public int getNameResource() {
            return nameResource;
        }

        public int getSubNameResource(){return subNameResource;}

        public int getDescriptionResource() {
            return descriptionResource;
        }

        public int getImageResource() {
            return imageResource;
        }
    }

    /**
     * Only nine user settings appear here; USE_DESKTOP_SITE, USE_PREDICTIVE_TEXT,
     * SWIPE_TO_NAVIGATE and every internal setting are absent, so getResources returns null for
     * them. The double-brace initializer fills an anonymous HashMap subclass at class load, and
     * nothing in this class adds to it later.
     */
    private static HashMap<SettingDefinition, Resources> resourcesHashMap = new HashMap<SettingDefinition, Resources>() {
        {
            put(SettingDefinition.BLOCK_POPUPS,
                    new Resources(
                            R.string.ntent_settings_block_popup,
                            -1,
                            R.drawable.icon_settings_popup));
            put(SettingDefinition.ALLOW_COOKIES,
                    new Resources(
                            R.string.ntent_settings_allow_cookies_name,
                            -1,
                            R.drawable.icon_settings_cookies));
            // The only entry with a description; it shares its icon with ALLOW_COOKIES.
            put(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES,
                    new Resources(
                            R.string.ntent_settings_allow_cookies_third_party_name,
                            R.string.ntent_settings_allow_cookies_third_party_description,
                            R.drawable.icon_settings_cookies));
            put(SettingDefinition.REQUEST_DO_NOT_TRACK,
                    new Resources(
                            R.string.ntent_settings_do_not_track_name,
                            -1,
                            R.drawable.icon_settings_donottrack));
            put(SettingDefinition.SHOW_SEARCH_SUGGESTIONS,
                    new Resources(
                            R.string.ntent_settings_show_search_suggestions_name,
                            -1,
                            R.drawable.icon_settings_suggestions));
            put(SettingDefinition.ALLOW_SAVING_PASSWORDS,
                    new Resources(
                            R.string.ntent_settings_save_password_name,
                            -1,
                            R.drawable.icon_settings_password));
            put(SettingDefinition.ALLOW_AUTOFILL,
                    new Resources(
                            R.string.ntent_settings_autofill_name,
                            -1,
                            R.drawable.icon_settings_autofill));
            put(SettingDefinition.ALLOW_MOSTVISITED,
                    new Resources(
                            R.string.settings_allow_mostvisited,
                            -1,
                            R.drawable.icon_settings_mostvisited));
            put(SettingDefinition.ALLOW_FAVORITES,
                    new Resources(
                            R.string.settings_allow_favorites,
                            -1,
                            R.drawable.icon_settings_favorites));
        }
    };

    /**
     * Keyed by literal strings, so a lookup is case-sensitive and must pass exactly "version" or
     * "faqs".
     */
    private static HashMap<String, Resources> extraSettingsResourcesHashMap = new HashMap<String, Resources>(){
        {
            put("version",
                    new Resources(
                            R.string.ntent_settings_version,
                            -1,
                            -1,
                            R.drawable.icon_settings_version));
            put("faqs",
                    new Resources(
                            R.string.ntent_settings_faqs,
                            -1,
                            -1,
                            R.drawable.icon_settings_faq));
        }
    };

    /**
     * Returns null for a setting with no entry, and also for a null argument, because HashMap
     * accepts a null key and none is stored.
     */
    public static Resources getResources(SettingDefinition setting) {
        return resourcesHashMap.get(setting);
    }

    /**
     * A caller must check for null here, as with getResources, since only two keys are filled.
     */
    public static Resources getExtraSettingResources(String setting) {
        return extraSettingsResourcesHashMap.get(setting);
    }
}
