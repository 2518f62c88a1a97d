/*
 * Implements the Room database for the two config tables. createOpenHelper wires a RoomOpenHelper,
 * built around a ConfigDbOpenHelper for this instance, into the configured SQLite helper factory.
 * The static accessors let that helper reach the protected callback list and database field, and
 * initialise the invalidation tracker. The tracker is registered for both tables, clearAllTables
 * empties them in a single transaction, and the two DAOs are created lazily once per instance
 * under a lock.
 */
package com.q71.q71camera.q71_db_pkg.configdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.configdb.ConfigDbOpenHelper;
import app.configdb.ConfigGlobalDao;
import app.configdb.ConfigGlobalDaoImpl;
import app.configdb.ConfigJiugeDao;
import app.configdb.ConfigJiugeDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConfigDB_Impl extends ConfigDB {
    /**
     * Volatile so that the unlocked first read in the double-checked accessors below sees a fully
     * constructed DAO published by another thread.
     */
    public volatile ConfigGlobalDaoImpl globalDao;
    public volatile ConfigJiugeDaoImpl jiugeDao;

    // Give the open-helper callback in another package access to protected RoomDatabase state.
    public static List callbacksOnDropCheck(ConfigDB_Impl impl) {
        // Every callbacks* accessor here returns the same mCallbacks list; they differ only in
        // name.
        return impl.mCallbacks;
    }

    public static List callbacksOnDropSize(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnDropGet(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnCreateCheck(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnCreateSize(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnCreateGet(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnOpenCheck(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ConfigDB_Impl impl, SupportSQLiteDatabase database) {
        // Writes RoomDatabase's protected mDatabase field directly, so it should be given the
        // database that the helper actually opened.
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(ConfigDB_Impl impl, SupportSQLiteDatabase database) {
        // Delegates to the protected internalInitInvalidationTracker with the given database.
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksOnOpenSize(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnOpenGet(ConfigDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the schema identity recorded in the database file with these two
        // strings when the database is opened, so they must stay in step with the declared schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new ConfigDbOpenHelper(this), "86c03d57ce29d0b6d87eca3c21d2754e", "c799ffe2f41c482ba4ec279b4d57c204");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The file name comes from configuration.name, which is the dbName given to
        // ConfigDB.getInstance, and the configured factory builds the real helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only the two named
        // tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConfigGlobalEntity","ConfigJiugeEntity");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction, so a failure in either leaves both tables unchanged.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ConfigGlobalEntity`");
            _db.execSQL("DELETE FROM `ConfigJiugeEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is always closed. A full WAL
            // checkpoint follows, and VACUUM runs only when no outer transaction is still open,
            // because SQLite refuses VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs type converters, so both map to the same empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        final List<Class<?>> _emptyConverters = Collections.emptyList();
        _typeConvertersMap.put(ConfigGlobalDao.class, _emptyConverters);
        _typeConvertersMap.put(ConfigJiugeDao.class, _emptyConverters);
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined, so the list is empty.
        return Arrays.asList();
    }

    @Override
    public final ConfigGlobalDao globalDao() {
        // The fast path returns without locking once the DAO exists. The re-check inside the lock
        // stops two threads that both saw null from creating two DAOs.
        if (globalDao != null) {
            return globalDao;
        } else {
            synchronized(this) {
                if(globalDao == null) {
                    globalDao = new ConfigGlobalDaoImpl(this);
                }
                return globalDao;
            }
        }
    }

    @Override
    public final ConfigJiugeDao jiugeDao() {
        // Same double-checked creation as globalDao(), guarded by the same lock on this instance.
        if (jiugeDao != null) {
            return jiugeDao;
        } else {
            synchronized(this) {
                if(jiugeDao == null) {
                    jiugeDao = new ConfigJiugeDaoImpl(this);
                }
                return jiugeDao;
            }
        }
    }
}
