/*
 * Copies the rows of the three analytics tables from a legacy database into the same-named tables
 * of the database passed to copyOverTables. Each INSERT ... SELECT reads a source table qualified
 * with LEGACY_DATABASE_NAME. The legacy file must therefore already be attached to that connection
 * under this schema name, or SQLite cannot resolve the source and execSQL throws. The id column is
 * left out of every column list, so each copied row gets a fresh INTEGER PRIMARY KEY. The
 * statements run in order with no transaction here, so if a later one throws, rows copied by
 * earlier ones stay unless the caller wraps the call.
 */
package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.db.contracts.AnalyticsContract;

/**
 * Provides a copyOverTables implementation for the AnalyticsDbAdapter.
 */
public class AnalyticsDbAdapter implements DbAdapter {
    /**
     * Serves both as the value getLegacyDbName returns and as the schema prefix in the queries
     * below, so the two always agree.
     */
    private static final String LEGACY_DATABASE_NAME = "NtentDbAnalytics";

    /**
     * @see DbAdapter#getLegacyDbName()
     */
    @Override
    public String getLegacyDbName() { return LEGACY_DATABASE_NAME; }

    /**
     * @see DbAdapter#copyOverTables(SQLiteDatabase)
     */
    @Override
    public void copyOverTables(SQLiteDatabase newDb) {
        //Analytics_Table
        newDb.execSQL(String.format("INSERT INTO %s (%s, %s, %s, %s) SELECT %s, %s, %s, %s FROM %s",
                AnalyticsContract.AnalyticsEntry.TABLE_NAME,
                AnalyticsContract.AnalyticsEntry.COLUMN_NAME_EVENT, AnalyticsContract.AnalyticsEntry.COLUMN_NAME_EXTRAS,
                AnalyticsContract.AnalyticsEntry.COLUMN_NAME_GROUP, AnalyticsContract.AnalyticsEntry.COLUMN_NAME_TIMESTAMP,
                AnalyticsContract.AnalyticsEntry.COLUMN_NAME_EVENT, AnalyticsContract.AnalyticsEntry.COLUMN_NAME_EXTRAS,
                AnalyticsContract.AnalyticsEntry.COLUMN_NAME_GROUP, AnalyticsContract.AnalyticsEntry.COLUMN_NAME_TIMESTAMP,
                LEGACY_DATABASE_NAME + "." + AnalyticsContract.AnalyticsEntry.TABLE_NAME));
        //Tab_Mode_Table
        newDb.execSQL(String.format("INSERT INTO %s (%s, %s, %s) SELECT %s, %s, %s FROM %s",
                AnalyticsContract.TabEntry.TABLE_NAME, AnalyticsContract.TabEntry.COLUMN_NAME_ENUM_MODE, AnalyticsContract.TabEntry.COLUMN_NAME_RESUME,
                AnalyticsContract.TabEntry.COLUMN_NAME_TIMESTAMP, AnalyticsContract.TabEntry.COLUMN_NAME_ENUM_MODE,
                AnalyticsContract.TabEntry.COLUMN_NAME_RESUME, AnalyticsContract.TabEntry.COLUMN_NAME_TIMESTAMP,
                LEGACY_DATABASE_NAME + "." + AnalyticsContract.TabEntry.TABLE_NAME));
        //Data_Useage_Table
        newDb.execSQL(String.format("INSERT INTO %s (%s, %s) SELECT %s, %s FROM %s",
                AnalyticsContract.DataUsedEntry.TABLE_NAME, AnalyticsContract.DataUsedEntry.COLUMN_NAME_DATA_USED,
                AnalyticsContract.DataUsedEntry.COLUMN_NAME_UPTIME, AnalyticsContract.DataUsedEntry.COLUMN_NAME_DATA_USED,
                AnalyticsContract.DataUsedEntry.COLUMN_NAME_UPTIME, LEGACY_DATABASE_NAME + "." + AnalyticsContract.DataUsedEntry.TABLE_NAME));
    }
}
