package com.fennenex.browser.ui.listener;

/**
 * Told after the user cut, copied or pasted text in a search field.
 */
public interface ClipboardListener {
    void onCut();

    void onCopy();

    void onPaste();
}
