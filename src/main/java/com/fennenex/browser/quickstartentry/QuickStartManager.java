package com.fennenex.browser.quickstartentry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.FileUtils;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the quick start entries in the database and tells registered observers when entries are
 * added, removed or updated.
 */
public class QuickStartManager
{
	QuickStartDb mDb;
	
	/**
	 * Static, so every construction replaces the context that all instances use for resources and
	 * the bundled JSON file.
	 */
	private static Context context;
	private List<QuickStartManager.QuickStartObserver> observers;
	/**
	 * Cache of the parsed bundled file, filled on first use by parseQuickstartEntries.
	 */
	private JSONObject quickStartObject = null;

	public QuickStartManager(Context ctx, DbManager.DbWrapper db)
	{
		mDb = new QuickStartDb(db);
		
		this.context = ctx;
		observers = new LinkedList<QuickStartManager.QuickStartObserver>();
		
		// Runs last because the callback reads mDb; the count query runs on the thread pool, so
		// the static entries may not exist yet when the constructor returns.
		addStaticEntries();
	}
	
	public void checkStaticEntries()
	{
	}
	
	// Update all static entries with the urls and titles from the bundled list
	private void updateStaticEntries()
	{
		// Only entries for which the database returned a row are reported, and the same list is
		// passed as both added and removed.
		List<QuickNav> updatedEntries = new ArrayList<QuickNav>();
		for(QuickStartJsonEntry entry : getQuickStartEntries())
		{
			QuickNav dbEntry = mDb.updateStaticEntry(entry.getUrl(), entry.getTitle(), entry.getStaticName());
			if(dbEntry != null)
				updatedEntries.add(dbEntry);
		}
		
		notifyObservers(updatedEntries, updatedEntries);
	}
	
	private void addStaticEntries()
	{
		// Counts the non-deletable entries; the listener below re-adds the bundled entries only
		// when that count is zero or less.
		getDeletableEntriesCount(false, new ThreadUtils.ReceiveListener<Integer>() {
			// Re-adds the bundled static entries when the database holds none. Runs on the thread the
			// listener wrapper delivers to, and reads the manager's database directly.
			public void onReceive(Integer item)
			{
				// A count of zero means no static entries remain, so any partial static rows are cleared
				// before the whole list is re-added.
				if(item <=  0)
				{
					mDb.deleteAllStaticEntries();
					
					List<QuickStartJsonEntry> staticEnt = getQuickStartEntries();
					
					// Uses the size of the first parse; the loop below builds the list again from the
					// cached JSON.
					mDb.resetUserQuickstartEntries(staticEnt.size());
					
					List<QuickNav> addedEntries = new ArrayList<QuickNav>();
					
					int index = 0;
					for (QuickStartJsonEntry qsEntry : getQuickStartEntries())
					{
						mDb.addEntry(qsEntry.getUrl(), qsEntry.
								getTitle(), qsEntry.getStaticName(), false, index);
						index++;
						
						// A url lookup that finds nothing adds null to the list sent to observers.
						QuickNav entry = getUrlEntryFromDb(qsEntry.getUrl(), false);
						addedEntries.add(entry);
					}
					
					notifyObservers(addedEntries, null);
				}
			}
		});
	}
	
	public void addPresets(List<QuickNav> entries) {
		// First delete all preset entries
		mDb.deleteAllPresets();
		
		if (entries != null) {
			// Reset our deletable quickstart entries
			mDb.resetUserQuickstartEntries(entries.size());
			
			int index = 0;
			for (QuickNav entry : entries) {
				// Presets are stored as non-deletable and take positions 0, 1, 2 and so on in list
				// order.
				mDb.addEntry(entry.getEntryUrl(), entry.getEntryTitle(), entry.getStaticName(), false, index,
						entry.getThumbnailUrl(),entry.getMediaFeedJson(),entry.getCurrentContentObjectString());
				index++;
			}
		}
	}
	
	public Bitmap getStaticEntryBitmap(String name)
	{
		for (QuickStartJsonEntry thumb : getQuickStartEntries())
		{
			if (thumb.getStaticName().equals(name))
			{
				// Decodes on the calling thread; a name with no matching bundled entry returns
				// null.
				return BitmapFactory.decodeResource(context.getResources(), thumb.getIconDrawable());
			}
		}
		return null;
	}
	
	private JSONObject parseQuickstartEntries() throws IOException, JSONException
	{
		if(quickStartObject == null)
		{
			// Read once and kept for the life of this instance, so changes to the raw resource
			// show only in a new instance.
			quickStartObject = FileUtils.parseJsonFile(context, R.raw.quickstartentries);
		}
		return quickStartObject;
	}
	
	/**
	 * @return a list of all the QuickStartJsonEntries. 
	 */
	final List<QuickStartJsonEntry> getQuickStartEntries()
	{
		// On an IO or JSON error the list holds the entries parsed so far, possibly none, and no
		// exception reaches the caller.
		List<QuickStartJsonEntry> quickstartEntries = new ArrayList<QuickStartJsonEntry>();
		JSONObject quickstartJSON;
		try {
			quickstartJSON = parseQuickstartEntries();
			JSONArray entryJSONArray = quickstartJSON.getJSONArray("quickstart_entries");
			
			for(int i=0; i<entryJSONArray.length(); ++i)
			{
				final JSONObject entry = entryJSONArray.getJSONObject(i);
				QuickStartJsonEntry qsEntry = new QuickStartJsonEntry(context, entry);
				quickstartEntries.add(qsEntry);
			}
					
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return quickstartEntries;
	}
	
	public boolean isEntryFromUrlExists(String url, boolean isDeletableEntry)
	{
		return mDb.isEntryFromUrlExists(url, isDeletableEntry);
	}
	
	public QuickNav getUrlEntryFromDb(String url, boolean isDeletableEntry)
	{
		return mDb.getEntryFromUrl(url, isDeletableEntry);
	}
	
	public QuickNav getNameEntryFromDb(String name, boolean isDeletableEntry)
	{
		return mDb.getEntryFromName(name, isDeletableEntry);
	}
	
	public QuickNav getEntryFromDb(long id)
	{
		return mDb.getEntryFromId(id);
	}
	
	//saves entry if there isn't a preexisting one with the same url or name
	public boolean saveEntry(String url, String name)
	{
		boolean wasSaved = false;
		// Both checks search deletable entries only, so a static entry with the same url does not
		// block saving.
		QuickNav urlEntry = getUrlEntryFromDb(url, true);
		QuickNav nameEntry = getNameEntryFromDb(name, true);

		if((urlEntry != null) || (nameEntry != null))
		{
			// There is an entry already saved
			return wasSaved;
		}
		
		// The entry is read back by url to get the stored row and to confirm the insert before
		// observers are notified.
		mDb.addEntry(url, name, null, true);

		// Get our newly added entry
		urlEntry = getUrlEntryFromDb(url, true);
		
		if(urlEntry != null)
		{
			wasSaved = true;
			List<QuickNav> list = new ArrayList<QuickNav>();
			list.add(urlEntry);
			notifyObservers(list, null);
		}
		
		return wasSaved;
	}
	
	public void updateEntries(final List <QuickNav> entries) {
		// The database update runs later on the pool, and observers are told of the update
		// once it has been written.
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Writes a batch of entry changes to the database on a pool thread.
			public void run()
			{
				mDb.updateEntries(entries);
				ThreadUtils.runOnUiThread(new Runnable() {
					public void run()
					{
						notifyObserversUpdated();
					}
				});
			}
		});
	}
	
	public void updateEntry(final QuickNav entry) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Writes one entry to the database off the calling thread.
			public void run()
			{
				mDb.updateEntry(entry);
			}
		});
		
	}
	
	public void removeEntry(QuickNav entry, boolean isDeletableEntry) {
		
		// The analytics event is recorded before the delete and whether or not the entry existed.
		AnalyticsModel am = Analytics.EVENT_DELETE_QUICKSTART_ENTRY.createEvent();
		DbManager.getAnalyticsManager().addTestEvent(am);
		
		
		List<QuickNav> list = new ArrayList<QuickNav>();
		list.add(entry);
		
		// Runs on the calling thread, unlike the update methods.
		mDb.deleteEntry(entry, isDeletableEntry);
		
		notifyObservers(null, list);
	}
	
	public void removeAllEntries() {
		// Entries are fetched first so that observers can be told which items were removed.
		getAllEntries(new ThreadUtils.ReceiveListener<ArrayList<QuickNav>>() {
			// Deletes every entry, then reports the list fetched beforehand as removed.
			public void onReceive(ArrayList<QuickNav> item)
			{
				mDb.deleteAllEntries();
				
				notifyObservers(null, item);
			}
		});
	}
	
	public void getAllEntries(final ThreadUtils.ReceiveListener<ArrayList<QuickNav>> listener) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Loads every entry on a pool thread and passes the result through the wrapper listener.
			public void run()
			{
				ThreadUtils.getWrapperListener(listener).onReceive(mDb.getAllEntries());
			}
		});
	}
	
	public void getPresetEntries(final ThreadUtils.ReceiveListener<ArrayList<QuickNav>> listener) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Loads the preset entries on a pool thread and passes them through the wrapper listener.
			public void run()
			{
				ThreadUtils.getWrapperListener(listener).onReceive(mDb.getPresetEntries());
			}
		});
	}
	
	public void getDeletableEntries(final boolean isDeletable, final ThreadUtils.ReceiveListener<ArrayList<QuickNav>> listener) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Loads the entries matching the deletable flag on a pool thread.
			public void run()
			{
				ThreadUtils.getWrapperListener(listener).onReceive(mDb.getDeletableEntries(isDeletable));
			}
		});
	}
	
	public void getDeletableEntries(final boolean isDeletable, final int maxEntries, final ThreadUtils.ReceiveListener<ArrayList<QuickNav>> listener) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Same as above, but hands maxEntries to the database to limit how many entries are returned.
			public void run()
			{
				ThreadUtils.getWrapperListener(listener).onReceive(mDb.getDeletableEntries(
						isDeletable, maxEntries));
			}
		});
	}
	
	public void getCount(final ThreadUtils.ReceiveListener<Integer> listener) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Counts all entries on a pool thread and passes the total through the wrapper.
			public void run()
			{
				ThreadUtils.getWrapperListener(listener).onReceive(mDb.getCount());
			}
		});
	}
	
	public void getDeletableEntriesCount(final boolean isDeleted, final ThreadUtils.ReceiveListener<Integer> listener) {
		NtentThreadPool.getInstance().execute(new Runnable() {
			// Passes the deletable-entry count for the given flag through the wrapper.
			public void run()
			{
				ThreadUtils.getWrapperListener(listener).onReceive(mDb.getDeletableEntriesCount(isDeleted));
			}
		});
	}
	
	final void notifyObservers(List <QuickNav> addedEntries, List <QuickNav> removedEntries)
	{
		// For each observer, removals are reported before additions, and an empty or null list is
		// never reported.
		for (QuickStartManager.QuickStartObserver obs : observers)
		{
			if (removedEntries != null && removedEntries.size() > 0) {
				obs.onItemsRemoved(removedEntries);
			}
			
			if (addedEntries != null && addedEntries.size() > 0) {
				obs.onItemsAdded(addedEntries);
			}
			
			
		}
	}
	
	private void notifyObserversUpdated() {
		for (QuickStartManager.QuickStartObserver obs : observers) {
			obs.onItemsUpdated();
		}
	}
	
	public void addObserver(QuickStartManager.QuickStartObserver obs)
	{
		observers.add(obs);
	}
	
	public void removeObserver(QuickStartManager.QuickStartObserver obs)
	{
		observers.remove(obs);
	}

    /**
     * Receives notifications from QuickStartManager. Item lists are never null or empty.
     */
    public interface QuickStartObserver
    {
    	public void onItemsAdded(List<QuickNav> items);
    	public void onItemsRemoved(List<QuickNav> items);
    	public void onItemsUpdated();
    }
}
