/*
 * Provides static SQLite helpers that report write-ahead logging as off and reject raw SQL.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteCompat {

    @JvmStatic
    fun isWriteAheadLoggingEnabled(db: SupportSQLiteDatabase?): Boolean {
        // db is ignored, null included.
        return false
    }

    // Not supported: always throws.
    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase?, sql: String, bindArgs: Array<Any?>?) {
        throw UnsupportedOperationException()
    }
}
