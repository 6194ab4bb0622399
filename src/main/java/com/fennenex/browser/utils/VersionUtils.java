/*
 * Version and build-type facts of the installed app, read from its package info.
 */
package com.fennenex.browser.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class VersionUtils {

    /**
     * The manifest's versionName, or "" when the package manager has none.
     */
    public static String getVersion() {
        Context context = ApplicationHelper.getBaseApplication();
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A build marked debuggable in its manifest.
     */
    public static boolean isDebugBuild() {
        return (ApplicationHelper.getBaseApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A developer's own build, whose versionName carries "dev" (for example "1.0-dev").
     */
    public static boolean isDeveloperBuild() {
        return getVersion().contains("dev");
    }
}
