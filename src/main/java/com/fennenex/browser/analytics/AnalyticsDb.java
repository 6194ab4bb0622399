/*
 * Stores and reads analytics rows in three tables (events, tab-mode states and data usage) through
 * a DbManager.DbWrapper given to the constructor. Each table has an add method, an emptiness
 * check, a read-all method and a delete-all method, and all of them are synchronized on this
 * instance so calls from different threads do not interleave. Inserts build ContentValues with
 * private helpers and report success by comparing the returned row id with -1. Reads walk a cursor
 * and turn each row into an AnalyticsEvent, TabModeState or DataUsed. Event extras are stored as
 * JSON text: contentValuesPut writes it and getEventFromCursor parses it back.
 */
package com.fennenex.browser.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AnalyticsDb {

    private static final String TAG = "AnalyticsDb";

    /**
     * This class never opens or closes the wrapper, so every method below relies on it already
     * being usable.
     */
    private DbManager.DbWrapper db;

    public AnalyticsDb(DbManager.DbWrapper db) {
        this.db = db;
    }

    /**
     * Builds an event row when the extras are already a serialized string; the string is stored as
     * given, with no JSON conversion or check.
     */
    private ContentValues contentValuesPut(long timeStamp, String event, String eventGroup,
            String extras) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("event_group", eventGroup);
        values.put("event_timestamp", timeStamp);
        values.put("extras", extras);
        return values;
    }

    /**
     * The boolean resume flag is stored by SQLite as 1 or 0, and getTabModeFromCursor turns it
     * back into a boolean by comparing with 1.
     */
    private ContentValues contentValuesPutTabTable(long timeStamp, boolean resume, int tabMode) {
        ContentValues values = new ContentValues();
        values.put("resume", resume);
        values.put("event_timestamp", timeStamp);
        values.put("tabmode", tabMode);
        return values;
    }

    private ContentValues contentValuesPutDataTable(long timeStamp, long dataUsed) {
        ContentValues values = new ContentValues();
        values.put("uptime_timestamp", timeStamp);
        values.put("data_used", dataUsed);
        return values;
    }

    /**
     * The list is converted to JSON text first; if that fails, the insert is still attempted
     * without an extras value. Returns true when insert yields a row id and false when it returns
     * -1.
     */
    synchronized boolean addToAnalyticsTable(long timestamp, String event, String eventGroup,
            List<AnalyticsEvent.EventProperty> extras) {
        ContentValues values = contentValuesPut(timestamp, event, eventGroup, extras);
        long id = db.insert("Analytics_Table", null, values);
        return id != -1;
    }

    /**
     * Same as the list overload, but the extras arrive already serialized, so no conversion
     * happens here.
     */
    synchronized boolean addToAnalyticsTable(long timestamp, String event, String eventGroup,
            String extras) {
        ContentValues values = contentValuesPut(timestamp, event, eventGroup, extras);
        long id = db.insert("Analytics_Table", null, values);
        return id != -1;
    }

    synchronized boolean addToTabModeTable(long timestamp, boolean resume, int tabMode) {
        ContentValues values = contentValuesPutTabTable(timestamp, resume, tabMode);
        long id = db.insert("Tab_Mode_Table", null, values);
        return id != -1;
    }

    synchronized boolean addToDataUsedTable(long uptime, long dataUsed) {
        ContentValues values = contentValuesPutDataTable(uptime, dataUsed);
        long id = db.insert("Data_Useage_Table", null, values);
        return id != -1;
    }

    /**
     * Runs a full select and checks the row count, returning true only when there are zero rows.
     */
    synchronized boolean isAnalyticsTableEmpty() {
        String selectQuery = "SELECT * FROM Analytics_Table";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int cursorCount = cursor.getCount();
        cursor.close();

        return (cursorCount <= 0);
    }

    synchronized boolean isTabModeTableEmpty() {
        String selectQuery = "SELECT * FROM Tab_Mode_Table";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int cursorCount = cursor.getCount();
        cursor.close();

        return (cursorCount <= 0);
    }

    synchronized boolean isDataTableEmpty() {
        String selectQuery = "SELECT * FROM Data_Useage_Table";

        Cursor cursor = db.rawQuery(selectQuery, null);
        int cursorCount = cursor.getCount();
        cursor.close();

        return (cursorCount <= 0);
    }

    /**
     * Returns every stored event in cursor order. On an empty table moveToFirst returns false, so
     * the loop is skipped and an empty list comes back, never null. The cursor is closed before
     * returning, so every event is fully built first.
     */
    synchronized ArrayList<AnalyticsEvent> getAllAnalyticsEvents() {
        ArrayList<AnalyticsEvent> analyticsEvents = new ArrayList<>();
        String selectQuery = "SELECT * FROM Analytics_Table";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AnalyticsEvent event = getEventFromCursor(cursor);
                analyticsEvents.add(event);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return analyticsEvents;
    }

    synchronized List<TabModeState> getAllTabModeStates() {
        ArrayList<TabModeState> tabModes = new ArrayList<>();
        String selectQuery = "SELECT * FROM Tab_Mode_Table";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                TabModeState tabState = getTabModeFromCursor(cursor);
                tabModes.add(tabState);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return tabModes;
    }

    synchronized List<DataUsed> getAllDataUsedRecords() {
        ArrayList<DataUsed> dataUsedRecords = new ArrayList<>();
        String selectQuery = "SELECT * FROM Data_Useage_Table";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                DataUsed dataUsed = getDataUsedFromCursor(cursor);
                dataUsedRecords.add(dataUsed);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return dataUsedRecords;
    }

    /**
     * A null where clause and null args remove every row in the table.
     */
    synchronized void deleteAllAnalyticsEvents() {
        db.delete("Analytics_Table", null, null);
    }

    synchronized void deleteAllTabEvents() {
        db.delete("Tab_Mode_Table", null, null);
    }

    synchronized void deleteAllDataEvents() {
        db.delete("Data_Useage_Table", null, null);
    }

    /**
     * Columns are looked up by name for each row, so column order in the table does not matter;
     * extras are parsed back from JSON by AnalyticsEvent.getPropertyFromJson.
     */
    private AnalyticsEvent getEventFromCursor(Cursor cursor) {
        return new AnalyticsEvent(cursor.getLong(
                cursor.getColumnIndex("event_timestamp")),
                cursor.getString(cursor.getColumnIndex("event")),
                cursor.getString(cursor.getColumnIndex("event_group")),
                AnalyticsEvent.getPropertyFromJson(
                        cursor.getString(cursor.getColumnIndex("extras")))
        );
    }

    private TabModeState getTabModeFromCursor(Cursor cursor) {
        return new TabModeState(cursor.getLong(
                cursor.getColumnIndex("event_timestamp")),
                cursor.getInt(cursor.getColumnIndex("tabmode")),
                cursor.getInt(cursor.getColumnIndex("resume")) == 1
        );
    }

    private DataUsed getDataUsedFromCursor(Cursor cursor) {
        return new DataUsed(cursor.getLong(
                cursor.getColumnIndex("uptime_timestamp")),
                cursor.getLong(cursor.getColumnIndex("data_used"))
        );
    }

    /**
     * Serializes the property list with AnalyticsEvent.getJsonFromProperty and stores its
     * toString(). On JSONException the extras key is left unset, and the error is logged only when
     * the config reports a debuggable build.
     */
    private ContentValues contentValuesPut(long timeStamp, String event, String eventGroup,
            List<AnalyticsEvent.EventProperty> extras) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("event_group", eventGroup);
        values.put("event_timestamp", timeStamp);

        try { // wrap extras into Json object before put
            Object json = AnalyticsEvent.getJsonFromProperty(extras);
            values.put("extras", json.toString());
        } catch (JSONException e) {
            if (ConfigManager.getInstance(
                    ApplicationHelper.getBaseApplication().getApplicationContext())
                    .getIsDebuggable()) {
                Log.e(TAG, "Json error", e);
            }
        }

        return values;
    }
}
