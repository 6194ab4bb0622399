package com.fennenex.browser.quickstartentry;

/**
 * Writes one entry to the database off the calling thread.
 */
class QuickStartManager$3 implements Runnable {
	final QuickStartManager manager;
	final QuickNav entry;

    QuickStartManager$3(QuickStartManager manager, QuickNav entry) {
		this.manager = manager;
		this.entry = entry;
	}

	public void run()
	{
		manager.mDb.updateEntry(entry);
	}
}
