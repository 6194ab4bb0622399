// Stand-in for Chromium's ApiCompatibilityUtils, which no registry serves.
package org.chromium.base;

import android.content.Intent;

public class ApiCompatibilityUtils {
    public static int getActivityNewDocumentFlag() {
        return Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
    }
}
