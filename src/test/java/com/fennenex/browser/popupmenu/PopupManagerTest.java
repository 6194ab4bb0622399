/*
 * Checks the rows PopupManager builds for the popup menu: their order, their titles, and two extra
 * rows that appear when the application info carries the debuggable flag. The test changes that
 * flag on the shared application and builds a fresh manager after each change, so each list
 * reflects the flag as set at that point.
 */
package com.fennenex.browser.popupmenu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.fennenex.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    /**
     * Reduces entries to their names so the whole order can be checked in one assertion.
     */
    private static List<String> names(List<PopupMenuEntry> entries) {
        List<String> names = new ArrayList<>();
        for (PopupMenuEntry entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void rowsComeFromMenuEntriesAndDebugRowsOnlyInDebugBuilds() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears only the debuggable bit and leaves the other flags as they are, so the first list
        // is the ten-row layout.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        List<PopupMenuEntry> entries = new PopupManager(app).getMenuEntries();

        assertEquals(Arrays.asList("favorites", "bookmarks", "searchhistory", "downloads", "share", "request",
                "settings", "help", "feedback", "menuversion"), names(entries));
        // titles are string resource names, unless the row gives its own title at run time
        assertEquals(app.getString(R.string.ntent_menu_settings), entries.get(6).getTitle());
        // Index 5 is the "request" row, and its title is the remote desktop string rather than a
        // resource named after the row.
        assertEquals(app.getString(R.string.ntent_menu_remote_desktop), entries.get(5).getTitle());

        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        List<String> debugNames = names(new PopupManager(app).getMenuEntries());
        // Twelve rows means the ten above plus two debug rows.
        assertEquals(12, debugNames.size());
        // The debug rows sit at indexes 9 and 10, so they are not appended at the end: at least
        // one row, at index 11, follows them.
        assertEquals(Arrays.asList("qasettings", "maxtabs"), debugNames.subList(9, 11));
    }
}
