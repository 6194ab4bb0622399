/*
 * Contract for objects that supply analytics attributes as an insertion-ordered map from names to
 * string arrays.
 */
package com.fennenex.browser.analytics.interfaces;

import java.util.LinkedHashMap;

public interface Attr {

    /**
     * Gets Analytics attributes
     */
    public LinkedHashMap<String,String[]> getAttributes();
}
