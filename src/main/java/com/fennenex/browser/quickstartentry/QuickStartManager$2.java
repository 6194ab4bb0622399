package com.fennenex.browser.quickstartentry;

import java.util.List;

/**
 * Writes a batch of entry changes to the database on a pool thread.
 */
class QuickStartManager$2 implements Runnable {
	final QuickStartManager manager;
	final List entries;

    QuickStartManager$2(QuickStartManager manager, List entries) {
		this.manager = manager;
		this.entries = entries;
	}

	public void run()
	{
		manager.mDb.updateEntries(entries);
	}
}
