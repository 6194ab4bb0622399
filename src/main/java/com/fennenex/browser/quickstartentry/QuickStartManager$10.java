package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

/**
 * Passes the deletable-entry count for the given flag to the listener through the ThreadUtils
 * wrapper.
 */
class QuickStartManager$10  implements Runnable {
	final QuickStartManager manager;
	final ThreadUtils$ReceiveListener listener;
	final boolean isDeleted;

    QuickStartManager$10(QuickStartManager manager, ThreadUtils$ReceiveListener listener, boolean isDeleted) {
		this.manager = manager;
		this.listener = listener;
		this.isDeleted = isDeleted;
	}

	public void run()
	{
		ThreadUtils.getWrapperListener(listener).onReceive(manager.mDb.getDeletableEntriesCount(isDeleted));
	}
}
