/*
 * Starts the downloads screen, has the download service fetch one file, then pauses and resumes
 * the screen and checks that the list gained the file's name while the empty-text view went away.
 */
package com.fennenex.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.fennenex.browser.R;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.download.DownloadManagerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void listsWhatTheDownloadServiceHasDownloaded() {
        ActivityController<BaseActivity> controller = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createDownloadIntent());
        BaseActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.downloadsListView);
        int before = list.getAdapter().getCount();
        // The empty text is visible only when the list has no rows; otherwise it is GONE.
        assertEquals(before == 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.emptyText).getVisibility());

        assertTrue(DownloadManagerService.getDownloadManagerService(RuntimeEnvironment.getApplication())
                .startDownload("http://127.0.0.1/files/report.pdf", null, true));
        // Pausing and resuming makes the screen read the download list again.
        controller.pause().resume();
        assertEquals(before + 1, list.getAdapter().getCount());
        // The new entry is appended after the old ones, at index before, and is named by the URL's
        // last path segment.
        assertEquals("report.pdf", list.getAdapter().getItem(before));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyText).getVisibility());
    }
}
