package com.fennenex.browser.analytics;

import java.util.LinkedHashMap;

/**
 * Builds an ordered key map, where insertion order is kept and a repeated key overwrites its value
 * but keeps its first position.
 */
public class AnalyticsManager$KeyValueBuilder {

  private LinkedHashMap<String, String[]> mKeyValues;

  public AnalyticsManager$KeyValueBuilder() {
    mKeyValues = new LinkedHashMap<>();
  }

  public AnalyticsManager$KeyValueBuilder addKeyValue(String key, String[] values) {
    mKeyValues.put(key, values);
    return this;
  }

  public AnalyticsManager$KeyValueBuilder addKey(String key) {
    // A null value marks a key that has no values.
    mKeyValues.put(key, null);
    return this;
  }

  /**
   * Returns the live map, not a copy, so later adds change what was already built.
   */
  public LinkedHashMap<String, String[]> build() {
    return mKeyValues;
  }
}
