package com.fennenex.browser.settings.mapper;

import com.fennenex.browser.settings.SettingDefinition.SettingsMapper;
import com.fennenex.browser.utils.StrUtil;

/**
 * Replaces "nativepage" in the value with "ntent".
 */
public class NativepageSchemeMapper implements SettingsMapper<String> {
    @Override
    public String convertValue(String originalValue) {
        // Null or empty input is returned unchanged; only values containing the word are
        // rewritten, every occurrence.
        if (!StrUtil.safeEmpty(originalValue) && originalValue.contains("nativepage")) {
            return originalValue.replace("nativepage", "ntent");
        }
        return originalValue;
    }
}
