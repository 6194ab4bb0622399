package com.fennenex.browser.ui.view;

import android.content.Context;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.utils.StrUtil;

/**
 * Runs what was typed into a {@link SearchAutoComplete}.
 */
public final class SearchBox {
    private SearchBox() {
    }

    /**
     * Labels of the pages a search field sits on, as given with collected data.
     */
    public static final class PageLabels {
        public static final String HOME = "Homepage";
        public static final String OMNIBAR = "Omnibar";

        private PageLabels() {
        }
    }

    /**
     * Opens the typed text in the browser, as a url or as a search, and releases the field. Empty
     * text opens nothing.
     */
    public static void searchOnLocalAndBrowser(SearchAutoComplete searchView, String pageLabel) {
        Context context = searchView.getContext();
        String text = searchView.getText().toString().trim();
        searchView.setPageLabel(pageLabel);
        if (!StrUtil.safeEmpty(text)) {
            OttoBus.getInstance().post(new LaunchURLEvent(context, UrlManager.getInstance(context).searchOrLoadUrl(text)));
        }
        searchView.clearFocus();
    }
}
