/*
 * Exposes a QuickNav instance to callers through a single getter.
 */
package com.fennenex.browser.ui.view.interfaces;

import com.fennenex.browser.quickstartentry.QuickNav;

public interface GetQuickNav {

    QuickNav getQuickNav();
}
