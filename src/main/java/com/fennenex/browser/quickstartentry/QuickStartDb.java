/*
 * Reads and writes quick-start entries in Entries_Table through the DbWrapper given at
 * construction. getEntryFromCursor turns each row into a QuickNav, and contentValuesPut turns an
 * entry's fields back into column values. The deletable column splits entries into user rows and
 * fixed rows, and most queries filter on it. Lists are sorted ascending by displayorder unless
 * they come from queryDb, which passes no sort order. All non-private methods are synchronized on
 * the instance, so calls made through one QuickStartDb do not interleave. This class never opens
 * or closes the connection itself.
 */
package com.fennenex.browser.quickstartentry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.fennenex.browser.db.DbManager.DbWrapper;

import java.util.ArrayList;
import java.util.List;

public class QuickStartDb {
	private static final String ENTRY_TABLE = "Entries_Table";
	
	private static final String KEY_ID = "id";
	private static final String KEY_URL = "url";
	private static final String KEY_NAME = "name";
	private static final String KEY_DISPLAY_ORDER = "displayorder";
	private static final String KEY_DELETABLE = "deletable";
	private static final String KEY_STATIC_NAME = "staticName";
	private static final String KEY_THUMBNAIL_URL = "thumbnailUrl";
	private static final String KEY_MEDIAFEED_JSON = "mediafeedjson";
	private static final String KEY_CURRENT_CONTENT_OBJECT_STRING = "currentContentObjectJson";
	
	/**
	 * Projection used by queryDb. getEntryFromCursor finds each column by name, so the order of
	 * this array does not matter, but each listed column must exist in the table.
	 */
	private static String[] COLUMNS = {KEY_ID, KEY_URL, KEY_NAME, KEY_DISPLAY_ORDER, KEY_DELETABLE, KEY_STATIC_NAME, KEY_THUMBNAIL_URL, KEY_MEDIAFEED_JSON, KEY_CURRENT_CONTENT_OBJECT_STRING};
	
	/**
	 * Receives every query, insert, update and delete this class makes.
	 */
	private DbWrapper mDb;

	public QuickStartDb(DbWrapper database)
	{
        mDb = database;
	}
	
	/* Selects the static entry by static name and updates it's url and name.
	 * == params ==
	 * url - url to update.
	 * newName - name to update.
	 * staticNameToUpdate - static name upon which to select the row.
	 * == Return ==
	 * On success - returns updated entry.
	 * otherwise - null.
	 */
	synchronized QuickNav updateStaticEntry(String url, String newName, String staticNameToUpdate)
	{
		ContentValues values = createUpdateContentValues(url, newName);
		QuickNav result = null;
		// Only the url and name columns are written; every other column of the matched row keeps
		// its value. If no row has that static name, the lookup below finds nothing and the method
		// returns null.
		long resultVal = mDb.update(ENTRY_TABLE, values, KEY_STATIC_NAME + " = ? ", new String[] { staticNameToUpdate });

		if (resultVal >= 0)
			result = getEntryFromStaticName(staticNameToUpdate);
		return result;
	}

	/**
	 * Passes -1 as the display order, which addEntry below treats as "place after the existing
	 * entries of the same kind".
	 */
	synchronized void addEntry(String entryUrl, String entryName, String staticName, boolean deleteable)
	{
		addEntry(entryUrl, entryName, staticName, deleteable, -1);
	}

	synchronized void addEntry(String entryUrl, String entryName, String staticName, boolean deleteable, int displayOrder)
	{
		addEntry(entryUrl, entryName, staticName, deleteable, displayOrder, null, null, null);
	}
	
	synchronized void addEntry(String entryUrl, String entryName, String staticName, boolean deleteable, int displayOrder, String thumbnailUrl, String MediaFeedJson, String currentContentObjectJson)
	{
		
		int order;
		// For -1, the order is the number of rows that share the new entry's deletable flag. For
		// example, with three deletable rows, a new deletable entry gets order 3, which is the
		// next free slot when those rows are numbered 0 to 2.
		if (displayOrder == -1)
		{
			if(deleteable)
				order = getDeletableEntriesCount(true);
			else
				order = getDeletableEntriesCount(false);
		} else
		{
			order = displayOrder;
		}
		ContentValues values = contentValuesPut(entryUrl, entryName, order, deleteable, staticName,
				thumbnailUrl, MediaFeedJson, currentContentObjectJson);

		// No id is put into the values, so the database assigns the row id.
		mDb.insert(ENTRY_TABLE, null, values);
	}

	/**
	 * Renumbers the non-deletable entries one after another from resetAt, keeping their current
	 * display order, then writes every column of each back by id. For example, resetAt 5 with
	 * three such entries gives orders 5, 6 and 7.
	 */
	synchronized void resetUserQuickstartEntries(int resetAt)
	{
		List<QuickNav> navs = getDeletableEntries(false);
		for (QuickNav quickNav : navs)
		{
			quickNav.setDisplayOrder(resetAt);
			resetAt++;
		}
		updateEntries(navs);
	}

	/**
	 * Returns the row with this id, or null when there is none.
	 */
	public synchronized QuickNav getEntryFromId(long id)
	{
		String[] selectionArgs = { String.valueOf(id) };
		String selection = KEY_ID + " = ?";
		QuickNav result = null;

		Cursor cursor = queryDb(selection, selectionArgs);

		// The cursor is closed whether or not it holds a row.
		if (cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			result = getEntryFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return result;
	}

	/**
	 * Returns the first row whose url and deletable flag both match, or null. A url stored under
	 * the other flag value is not found.
	 */
	synchronized QuickNav getEntryFromUrl(String url, boolean deleteable)
	{
		// The boolean is passed as 1 or 0 so that it matches how contentValuesPut stores the flag.
		String[] selectionArgs =  {url, String.valueOf(deleteable ? 1 : 0) };
		String selection = KEY_URL + " = ? AND " + KEY_DELETABLE + "= ?";
		QuickNav result = null;

		Cursor cursor = queryDb(selection, selectionArgs);

		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				result = getEntryFromCursor(cursor);
				cursor.close();
			}
			else
			{
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Same lookup as getEntryFromUrl, but matching the name (title) column together with the flag.
	 */
	synchronized QuickNav getEntryFromName(String name, boolean deleteable)
	{
		String[] selectionArgs =  {name, String.valueOf(deleteable ? 1 : 0) };
		String selection = KEY_NAME + " = ? AND " + KEY_DELETABLE + "= ?";
		QuickNav result = null;

		Cursor cursor = queryDb(selection, selectionArgs);

		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				result = getEntryFromCursor(cursor);
				cursor.close();
			}
			else
			{
				cursor.close();
			}
		}
		return result;
	}
/**
 * check if url exists.
 * @param deleteable
 */
	synchronized boolean isEntryFromUrlExists(String url, boolean deleteable)
	{
		String[] arg = {url,String.valueOf(deleteable ? 1 : 0)};
		// SELECT 1 only counts the matching rows without reading their columns; any match at all
		// gives true.
		Cursor c =  mDb.rawQuery("SELECT 1 FROM " +ENTRY_TABLE +" WHERE " +KEY_URL+ "= ? AND "+ KEY_DELETABLE + "= ?", arg);
		boolean exists = (c.getCount() != 0);
		c.close();

		return exists;
	}

	
	synchronized ArrayList<QuickNav> getDeletableEntries(boolean deletable)
	{
		// -1 means no LIMIT clause is added.
		return getDeletableEntries(deletable , -1);
	}
	
	/**
	 * The column is used directly as a truth value: WHERE deletable keeps non-zero rows and
	 * NOT(deletable) keeps zero rows. By SQL rules a row whose flag is NULL matches neither query.
	 * A limit other than -1 is appended as text, so limit 4 adds " LIMIT 4" and returns the first
	 * four rows by display order.
	 */
	synchronized ArrayList<QuickNav> getDeletableEntries(boolean deletable, int limit)
	{
		ArrayList<QuickNav> result = new ArrayList<QuickNav>();
		String q;
		if(deletable)
			q = "SELECT * FROM " +ENTRY_TABLE +" WHERE "+ KEY_DELETABLE +" ORDER BY "+ KEY_DISPLAY_ORDER +" ASC";
		else
			q = "SELECT * FROM " +ENTRY_TABLE +" WHERE NOT("+ KEY_DELETABLE +") ORDER BY "+ KEY_DISPLAY_ORDER +" ASC";
		if(limit != -1)
			q += " LIMIT "+limit;
		Cursor cursor = mDb.rawQuery(q, null);
		// On an empty result moveToFirst returns false and an empty list is returned.
		if (cursor.moveToFirst())
		{
			do
			{
				QuickNav entry = getEntryFromCursor(cursor);
				result.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return result;
	}

	/**
	 * Collects the rows whose flag equals 0. They come back in whatever order the database yields,
	 * because queryDb sorts nothing.
	 */
	synchronized ArrayList<QuickNav> getPresetEntries()
	{
		ArrayList<QuickNav> result = new ArrayList<QuickNav>();
		String[] selectionArgs = { "0" };
		String selection = KEY_DELETABLE + " = ?";
		Cursor cursor = queryDb(selection, selectionArgs);

		if (cursor.moveToFirst())
		{
			do
			{
				QuickNav entry = getPresetsEntryFromCursor(cursor);
				result.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return result;
	}
	
	synchronized void deleteAllStaticEntries() throws SQLException
	{
		// Removes every non-deletable row, whether or not it has a static name. deleteAllPresets
		// runs the same statement.
		String sql = "DELETE FROM "+ ENTRY_TABLE + " WHERE NOT("+KEY_DELETABLE+")";

		mDb.execSQL(sql);
	}
	
	synchronized void deleteAllPresets() throws SQLException
	{
		String sql = "DELETE FROM "+ ENTRY_TABLE + " WHERE NOT("+KEY_DELETABLE+")";

		mDb.execSQL(sql);
	}


	/**
	 * Returns both kinds of entries in one list, ascending by display order; an empty table gives
	 * an empty list.
	 */
	synchronized ArrayList<QuickNav> getAllEntries()
	{
		ArrayList<QuickNav> result = new ArrayList<QuickNav>();
		String q = "SELECT * FROM " +ENTRY_TABLE +" ORDER BY "+ KEY_DISPLAY_ORDER +" ASC";
		Cursor cursor = mDb.rawQuery(q, null);
		
		if (cursor.moveToFirst())
		{
			do
			{
				QuickNav entry = getEntryFromCursor(cursor);
				result.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return result;
	}

	synchronized int getCount()
	{
		int result = 0;

		// COUNT(*) yields one row even for an empty table, so the result is the total number of
		// rows, zero included.
		String q = "SELECT COUNT(*) FROM " + ENTRY_TABLE;
		Cursor cursor = mDb.rawQuery(q, null);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			result = cursor.getInt(0);

		}
		cursor.close();

		return result;
	}
	
	/**
	 * Counts rows using the same truth-value filters as getDeletableEntries. addEntry uses this
	 * count to choose the display order of a new entry.
	 */
	synchronized int getDeletableEntriesCount(boolean deletablesOnly)
	{
		int result = 0;

		String q;
		if(deletablesOnly)
			q = "SELECT COUNT(*) FROM " + ENTRY_TABLE +" WHERE "+KEY_DELETABLE;
		else
			q = "SELECT COUNT(*) FROM " + ENTRY_TABLE +" WHERE NOT("+KEY_DELETABLE+")";
		Cursor cursor = mDb.rawQuery(q, null);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			result = cursor.getInt(0);

		}
		cursor.close();

		return result;
	}
	
	/**
	 * Issues one update per entry, matched by its id. All eight data columns are overwritten from
	 * the object, including url and deletable flag. An entry whose id has no row changes nothing.
	 */
	synchronized void updateEntries(List<QuickNav> entries)
	{
		for(int i = 0; i<entries.size(); i++)
		{
			ContentValues values = contentValuesPut(entries.get(i).getEntryUrl(), entries.get(i).getEntryTitle(), entries.get(i).getDisplayOrder(), entries.get(i).isDeleteable(), entries.get(i).getStaticName(), entries.get(i).getThumbnailUrl(), entries.get(i).getMediaFeedJson(), entries.get(i).getCurrentContentObjectString());
			mDb.update(ENTRY_TABLE, values, KEY_ID + " = ? ", new String[] { String.valueOf(entries.get(i).getEntryId()) });
		}
	}

	/**
	 * Single-entry form of updateEntries: every data column of the row with this entry's id is
	 * replaced.
	 */
	synchronized void updateEntry(QuickNav entry)
	{
		ContentValues values = contentValuesPut(entry.getEntryUrl(), entry.getEntryTitle(), entry.getDisplayOrder(), entry.isDeleteable(), entry.getStaticName(), entry.getThumbnailUrl(), entry.getMediaFeedJson(), entry.getCurrentContentObjectString());
		mDb.update(ENTRY_TABLE, values, KEY_ID + " = ? ", new String[] { String.valueOf(entry.getEntryId()) });
	}
	
	/**
	 * Deletes only when both the id and the flag match. Passing the wrong flag leaves the row in
	 * place.
	 */
	synchronized void deleteEntry(QuickNav entry, boolean deleteable)
	{
		int deleteableInt=0;
		deleteableInt = deleteable ? 1 : 0;
		
		String selection = KEY_ID + " = ? " + " AND " + KEY_DELETABLE + "= ?";
		String[] selectionArgs = new String[2];
		selectionArgs[0] = String.valueOf(entry.getEntryId());
		selectionArgs[1] = String.valueOf(deleteableInt);
		mDb.delete(ENTRY_TABLE, selection, selectionArgs);
	}

	synchronized void deleteAllEntries()
	{
		// A null where clause removes every row of the table.
		mDb.delete(ENTRY_TABLE, null, null);
	}
	

	/**
	 * Queries with no grouping, having, ordering or limit, returning the COLUMNS projection.
	 */
	private Cursor queryDb(String selection, String[] selectionArgs)
	{
		return mDb.query(ENTRY_TABLE, COLUMNS, selection, selectionArgs,
				null, null, null, null);
	}
	
	/**
	 * Maps the eight data columns but never the id, so the same values work for inserts and for
	 * id-keyed updates. A null argument is stored as SQL NULL.
	 */
	private ContentValues contentValuesPut(String entryUrl, String entryName, int displayOrder, boolean deleteable, String staticName, String thumbnailUrl, String mediafeedjson, String currentContentObjectString)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_URL, entryUrl);
		values.put(KEY_NAME, entryName);
		values.put(KEY_DELETABLE, deleteable);
		values.put(KEY_DISPLAY_ORDER, displayOrder);
		values.put(KEY_STATIC_NAME, staticName);
		values.put(KEY_THUMBNAIL_URL, thumbnailUrl);
		values.put(KEY_MEDIAFEED_JSON, mediafeedjson);
		values.put(KEY_CURRENT_CONTENT_OBJECT_STRING, currentContentObjectString);
		
		return values;
	}
	
	/**
	 * Holds only url and name, so an update made with these values leaves the other columns
	 * untouched.
	 */
	private ContentValues createUpdateContentValues(String url, String name)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_URL, url);
		values.put(KEY_NAME, name);
		return values;
	}
	
	/**
	 * Called from updateStaticEntry while that method already holds the instance lock; Java locks
	 * are reentrant, so this does not block.
	 */
	private synchronized QuickNav getEntryFromStaticName(String entryStaticName)
	{
		String[] selectionArgs = { entryStaticName };
		String selection = KEY_STATIC_NAME + " = ?";
		QuickNav result = null;

		Cursor cursor = queryDb(selection, selectionArgs);

		if (cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				result = getEntryFromCursor(cursor);
				cursor.close();
			}
			else
			{
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * The cursor must already be positioned on a row that carries every column in COLUMNS. A
	 * stored flag above 0 becomes true, and 0 or NULL becomes false.
	 */
	private QuickNav getEntryFromCursor(Cursor cursor)
	{
		QuickNav result;
		int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
		String entryUrl = cursor.getString(cursor.getColumnIndex(KEY_URL));
		String entryTitle = cursor.getString(cursor.getColumnIndex(KEY_NAME));
		int displayOrder = cursor.getInt(cursor.getColumnIndex(KEY_DISPLAY_ORDER));
		boolean deleteable = cursor.getInt(cursor.getColumnIndex(KEY_DELETABLE))>0 ? true : false;
		String staticName = cursor.getString(cursor.getColumnIndex(KEY_STATIC_NAME));
		String thumbnailUrl = cursor.getString(cursor.getColumnIndex(KEY_THUMBNAIL_URL));
		String mediafeedjsonString = cursor.getString(cursor.getColumnIndex(KEY_MEDIAFEED_JSON));
		String currentContentObjectJsonString = cursor.getString(cursor.getColumnIndex(KEY_CURRENT_CONTENT_OBJECT_STRING));
		
		
		result = new QuickNav(id, entryUrl, entryTitle, displayOrder, deleteable, staticName, thumbnailUrl, mediafeedjsonString, currentContentObjectJsonString);
		
		return result;
	}
	
	/**
	 * Builds the QuickNav with the same column mapping as getEntryFromCursor.
	 */
	private QuickNav getPresetsEntryFromCursor(Cursor cursor)
	{
		QuickNav result;
		int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
		String entryUrl = cursor.getString(cursor.getColumnIndex(KEY_URL));
		String entryTitle = cursor.getString(cursor.getColumnIndex(KEY_NAME));
		int displayOrder = cursor.getInt(cursor.getColumnIndex(KEY_DISPLAY_ORDER));
		boolean deleteable = cursor.getInt(cursor.getColumnIndex(KEY_DELETABLE))>0 ? true : false;
		String staticName = cursor.getString(cursor.getColumnIndex(KEY_STATIC_NAME));
		String thumbnailUrl = cursor.getString(cursor.getColumnIndex(KEY_THUMBNAIL_URL));
		String mediafeedjsonString = cursor.getString(cursor.getColumnIndex(KEY_MEDIAFEED_JSON));
		String currentContentObjectJsonString = cursor.getString(cursor.getColumnIndex(KEY_CURRENT_CONTENT_OBJECT_STRING));
		
		
		result = new QuickNav(id, entryUrl, entryTitle, displayOrder, deleteable, staticName, thumbnailUrl, mediafeedjsonString, currentContentObjectJsonString);
		
		return result;
	}
	
}
