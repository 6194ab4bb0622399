package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

/**
 * Loads the preset entries on a pool thread and passes them through the ThreadUtils wrapper
 * listener.
 */
class QuickStartManager$6  implements Runnable {
	final QuickStartManager manager;
	final ThreadUtils$ReceiveListener listener;

    QuickStartManager$6(QuickStartManager manager, ThreadUtils$ReceiveListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public void run()
	{
		ThreadUtils.getWrapperListener(listener).onReceive(manager.mDb.getPresetEntries());
	}
}
