/*
 * Tells Room how to build, drop and check the options database at schema version 7.
 * createAllTables and onValidateSchema must describe the same two tables, because after creation
 * or migration Room calls the validation. Any column that differs in name, type, nullability or
 * primary-key position makes that validation fail. The table SQL is shared with DbMigration, so
 * fresh installs and migrated ones get identical definitions.
 */
package db;

import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate of the options database, schema version 7: the message table
 * XXHZBEntity and the coupon table YHQBEntity.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final Q71OptionsDB_Impl database;

    public OpenHelperDelegate(Q71OptionsDB_Impl database) {
        // Room compares this version with the stored one to decide between creating the database
        // and migrating it.
        super(7);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(DbMigration.CREATE_MESSAGES);
        _db.execSQL(DbMigration.CREATE_COUPONS);
        // Room's master table holds the schema identity hash, which Room checks on open against
        // the hash it expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '964f2c13f3a4337ea27a558c83627cf0')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; the master table stays.
        _db.execSQL("DROP TABLE IF EXISTS `XXHZBEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `YHQBEntity`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Hands the opened database to the database class's static open hook.
        Q71OptionsDB_Impl.onOpened(this.database, _db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Gives each column's expected shape: its type, its NOT NULL flag and its position in the
        // primary key, which is 1 for the single key column and 0 elsewhere.
        HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(6);
        _columnsMessages.put("xxbh", new TableInfo.Column("xxbh", "TEXT", true, 1, null, 1));
        _columnsMessages.put("yhm", new TableInfo.Column("yhm", "TEXT", false, 0, null, 1));
        _columnsMessages.put("xxjsrqsj", new TableInfo.Column("xxjsrqsj", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("xxbt", new TableInfo.Column("xxbt", "TEXT", false, 0, null, 1));
        _columnsMessages.put("xxnr", new TableInfo.Column("xxnr", "TEXT", false, 0, null, 1));
        _columnsMessages.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        TableInfo _infoMessages = new TableInfo("XXHZBEntity", _columnsMessages, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it really is in the file; a missing table or column makes the
        // comparison unequal.
        TableInfo _existingMessages = TableInfo.read(_db, "XXHZBEntity");
        if (!_infoMessages.equals(_existingMessages)) {
            // The messages table is checked first, so a coupon mismatch is reported only once
            // messages match; the text shows both the expected and the found shape.
            return new RoomOpenHelper.ValidationResult(false, "XXHZBEntity(messagebox.data.MessageRecord).\n Expected:\n" + _infoMessages + "\n Found:\n" + _existingMessages);
        }
        HashMap<String, TableInfo.Column> _columnsCoupons = new HashMap<String, TableInfo.Column>(5);
        _columnsCoupons.put("jym", new TableInfo.Column("jym", "TEXT", true, 1, null, 1));
        _columnsCoupons.put("yhqlx", new TableInfo.Column("yhqlx", "TEXT", false, 0, null, 1));
        _columnsCoupons.put("dqrq", new TableInfo.Column("dqrq", "INTEGER", true, 0, null, 1));
        _columnsCoupons.put("hasNotifyJjdq1st", new TableInfo.Column("hasNotifyJjdq1st", "INTEGER", true, 0, null, 1));
        _columnsCoupons.put("hasNotifyJjdq2nd", new TableInfo.Column("hasNotifyJjdq2nd", "INTEGER", true, 0, null, 1));
        TableInfo _infoCoupons = new TableInfo("YHQBEntity", _columnsCoupons, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo _existingCoupons = TableInfo.read(_db, "YHQBEntity");
        if (!_infoCoupons.equals(_existingCoupons)) {
            return new RoomOpenHelper.ValidationResult(false, "YHQBEntity(app.db.CouponEntry).\n Expected:\n" + _infoCoupons + "\n Found:\n" + _existingCoupons);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
