package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

/**
 * Loads the entries matching the deletable flag on a pool thread and passes them through the
 * ThreadUtils wrapper listener.
 */
class QuickStartManager$7  implements Runnable {
	final QuickStartManager manager;
	final ThreadUtils$ReceiveListener listener;
	final boolean isDeleted;

    QuickStartManager$7(QuickStartManager manager, ThreadUtils$ReceiveListener listener, boolean isDeleted) {
		this.manager = manager;
		this.listener = listener;
		this.isDeleted = isDeleted;
	}

	public void run()
	{
		ThreadUtils.getWrapperListener(listener).onReceive(manager.mDb.getDeletableEntries(isDeleted));
	}
}
