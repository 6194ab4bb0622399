package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

/**
 * Loads every entry on a pool thread and passes the result through the ThreadUtils wrapper
 * listener.
 */
class QuickStartManager$5 implements  Runnable {
	final QuickStartManager manager;
	final ThreadUtils$ReceiveListener listener;

    QuickStartManager$5(QuickStartManager manager, ThreadUtils$ReceiveListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public void run()
	{
		ThreadUtils.getWrapperListener(listener).onReceive(manager.mDb.getAllEntries());
	}
}
