/*
 * Declares a Room database holding MessageRecord and CouponEntry tables at schema version 7, with
 * one DAO for each. getInstance builds the database file under AppDirs.baseDir on first use and
 * keeps it behind a weak reference. A later call rebuilds it only if the previous instance has
 * been collected. Q71OptionsDB_Impl supplies the concrete DAOs and open helper.
 */
package com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.lang.ref.WeakReference;

import app.db.CouponEntry;
import db.CouponEntryDao;
import db.DbMigration;
import messagebox.data.MessageRecord;
import db.MessageRecordDao;

@Database(
        entities = {MessageRecord.class, CouponEntry.class},
        version = 7
)
public abstract class Q71OptionsDB extends RoomDatabase {

    // Raw WeakReference fields, so each read is cast back to the expected type.
    public static WeakReference instanceRef;
    public static WeakReference contextRef;
    // Computed once when null or blank, then reused for every rebuild.
    public static String dbPath;

    public abstract MessageRecordDao getFirstDao();
    public abstract CouponEntryDao getSecondDao();

    // Only weak references are held. If the database has been collected, a new Room instance is
    // built. The method is synchronized so that two callers cannot each build one.
    public static synchronized Q71OptionsDB getInstance(Context context) {
        Q71OptionsDB existing = instanceRef == null ? null : (Q71OptionsDB) instanceRef.get();
        if (existing == null) {
            contextRef = new WeakReference<Context>(context);

            if (dbPath == null || "".equals(dbPath.trim())) {
                dbPath = storage.AppDirs.baseDir.getAbsolutePath() + "/q71storedb.db";
            }

            // Main-thread queries are permitted. If no migration path reaches version 7, Room
            // drops and recreates the tables, losing their rows.
            Q71OptionsDB db = Room.databaseBuilder(context, Q71OptionsDB.class, dbPath)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .addMigrations(migration1, migration2)
                    .build();

            instanceRef = new WeakReference<Q71OptionsDB>(db);
            existing = db;
        }

        return existing;
    }

    // Static initialisers run when the class loads, before getInstance can be called, so these are
    // non-null when the builder reads them.
    public static final DbMigration migration1 = new DbMigration(0);
    public static final DbMigration migration2 = new DbMigration(1);

}
