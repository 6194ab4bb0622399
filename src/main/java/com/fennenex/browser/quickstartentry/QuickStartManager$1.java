package com.fennenex.browser.quickstartentry;

import com.fennenex.browser.utils.ThreadUtils$ReceiveListener;

import java.util.ArrayList;
import java.util.List;

// Re-adds the bundled static entries when the database holds none
class QuickStartManager$1  implements  ThreadUtils$ReceiveListener<Integer> {
	/**
	 * Runs on the thread the listener wrapper delivers to, and reads the manager's database
	 * directly.
	 */
	final QuickStartManager manager;

     QuickStartManager$1(QuickStartManager manager) {
		this.manager = manager;
	}

	public void onReceive(Integer item)
	{
		// A count of zero means no static entries remain, so any partial static rows are cleared
		// before the whole list is re-added.
		if(item <=  0)
		{
			manager.mDb.deleteAllStaticEntries();
			
			List<QuickStartJsonEntry> staticEnt = manager.getQuickStartEntries();
			
			// Uses the size of the first parse; the loop below builds the list again from the
			// cached JSON.
			manager.mDb.resetUserQuickstartEntries(staticEnt.size());
			
			List<QuickNav> addedEntries = new ArrayList<QuickNav>();
			
			int index = 0;
			for (QuickStartJsonEntry qsEntry : manager.getQuickStartEntries())
			{
				manager.mDb.addEntry(qsEntry.getUrl(), qsEntry.
						getTitle(), qsEntry.getStaticName(), false, index);
				index++;
				
				// A url lookup that finds nothing adds null to the list sent to observers.
				QuickNav entry = manager.getUrlEntryFromDb(qsEntry.getUrl(), false);
				addedEntries.add(entry);
			}
			
			manager.notifyObservers(addedEntries, null);
		}
	}
}
