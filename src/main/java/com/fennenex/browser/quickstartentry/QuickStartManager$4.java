package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

import java.util.ArrayList;

/**
 * Deletes every entry, then reports the list fetched beforehand as removed.
 */
class QuickStartManager$4 implements ThreadUtils$ReceiveListener<ArrayList<QuickNav>>{
	final QuickStartManager manager;

	 QuickStartManager$4(QuickStartManager manager) {
		this.manager = manager;
	}

	public void onReceive(ArrayList<QuickNav> item)
	{
		manager.mDb.deleteAllEntries();
		
		manager.notifyObservers(null, item);
	}
}
