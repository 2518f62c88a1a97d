/*
 * Implements the ConfigJiugeEntity insert and update, each in its own transaction, through the
 * shared adapters built with entity type 1. loadJiugeConfig replaces the contents of a map the
 * caller supplies with every stored key/value pair. It then inserts defaults for any of four
 * absent keys: shoubing_color "0", and "1" for freepan_available, freezoom_available and
 * freerotate_available.
 */
package app.configdb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.q71.q71camera.q71_db_pkg.configdb.ConfigDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

public final class ConfigJiugeDaoImpl extends ConfigJiugeDao {
    public final RoomDatabase database;
    public final ConfigGlobalInsertAdapter insertAdapter;
    public final ConfigGlobalUpdateAdapter updateAdapter;

    public ConfigJiugeDaoImpl(ConfigDB db) {
        this.database = db;
        // Type 1 makes both shared adapters target ConfigJiugeEntity.
        this.insertAdapter = new ConfigGlobalInsertAdapter(db, 1);
        this.updateAdapter = new ConfigGlobalUpdateAdapter(db, 1);
    }

    @Override
    public int update(ConfigJiugeEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int result = this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(ConfigJiugeEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    public static void loadJiugeConfig(ConfigJiugeDaoImpl dao, HashMap cache) {
        cache.clear();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT q71key,q71value FROM ConfigJiugeEntity", 0);
        // The query runs on the calling thread, and Room rejects the call inside a suspending
        // transaction.
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList list;

        try {
            int capacity = cursor.getCount();
            list = new ArrayList(capacity);
            while (cursor.moveToNext()) {
                String key = null;
                if (!cursor.isNull(0)) {
                    key = cursor.getString(0);
                }
                String value = null;
                if (!cursor.isNull(1)) {
                    value = cursor.getString(1);
                }
                list.add(new ConfigJiugeEntity(key, value));
            }
        } finally {
            // Cursor and pooled statement are released even if reading a row throws; the map is
            // filled only after this.
            cursor.close();
            statement.release();
        }

        ListIterator iterator = list.listIterator();

        while(iterator.hasNext()) {
            ConfigJiugeEntity config = (ConfigJiugeEntity)iterator.next();
            // A repeated key would keep its last value, but the primary key allows no repeats.
            cache.put(config.key, config.value);
        }

        // Each missing default is written in its own transaction and mirrored into the map; a
        // table holding only shoubing_color=2 gets three inserts, the map gains the other three
        // keys with "1", and shoubing_color keeps 2.
        if (!cache.containsKey("shoubing_color")) {
            dao.insert(new ConfigJiugeEntity("shoubing_color", "0"));
            cache.put("shoubing_color", "0");
        }

        if (!cache.containsKey("freepan_available")) {
            dao.insert(new ConfigJiugeEntity("freepan_available", "1"));
            cache.put("freepan_available", "1");
        }

        if (!cache.containsKey("freezoom_available")) {
            dao.insert(new ConfigJiugeEntity("freezoom_available", "1"));
            cache.put("freezoom_available", "1");
        }

        if (!cache.containsKey("freerotate_available")) {
            dao.insert(new ConfigJiugeEntity("freerotate_available", "1"));
            cache.put("freerotate_available", "1");
        }
    }
}
