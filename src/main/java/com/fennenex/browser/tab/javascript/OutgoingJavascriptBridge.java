/*
 * Lets an authorized JavaScript handler run script in the page it is exposed to; the tab hands
 * each handler one bridge after every main-frame document load.
 */
package com.fennenex.browser.tab.javascript;

public interface OutgoingJavascriptBridge {
    /**
     * Runs the script in the page; the JSON result comes back through the handler's onResult,
     * together with this same string.
     */
    void executeJavascript(String namespace);
}
