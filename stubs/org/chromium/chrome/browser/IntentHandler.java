// Stand-in for Chromium's IntentHandler, which no registry serves.
package org.chromium.chrome.browser;

/** How intents open tabs. */
public class IntentHandler {
    /** What an incoming intent does with tabs. */
    public enum TabOpenType {
        OPEN_NEW_TAB,
        REUSE_URL_MATCHING_TAB_ELSE_NEW_TAB,
        CLOBBER_CURRENT_TAB,
        BRING_TAB_TO_FRONT,
        OPEN_NEW_INCOGNITO_TAB
    }
}
