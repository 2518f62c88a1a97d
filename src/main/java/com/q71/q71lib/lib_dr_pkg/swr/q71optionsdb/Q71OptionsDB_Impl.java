/*
 * Gives the concrete Room implementation of Q71OptionsDB. createOpenHelper hands an
 * OpenHelperDelegate to a RoomOpenHelper; when the file opens, the delegate calls back into
 * onOpened to store the database and start invalidation tracking. The invalidation tracker watches
 * the two tables XXHZBEntity and YHQBEntity, the same ones clearAllTables empties. Each DAO is
 * created only on first request and then shared by all callers.
 */
package com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.CouponDataSource;
import db.CouponEntryDao;
import db.CouponEntryDao_Impl;
import db.MessageRecordDao;
import db.MessageRecordDao_Impl;
import db.OpenHelperDelegate;

public final class Q71OptionsDB_Impl extends Q71OptionsDB {

    /**
     * Volatile so the unlocked first read in getFirstDao sees a fully built DAO published by
     * another thread.
     */
    public volatile MessageRecordDao_Impl firstDao;

    public volatile CouponEntryDao_Impl secondDao;

    // Lets the open-helper delegate in another package record the opened database.
    public static void onOpened(Q71OptionsDB_Impl impl, SupportSQLiteDatabase database) {
        // The invalidation tracker can only report table changes once it has been initialised with
        // this opened database.
        impl.mDatabase = database;
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

        // Both shadow-table and view maps are empty, so only these two tables are tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "XXHZBEntity", "YHQBEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room checks the first hash against the one stored in the database file on open, and the
        // open fails on a mismatch.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(this),
                "964f2c13f3a4337ea27a558c83627cf0", "4656b86092b0435d2bf8859a4aeeeb39");

        SupportSQLiteOpenHelper.Configuration _builtConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openHelper).build();

        // The factory from the configuration creates the real helper for the file named by
        // configuration.name, which is the dbPath given to the builder.
        return configuration.sqliteOpenHelperFactory.create(_builtConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations exist, so only the migrations added in the builder apply.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every listed class maps to an empty list, meaning none needs a type converter.
        _typeConvertersMap.put(CouponDataSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CouponEntryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `XXHZBEntity`");
            _db.execSQL("DELETE FROM `YHQBEntity`");
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally so the transaction always ends, even if a delete throws. The
            // WAL checkpoint then flushes pending pages, and VACUUM is skipped inside an outer
            // transaction because SQLite rejects it there.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final MessageRecordDao getFirstDao() {
        // Double-checked locking: the fast path skips the lock. The second null check inside the
        // lock stops two racing threads from each creating a DAO.
        if (firstDao != null) {
            return firstDao;
        } else {
            synchronized (this) {
                if (firstDao == null) {
                    firstDao = new MessageRecordDao_Impl(this);
                }
                return firstDao;
            }
        }
    }

    @Override
    public final CouponEntryDao getSecondDao() {
        if (secondDao != null) {
            return secondDao;
        } else {
            synchronized (this) {
                if (secondDao == null) {
                    secondDao = new CouponEntryDao_Impl(this);
                }
                return secondDao;
            }
        }
    }
}
