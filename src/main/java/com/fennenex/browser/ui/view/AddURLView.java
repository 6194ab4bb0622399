package com.fennenex.browser.ui.view;

/**
 * Types shared by the add-page form: the title and address typed so far.
 */
public final class AddURLView {
    private AddURLView() {
    }

    /**
     * Holds the page being entered; the form's text watchers write into it on every keystroke.
     */
    public interface UrlEntry {
        EnteredURL getEnteredURL();
    }

    public static class EnteredURL {
        public String title;
        public String address;
    }
}
