/*
 * Menu row that opens the downloads screen through an intent built by the brand helper; it records
 * no analytics, has no runtime title and is clickable regardless of the tab.
 */
package com.fennenex.browser.popupmenu.menurows;

import android.view.View;

import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.tab.Tab;

public class MenuDownloads implements MenuClick {
    private static final String EXTRA_IS_OFF_THE_RECORD =
            "org.chromium.chrome.browser.download.IS_OFF_THE_RECORD";

    @Override
    public void clicked(View v, Tab tab) {
        v.getContext().startActivity(ApplicationHelper.getBrandHelper().createDownloadIntent());
    }

    @Override
    public String getRuntimeTitle() {
        return null;
    }

    @Override
    public boolean isClickable(Tab tab) {
        return true;
    }
}
