/*
 * Implements the ConfigGlobalEntity insert and update, wrapping each adapter call in its own
 * transaction, and loads the whole table into a map the caller supplies. Both writes use the
 * shared insert and update adapters built with entity type 0. loadGlobalConfig reads every row
 * first, closes the cursor, then fills the map and inserts a theme default of "1" when that key is
 * absent.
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

public final class ConfigGlobalDaoImpl extends ConfigGlobalDao {
    public final RoomDatabase database;
    public final ConfigGlobalInsertAdapter insertAdapter;
    public final ConfigGlobalUpdateAdapter updateAdapter;

    public ConfigGlobalDaoImpl(ConfigDB db) {
        this.database = db;
        this.insertAdapter = new ConfigGlobalInsertAdapter(db, 0);
        this.updateAdapter = new ConfigGlobalUpdateAdapter(db, 0);
    }

    @Override
    public int update(ConfigGlobalEntity entity) {
        // Each write opens and ends its own transaction; if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, 0 when no row has the entity's
            // key.
            int result = this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(ConfigGlobalEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id; a key already present makes the INSERT OR ABORT fail with a
            // constraint exception instead of overwriting the row.
            long result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    public static void loadGlobalConfig(ConfigGlobalDaoImpl dao, HashMap cache) {
        cache.clear();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT q71key,q71value FROM ConfigGlobalEntity", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList list;

        try {
            int capacity = cursor.getCount();
            list = new ArrayList(capacity);

            while (cursor.moveToNext()) {
                String key;
                if (cursor.isNull(0)) {
                    key = null;
                } else {
                    key = cursor.getString(0);
                }

                String value;
                if (cursor.isNull(1)) {
                    value = null;
                } else {
                    value = cursor.getString(1);
                }

                list.add(new ConfigGlobalEntity(key, value));
            }
        } finally {
            // Cursor and pooled statement are released even if reading a row throws.
            cursor.close();
            statement.release();
        }

        ListIterator iterator = list.listIterator();

        while(iterator.hasNext()) {
            ConfigGlobalEntity config = (ConfigGlobalEntity)iterator.next();
            cache.put(config.key, config.value);
        }

        // A row stored with a null value still counts as present, so only a missing key gets the
        // default; an empty table leaves the map as {theme=1} after one insert, and the next load
        // reads that row back without inserting.
        if (!cache.containsKey("theme")) {
            dao.insert(new ConfigGlobalEntity("theme", "1"));
            cache.put("theme", "1");
        }
    }
}
