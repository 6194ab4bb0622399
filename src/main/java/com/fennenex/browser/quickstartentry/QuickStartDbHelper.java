/*
 * An SQLiteOpenHelper that creates and owns a local database holding one six-column entries table,
 * with entry reads and writes much like QuickStartDb's. The db field is shared connection state.
 * Each operation calls openDb, runs its statement and calls closeDb before returning, so one
 * operation always ends with the connection closed. The methods that use db are synchronized so
 * that one call's open-use-close sequence cannot overlap another's. Private helpers such as
 * getEntryFromStaticName and queryDb expect the caller to have opened db already.
 */
package com.fennenex.browser.quickstartentry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class QuickStartDbHelper extends SQLiteOpenHelper
{

	private static final String DATABASE_NAME = "NtentDbQuickStartEntries";
	// Changing this will cause DB to be recreated
	private static final int DATABASE_VERSION = 4;

	private static final String ENTRY_TABLE = "Entries_Table";

	private static final String KEY_ID = "id";
	private static final String KEY_URL = "url";
	private static final String KEY_NAME = "name";
	private static final String KEY_DISPLAY_ORDER = "displayorder";
	private static final String KEY_DELETABLE = "deletable";
	private static final String KEY_STATIC_NAME = "staticName";

	private static String[] COLUMNS = { KEY_ID, KEY_URL, KEY_NAME,
			KEY_DISPLAY_ORDER, KEY_DELETABLE, KEY_STATIC_NAME };

	/**
	 * url and name are NOT NULL, so inserting an entry without them fails. staticName is UNIQUE,
	 * so a second row with the same non-null static name is rejected. SQLite still allows any
	 * number of rows with a NULL static name.
	 */
	private static final String ENTRY_TABLE_CREATE = "CREATE TABLE "
			+ ENTRY_TABLE + "( " + KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_URL + " TEXT NOT NULL,"+ KEY_NAME + " TEXT NOT NULL,"
			+ KEY_DISPLAY_ORDER + " INTEGER," + KEY_DELETABLE + " BOOLEAN,"
			+ KEY_STATIC_NAME + " TEXT UNIQUE" + ");";

	/**
	 * Runs after the super constructor, so the database is opened when the helper is built, and
	 * onCreate or onUpgrade runs then if needed.
	 */
	private SQLiteDatabase db = getWritableDatabase();
	private Context context;

	QuickStartDbHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// SQLiteOpenHelper calls this only when the database file does not yet exist.
		db.execSQL(ENTRY_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion)
	{
		// Existing rows are dropped with the table and are not copied into the new one.
		database.execSQL("DROP TABLE IF EXISTS " + ENTRY_TABLE);
		onCreate(database);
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
	synchronized QuickNav updateStaticEntry(String url, String newName,
			String staticNameToUpdate)
	{
		ContentValues values = createUpdateContentValues(url, newName);
		QuickNav result = null;
		openDb();
		long resultVal = db.update(ENTRY_TABLE, values, KEY_STATIC_NAME
				+ " = ? ", new String[] { staticNameToUpdate });

		if (resultVal >= 0)
		{
			// This must run before closeDb, because getEntryFromStaticName queries db without
			// opening it.
			result = getEntryFromStaticName(staticNameToUpdate);
		}

		closeDb();

		return result;
	}

	synchronized void addEntry(String entryUrl, String entryName,
			String staticName, boolean deleteable)
	{
		addEntry(entryUrl, entryName, staticName, deleteable, -1);
	}

	synchronized void addEntry(String entryUrl, String entryName,
			String staticName, boolean deleteable, int displayOrder)
	{
		int order;
		if (displayOrder == -1)
		{
			// Unlike QuickStartDb, -1 here becomes the count of all entries of both kinds. For
			// example, with two entries stored, the new one gets order 2.
			order = getAllEntries().size();
		} else
		{
			order = displayOrder;
		}
		ContentValues values = contentValuesPut(entryUrl, entryName,
				order, deleteable, staticName);

		// openDb must come after getAllEntries, because getAllEntries closes the connection before
		// it returns.
		openDb();
		db.insert(ENTRY_TABLE, null, values);
		closeDb();
	}

	synchronized void resetUserQuickstartEntries(int resetAt)
	{
		// Every entry is renumbered, not only the deletable ones, starting at resetAt in the
		// current display order. updateEntries then opens and closes the connection on its own.
		List<QuickNav> navs = getAllEntries();
		for (QuickNav quickNav : navs)
		{
			quickNav.setDisplayOrder(resetAt);
			resetAt++;
		}
		updateEntries(navs);
	}

	public synchronized QuickNav getEntryFromId(long id)
	{
		String[] selectionArgs = { String.valueOf(id) };
		String selection = KEY_ID + " = ?";
		QuickNav result = null;

		openDb();

		Cursor cursor = queryDb(selection, selectionArgs);

		// The cursor and the database are closed whether or not a row was found.
		if (cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			result = getEntryFromCursor(cursor);
		}
		if (cursor != null)
		{
			cursor.close();
		}
		closeDb();
		return result;
	}

	synchronized QuickNav getEntryFromUrl(String url)
	{
		String[] selectionArgs = { url };
		String selection = KEY_URL + " = ?";
		QuickNav result = null;

		openDb();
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
		closeDb();
		return result;
	}

	synchronized QuickNav getEntryFromName(String name)
	{
		String[] selectionArgs = { name };
		String selection = KEY_NAME + " = ?";
		QuickNav result = null;

		openDb();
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
		closeDb();
		return result;
	}

	synchronized ArrayList<QuickNav> getDeletableEntries(boolean deletable)
	{
		ArrayList<QuickNav> result = new ArrayList<QuickNav>();
		// The flag is passed as 1 or 0. queryDb sorts nothing, so rows come back in database
		// order.
		String[] selectionArgs = { String.valueOf(deletable ? 1 : 0) };
		String selection = KEY_DELETABLE + " = ?";

		openDb();
		Cursor cursor = queryDb(selection, selectionArgs);

		if (cursor.moveToFirst())
		{
			do
			{
				QuickNav entry = getEntryFromCursor(cursor);
				result.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();
		closeDb();

		return result;
	}

	synchronized void deleteAllStaticEntries() throws SQLException
	{
		openDb();
		// Here "static" means any row with a static name, whatever its deletable flag. A failing
		// statement throws SQLException, and in that case closeDb is not reached.
		String sql = "DELETE FROM "+ ENTRY_TABLE + " WHERE "+KEY_STATIC_NAME+" IS NOT NULL";

		db.execSQL(sql);
		closeDb();

	}

	synchronized ArrayList<QuickNav> getAllEntries()
	{
		ArrayList<QuickNav> result = new ArrayList<QuickNav>();
		openDb();
		Cursor cursor = db.rawQuery("SELECT * FROM "+ENTRY_TABLE +" ORDER BY "+KEY_DISPLAY_ORDER+" ASC", null);
		if (cursor.moveToFirst())
		{
			do
			{
				QuickNav entry = getEntryFromCursor(cursor);
				result.add(entry);
			} while (cursor.moveToNext());
		}
		cursor.close();
		closeDb();

		return result;
	}

	synchronized int getCount()
	{
		int result = 0;

		openDb();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + ENTRY_TABLE,
				null);
		if (cursor.moveToFirst())
		{
			result = cursor.getInt(0);
		}
		cursor.close();
		closeDb();

		return result;
	}

	/**
	 * Opens the connection once for the whole loop. Each entry rewrites the five data columns of
	 * the row whose id it carries.
	 */
	synchronized void updateEntries(List<QuickNav> entries)
	{
		openDb();
		for(int i = 0; i<entries.size(); i++)
		{
			ContentValues values = contentValuesPut(entries.get(i).getEntryUrl(), entries.get(i).getEntryTitle(), entries.get(i).getDisplayOrder(), entries.get(i).isDeleteable(), entries.get(i).getStaticName());
			db.update(ENTRY_TABLE, values, KEY_ID + " = ? ", new String[] { String.valueOf(entries.get(i).getEntryId()) });
		}
		closeDb();
	}

	synchronized void deleteEntry(QuickNav entry)
	{
		openDb();
		// Deletes by id alone; the flag is not checked.
		db.delete(ENTRY_TABLE, KEY_ID + " = ? ",
				new String[] { String.valueOf(entry.getEntryId()) });
		closeDb();
	}

	synchronized void deleteAllEntries()
	{
		openDb();
		db.delete(ENTRY_TABLE, null, null);
		closeDb();
	}

	private Cursor queryDb(String selection, String[] selectionArgs)
	{
		return db.query(ENTRY_TABLE, COLUMNS, selection, selectionArgs,
				null, null, null, null);
	}

	private ContentValues contentValuesPut(String entryUrl, String entryName, int displayOrder, boolean deleteable, String staticName)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_URL, entryUrl);
		values.put(KEY_NAME, entryName);
		values.put(KEY_DELETABLE, deleteable);
		values.put(KEY_DISPLAY_ORDER, displayOrder);
		values.put(KEY_STATIC_NAME, staticName);
		
		return values;
	}

	private ContentValues createUpdateContentValues(String url, String name)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_URL, url);
		values.put(KEY_NAME, name);
		return values;
	}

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

	private QuickNav getEntryFromCursor(Cursor cursor)
	{
		QuickNav result = null;

		return result;
	}

	private void openDb()
	{
		// A previous closeDb leaves db closed, so this obtains a fresh writable connection before
		// each use.
		if (!db.isOpen())
		{
			db = getWritableDatabase();
		}
	}

	private void closeDb()
	{
		if (db.isOpen())
		{
			db.close();
		}
	}
}
