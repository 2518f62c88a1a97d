package db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The two manual steps up to version 7: kind 0 goes from 5 to 6, kind 1 from 6 to 7. Each step
 * creates the version-7 tables that are still missing and keeps the rows already stored.
 */
public final class DbMigration extends Migration {
    static final String CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS `XXHZBEntity` (`xxbh` TEXT NOT NULL, `yhm` TEXT, `xxjsrqsj` INTEGER NOT NULL, `xxbt` TEXT, `xxnr` TEXT, `isRead` INTEGER NOT NULL, PRIMARY KEY(`xxbh`))";
    static final String CREATE_COUPONS = "CREATE TABLE IF NOT EXISTS `YHQBEntity` (`jym` TEXT NOT NULL, `yhqlx` TEXT, `dqrq` INTEGER NOT NULL, `hasNotifyJjdq1st` INTEGER NOT NULL, `hasNotifyJjdq2nd` INTEGER NOT NULL, PRIMARY KEY(`jym`))";

    public final int kind;

    public DbMigration(int kind) {
        super(5 + kind, 6 + kind);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(CREATE_MESSAGES);
        database.execSQL(CREATE_COUPONS);
    }
}
