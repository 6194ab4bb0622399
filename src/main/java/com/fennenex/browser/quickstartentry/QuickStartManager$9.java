package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

/**
 * Counts all entries on a pool thread and passes the total to the listener through the ThreadUtils
 * wrapper.
 */
class QuickStartManager$9  implements Runnable {
	final QuickStartManager manager;
	final ThreadUtils$ReceiveListener listener;

     QuickStartManager$9(QuickStartManager manager, ThreadUtils$ReceiveListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public void run()
	{
		ThreadUtils.getWrapperListener(listener).onReceive(manager.mDb.getCount());
	}
}
