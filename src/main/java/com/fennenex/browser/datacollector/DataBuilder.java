package com.fennenex.browser.datacollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the attributes that go with one collected event.
 */
public class DataBuilder {
    static final String KEY_LABEL = "label";

    private final Map<String, String> data = new HashMap<>();

    public DataBuilder setLabel(String label) {
        data.put(KEY_LABEL, label);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(data);
    }
}
