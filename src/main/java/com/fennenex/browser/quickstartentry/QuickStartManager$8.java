package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

/**
 * Same as QuickStartManager$7, but hands maxEntries to the database to limit how many entries are
 * returned.
 */
class QuickStartManager$8 implements  Runnable {
	final QuickStartManager manager;
	final ThreadUtils$ReceiveListener listener;
	final boolean isDeleted;
	final int maxEntries;

    QuickStartManager$8(QuickStartManager manager, ThreadUtils$ReceiveListener listener, boolean isDeleted, int maxEntries) {
		this.manager = manager;
		this.listener = listener;
		this.isDeleted = isDeleted;
		this.maxEntries = maxEntries;
	}

	public void run()
	{
		ThreadUtils.getWrapperListener(listener).onReceive(manager.mDb.getDeletableEntries(
				isDeleted, maxEntries));
	}
}
