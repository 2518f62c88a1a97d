/*
 * Creates, drops, opens and validates the SQLite schema for a Room database with two key/value
 * tables, ConfigGlobalEntity and ConfigJiugeEntity, each a non-null TEXT primary key plus a
 * nullable TEXT value. Room's open helper calls these hooks: createAllTables on a fresh file,
 * onValidateSchema to compare the live tables with the expected layout, and dropAllTables when the
 * schema is rebuilt. The helper shares one ConfigDB_Impl, whose static accessors store the opened
 * connection, start invalidation tracking and supply the callback lists it runs.
 */
package app.configdb;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.q71.q71camera.q71_db_pkg.configdb.ConfigDB_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class ConfigDbOpenHelper extends RoomOpenHelper.Delegate {
   public final ConfigDB_Impl database;

   public ConfigDbOpenHelper(ConfigDB_Impl _database) {
      // Schema version 1 goes to Room, which compares it with the version stored in the file to
      // decide whether to create, migrate or just open.
      super(1);
      this.database = _database;
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase _db) {
      _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigGlobalEntity` (`q71key` TEXT NOT NULL, `q71value` TEXT, PRIMARY KEY(`q71key`))");
      _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigJiugeEntity` (`q71key` TEXT NOT NULL, `q71value` TEXT, PRIMARY KEY(`q71key`))");
      // The master table keeps one row holding the identity hash, which Room reads back on later
      // opens to spot a schema other than the one built into this helper; INSERT OR REPLACE keeps
      // a single row for that id.
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86c03d57ce29d0b6d87eca3c21d2754e')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase _db) {
      _db.execSQL("DROP TABLE IF EXISTS `ConfigGlobalEntity`");
      _db.execSQL("DROP TABLE IF EXISTS `ConfigJiugeEntity`");
      // Callbacks run only after both tables are gone; the list size is read once before the loop,
      // and nothing runs when the check returns null.
      if (ConfigDB_Impl.callbacksOnDropCheck(this.database) != null) {
         int i = 0;

         for(int size = ConfigDB_Impl.callbacksOnDropSize(this.database).size(); i < size; ++i) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback)ConfigDB_Impl.callbacksOnDropGet(this.database).get(i);
            callback.onDestructiveMigration(_db);
         }
      }

   }

   @Override
   public void onCreate(SupportSQLiteDatabase _db) {
      if (ConfigDB_Impl.callbacksOnCreateCheck(this.database) != null) {
         int i = 0;

         for(int size = ConfigDB_Impl.callbacksOnCreateSize(this.database).size(); i < size; ++i) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback)ConfigDB_Impl.callbacksOnCreateGet(this.database).get(i);
            callback.onCreate(_db);
         }
      }

   }

   @Override
   public void onOpen(SupportSQLiteDatabase _db) {
      // The connection is stored and invalidation tracking set up before any open callback runs,
      // so callbacks work on a database that already holds this connection.
      ConfigDB_Impl.setDatabase(this.database, _db);
      ConfigDB_Impl.initInvalidationTracker(this.database, _db);
      if (ConfigDB_Impl.callbacksOnOpenCheck(this.database) != null) {
         int i = 0;

         for(int size = ConfigDB_Impl.callbacksOnOpenSize(this.database).size(); i < size; ++i) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback)ConfigDB_Impl.callbacksOnOpenGet(this.database).get(i);
            callback.onOpen(_db);
         }
      }

   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase _db) {
      // Any FTS sync triggers are dropped before Room applies migrations.
      DBUtil.dropFtsSyncTriggers(_db);
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase _db) {
   }

   @Override
   public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
      HashMap _columnsConfigGlobalEntity = new HashMap(2);
      // Arguments are name, type, NOT NULL, position in the primary key (1 for the first key
      // column, 0 for none), no default, and a last argument of 1; q71key is the sole key column.
      _columnsConfigGlobalEntity.put("q71key", new TableInfo.Column("q71key", "TEXT", true, 1, null, 1));
      _columnsConfigGlobalEntity.put("q71value", new TableInfo.Column("q71value", "TEXT", false, 0, null, 1));
      HashSet _foreignKeysConfigGlobalEntity = new HashSet(0);
      HashSet _indicesConfigGlobalEntity = new HashSet(0);
      TableInfo _infoConfigGlobalEntity = new TableInfo("ConfigGlobalEntity", _columnsConfigGlobalEntity, _foreignKeysConfigGlobalEntity, _indicesConfigGlobalEntity);
      TableInfo _existingConfigGlobalEntity = TableInfo.read(_db, "ConfigGlobalEntity");
      // On the first mismatch the result is invalid and its message shows the expected and found
      // layouts, so the second table is checked only when the first matches.
      if (!_infoConfigGlobalEntity.equals(_existingConfigGlobalEntity)) {
         return new RoomOpenHelper.ValidationResult(false, "ConfigGlobalEntity(com.q71.q71camera.q71_db_pkg.configdb.ConfigGlobalEntity).\n Expected:\n" + _infoConfigGlobalEntity + "\n" + " Found:\n" + _existingConfigGlobalEntity);
      } else {
         HashMap _columnsConfigJiugeEntity = new HashMap(2);
         _columnsConfigJiugeEntity.put("q71key", new TableInfo.Column("q71key", "TEXT", true, 1, null, 1));
         _columnsConfigJiugeEntity.put("q71value", new TableInfo.Column("q71value", "TEXT", false, 0, null, 1));
         HashSet _foreignKeysConfigJiugeEntity = new HashSet(0);
         HashSet _indicesConfigJiugeEntity = new HashSet(0);
         TableInfo _infoConfigJiugeEntity = new TableInfo("ConfigJiugeEntity", _columnsConfigJiugeEntity, _foreignKeysConfigJiugeEntity, _indicesConfigJiugeEntity);
         TableInfo _existingConfigJiugeEntity = TableInfo.read(_db, "ConfigJiugeEntity");
         if (!_infoConfigJiugeEntity.equals(_existingConfigJiugeEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "ConfigJiugeEntity(com.q71.q71camera.q71_db_pkg.configdb.ConfigJiugeEntity).\n Expected:\n" + _infoConfigJiugeEntity + "\n" + " Found:\n" + _existingConfigJiugeEntity);
         } else {
            // Valid only when both tables match, with a null message.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }
   }
}
