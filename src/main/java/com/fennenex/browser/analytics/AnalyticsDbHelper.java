/*
 * Owns its own SQLite database file and offers the same add, emptiness, read-all and delete-all
 * operations for the event, tab-mode and data-usage tables. The constructor asks for a writable
 * database, which makes SQLiteOpenHelper create the three tables on first use or rebuild them when
 * the version changes. Each public operation is synchronized and follows one pattern: openDb
 * reopens the file if an earlier call closed it, the work runs, and closeDb closes it again, so no
 * connection stays open between calls. When openDb fails, the work is skipped and a default result
 * is returned.
 */
package com.fennenex.browser.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDbHelper extends SQLiteOpenHelper {

  private final String TAG = "AnalyticsDbHelper";

  private static final String DATABASE_NAME = "NtentDbAnalytics";

  /**
   * Raising this number runs onUpgrade, which drops all three tables along with their stored rows.
   */
  private static final int DATABASE_VERSION = 4;

  private static final String KEY_ID = "id";
  private static final String KEY_EVENT = "event";
  private static final String KEY_GROUP = "event_group";
  private static final String KEY_EXTRAS = "extras";
  private static final String KEY_TIMESTAMP = "event_timestamp";
  private static final String KEY_ENUM_MODE = "tabmode";
  private static final String KEY_RESUME = "resume";

  private static final String ANALYTICS_TABLE = "Analytics_Table";
  private static final String TAB_MODE_TABLE = "Tab_Mode_Table";

  /**
   * Every column except the id is NOT NULL, so an insert missing event, group, timestamp or extras
   * is rejected and insert returns -1.
   */
  private static final String ANALYTICS_TABLE_CREATE =
      "CREATE TABLE " + ANALYTICS_TABLE + "( " +
      KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
      KEY_TIMESTAMP + " TIMESTAMP NOT NULL," +
      KEY_GROUP + " TEXT NOT NULL," +
      KEY_EVENT + " TEXT NOT NULL," +
      KEY_EXTRAS + " TEXT NOT NULL);";

  /**
   * The tabmode column is declared BOOLEAN but holds the integer tab mode; SQLite gives this
   * declared type numeric affinity, so the integer is kept as is and read back with getInt.
   */
  private static final String TAB_MODE_TABLE_CREATE =
          "CREATE TABLE " + TAB_MODE_TABLE + "( " +
          KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
          KEY_RESUME + " BOOLEAN NOT NULL," +
          KEY_TIMESTAMP + " TIMESTAMP NOT NULL," +
          KEY_ENUM_MODE + " BOOLEAN NOT NUll);";

    private static final String KEY_DATA_USED = "data_used";
    private static final String KEY_UPTIME = "uptime_timestamp";
    private static final String DATA_USED_TABLE = "Data_Useage_Table";
    private static final String DATA_USED_TABLE_CREATE =
            "CREATE TABLE " + DATA_USED_TABLE + "( " +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_UPTIME + " TIMESTAMP NOT NULL," +
                    KEY_DATA_USED + " INTEGER NOT NUll);";

  private static String[] COLUMNS =
      { KEY_ID, KEY_TIMESTAMP, KEY_GROUP, KEY_EVENT, KEY_EXTRAS };

  private SQLiteDatabase db;

  private Context mContext;

  /**
   * getWritableDatabase runs onCreate or onUpgrade as needed and keeps the handle open until the
   * first operation closes it. mContext is used later only by openDb, to find the database file.
   */
  AnalyticsDbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    db = this.getWritableDatabase();
    mContext = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(ANALYTICS_TABLE_CREATE);
    db.execSQL(TAB_MODE_TABLE_CREATE);
    db.execSQL(DATA_USED_TABLE_CREATE);
  }

  /**
   * Data is discarded rather than migrated: whatever the old and new versions are, every table is
   * dropped and recreated empty.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + ANALYTICS_TABLE);
    db.execSQL("DROP TABLE IF EXISTS " + TAB_MODE_TABLE);
    db.execSQL("DROP TABLE IF EXISTS " + DATA_USED_TABLE);
    onCreate(db);
  }

  private ContentValues contentValuesPut(long timeStamp, String event, String eventGroup,
                                         String extras) {
    ContentValues values = new ContentValues();
    values.put(KEY_EVENT, event);
    values.put(KEY_GROUP, eventGroup);
    values.put(KEY_TIMESTAMP, timeStamp);
    values.put(KEY_EXTRAS, extras);
    return values;
  }

  private ContentValues contentValuesPutTabTable(long timeStamp, boolean resume, int tabMode) {
    ContentValues values = new ContentValues();
    values.put(KEY_RESUME, resume);
    values.put(KEY_TIMESTAMP, timeStamp);
    values.put(KEY_ENUM_MODE, tabMode);
    return values;
  }

  private ContentValues contentValuesPutDataTable(long timeStamp, long dataUsed) {
    ContentValues values = new ContentValues();
    values.put(KEY_UPTIME, timeStamp);
    values.put(KEY_DATA_USED, dataUsed);
    return values;
  }

  /**
   * Returns false both when the insert fails and when the database cannot be opened, because _id
   * then stays -1.
   */
  synchronized boolean addToAnalyticsTable(long timeStamp, String event, String eventGroup,
                                           String extras) {
    ContentValues values = contentValuesPut(timeStamp, event, eventGroup, extras);
    long _id = -1;
    if (openDb()) {
      _id = db.insert(ANALYTICS_TABLE, null, values);
      closeDb();
    }

    return _id != -1;
  }

  synchronized boolean addToTabModeTable(long timestamp, boolean resume, int tabMode) {
    ContentValues values = contentValuesPutTabTable(timestamp, resume, tabMode);
    long _id = -1;
    if (openDb()) {
      _id = db.insert(TAB_MODE_TABLE, null, values);
      closeDb();
    }

    return _id != -1;
  }

  synchronized boolean addToDataUsedTable(long uptime, long dataUsed) {
    ContentValues values = contentValuesPutDataTable(uptime, dataUsed);
    long _id = -1;
    if (openDb()) {
      _id = db.insert(DATA_USED_TABLE, null, values);
      closeDb();
    }

    return _id != -1;
  }

  /**
   * res starts false, so if the database cannot be opened the table is reported as not empty.
   */
  synchronized boolean isAnalyticsTableEmpty() {
    boolean res = false;
    String selectQuery =
        "SELECT * FROM " + ANALYTICS_TABLE;

    if (openDb()) {
      Cursor cursor = db.rawQuery(selectQuery, null);
      int cursorCount = cursor.getCount();
      cursor.close();
      closeDb();

      res = cursorCount <= 0;
    }

    return res;
  }

  synchronized boolean isTabModeTableEmpty() {
    boolean res = false;
    String selectQuery =
        "SELECT * FROM " + TAB_MODE_TABLE;

    if (openDb()) {
      Cursor cursor = db.rawQuery(selectQuery, null);
      int cursorCount = cursor.getCount();
      cursor.close();
      closeDb();

      res = cursorCount <= 0;
    }

    return res;
  }

  synchronized boolean isDataTableEmpty() {
    boolean res = false;
    String selectQuery =
            "SELECT * FROM " + DATA_USED_TABLE;

    if (openDb()) {
      Cursor cursor = db.rawQuery(selectQuery, null);
      int cursorCount = cursor.getCount();
      cursor.close();
      closeDb();

      res = cursorCount <= 0;
    }

    return res;
  }

  /**
   * If openDb fails, an empty list is returned, which looks the same as an empty table. The cursor
   * is read to the end before closeDb, because its rows cannot be read once the database is
   * closed.
   */
  synchronized ArrayList<AnalyticsEvent> getAllAnalyticsEvents() {
    ArrayList<AnalyticsEvent> analyticsEvents = new ArrayList<>();
    String selectQuery = "SELECT * FROM " + ANALYTICS_TABLE;

    if (openDb()) {
      Cursor cursor = db.rawQuery(selectQuery, null);

      if (cursor.moveToFirst()) {
        do {
          AnalyticsEvent event = getEventFromCursor(cursor);
          analyticsEvents.add(event);
        } while (cursor.moveToNext());
      }

      cursor.close();
      closeDb();
    }

    return analyticsEvents;
  }

  synchronized List<TabModeState> getAllTabModeStates() {
    ArrayList<TabModeState> tabModes = new ArrayList<>();
    String selectQuery = "SELECT * FROM " + TAB_MODE_TABLE;

    if (openDb()) {
      Cursor cursor = db.rawQuery(selectQuery, null);

      if (cursor.moveToFirst()) {
        do {
          TabModeState tabState = getTabModeFromCursor(cursor);
          tabModes.add(tabState);
        } while (cursor.moveToNext());
      }

      cursor.close();
      closeDb();
    }

    return tabModes;
  }

  synchronized List<DataUsed> getAllDataUsedRecords() {
    ArrayList<DataUsed> dataUsedRecords = new ArrayList<>();
    String selectQuery = "SELECT * FROM " + DATA_USED_TABLE;

    if (openDb()) {
      Cursor cursor = db.rawQuery(selectQuery, null);

      if (cursor.moveToFirst()) {
        do {
          DataUsed dataUsed = getDataUsedFromCursor(cursor);
          dataUsedRecords.add(dataUsed);
        } while (cursor.moveToNext());
      }

      cursor.close();
      closeDb();
    }

    return dataUsedRecords;
  }

  /**
   * If the database cannot be opened, nothing is deleted and nothing is reported.
   */
  synchronized void deleteAllAnalyticsEvents() {
    if (openDb()) {
      db.delete(ANALYTICS_TABLE, null, null);
      closeDb();
    }
  }

  synchronized void deleteAllTabEvents() {
    if (openDb()) {
      db.delete(TAB_MODE_TABLE, null, null);
      closeDb();
    }
  }

    synchronized void deleteAllDataEvents() {
        if (openDb()) {
            db.delete(DATA_USED_TABLE, null, null);
            closeDb();
        }
    }

  private AnalyticsEvent getEventFromCursor(Cursor cursor) {
    return new AnalyticsEvent(
        cursor.getLong(cursor.getColumnIndex(KEY_TIMESTAMP)),
        cursor.getString(cursor.getColumnIndex(KEY_EVENT)),
        cursor.getString(cursor.getColumnIndex(KEY_GROUP)),
        AnalyticsEvent.getPropertyFromJson(
            cursor.getString(cursor.getColumnIndex(KEY_EXTRAS)))
    );
  }

  /**
   * contentValuesPutTabTable wrote resume as 1 or 0, so comparing with 1 restores the boolean.
   */
  private TabModeState getTabModeFromCursor(
      Cursor cursor) {
    return new TabModeState(
        cursor.getLong(cursor.getColumnIndex(KEY_TIMESTAMP)),
        cursor.getInt(cursor.getColumnIndex(KEY_ENUM_MODE)),
        cursor.getInt(cursor.getColumnIndex(KEY_RESUME)) == 1
    );
  }

    private DataUsed getDataUsedFromCursor(
            Cursor cursor) {
        return new DataUsed(
                cursor.getLong(cursor.getColumnIndex(KEY_UPTIME)),
                cursor.getLong(cursor.getColumnIndex(KEY_DATA_USED))
        );
    }

  /**
   * When an earlier closeDb has closed the handle, the file is reopened by path, read-write and
   * without localized collators; an open handle is reused. Returns true on success; an
   * SQLException is printed and reported as false.
   */
  private boolean openDb() {
    boolean res = false;

    try {
      if (!db.isOpen()) {
        db = SQLiteDatabase.openDatabase(
            mContext.getDatabasePath(DATABASE_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
      }

      res = true;
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return res;
  }

  /**
   * Guarded by isOpen, so a second call in a row does nothing.
   */
  private void closeDb() {
    if (db.isOpen()) {
      db.close();
    }
  }
}
