// Stand-in for Chromium's TabCreatorManager, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.content_public.browser.LoadUrlParams;

public interface TabCreatorManager {
    /** Creates tabs and adds them to a tab model. */
    abstract class TabCreator {
        /** Creates a tab that loads the params, adds it to its model and returns it. */
        public abstract Tab createNewTab(LoadUrlParams loadUrlParams, TabModel.TabLaunchType type,
                Tab parent);
    }

    TabCreator getTabCreator(boolean incognito);
}
