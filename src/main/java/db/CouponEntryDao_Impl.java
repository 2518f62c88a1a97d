/*
 * Runs the coupon table's two queries against the RoomDatabase passed in. Each query acquires a
 * pooled statement, checks that it is not inside a suspending transaction, reads a cursor and
 * turns it into the result. It then closes the cursor and releases the statement, even when
 * reading throws.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import app.db.CouponEntry;

public final class CouponEntryDao_Impl extends CouponEntryDao {
    private final RoomDatabase __db;

    public CouponEntryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ArrayList<CouponEntry> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM YHQBEntity", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfJym = CursorUtil.getColumnIndexOrThrow(_cursor, "jym");
            final int _cursorIndexOfYhqlx = CursorUtil.getColumnIndexOrThrow(_cursor, "yhqlx");
            final int _cursorIndexOfDqrq = CursorUtil.getColumnIndexOrThrow(_cursor, "dqrq");
            final int _cursorIndexOfHasNotifyJjdq1st = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNotifyJjdq1st");
            final int _cursorIndexOfHasNotifyJjdq2nd = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNotifyJjdq2nd");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            final ArrayList<CouponEntry> _result = new ArrayList<CouponEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CouponEntry _item = new CouponEntry();
                // jym and the numeric columns are read with no null check, as the table declares
                // them NOT NULL; only yhqlx may be null.
                _item.jym = _cursor.getString(_cursorIndexOfJym);
                _item.yhqlx = _cursor.isNull(_cursorIndexOfYhqlx) ? null : _cursor.getString(_cursorIndexOfYhqlx);
                _item.dqrq = _cursor.getLong(_cursorIndexOfDqrq);
                // A stored 0 reads as false and any other integer, such as 2, reads as true.
                _item.hasNotifyJjdq1st = _cursor.getInt(_cursorIndexOfHasNotifyJjdq1st) != 0;
                _item.hasNotifyJjdq2nd = _cursor.getInt(_cursorIndexOfHasNotifyJjdq2nd) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM YHQBEntity", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always yields one row; the 0 fallback covers a cursor with none.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
