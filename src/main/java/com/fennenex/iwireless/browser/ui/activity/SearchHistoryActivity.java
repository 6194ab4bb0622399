package com.fennenex.iwireless.browser.ui.activity;

/**
 * Brand subclass of the shared search history screen; adds nothing.
 */
public class SearchHistoryActivity extends com.fennenex.browser.ui.activity.SearchHistoryActivity {
}
