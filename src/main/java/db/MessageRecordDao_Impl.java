/*
 * Implements the message DAO on one RoomDatabase. The three writes each hand the record to an
 * adapter inside a transaction. The two reads bind the user name, run the query and map each
 * cursor row onto a MessageRecord. Every method first asserts that it is not inside a suspending
 * transaction, and the reads close the cursor and release the pooled statement in a finally block,
 * so neither leaks when mapping throws.
 */
package db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.configdb.ConfigGlobalInsertAdapter;
import app.configdb.ConfigGlobalUpdateAdapter;
import messagebox.data.MessageRecord;

/**
 * Writes go through the shared adapters: insert type 2, delete type 2 and update type 3 are the
 * XXHZBEntity statements.
 */
public final class MessageRecordDao_Impl extends MessageRecordDao {
    private final RoomDatabase __db;
    private final ConfigGlobalInsertAdapter __insertionAdapter;
    /**
     * Deletion and update use the same adapter class and differ only by the type number passed in.
     */
    private final ConfigGlobalUpdateAdapter __deletionAdapter;
    private final ConfigGlobalUpdateAdapter __updateAdapter;

    public MessageRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new ConfigGlobalInsertAdapter(__db, 2);
        this.__deletionAdapter = new ConfigGlobalUpdateAdapter(__db, 2);
        this.__updateAdapter = new ConfigGlobalUpdateAdapter(__db, 3);
    }

    @Override
    public long insert(MessageRecord record) {
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing: if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
        // exception leaves.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapter.insertAndReturnId(record);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(MessageRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's result is kept in a local, so the transaction can be marked successful
            // before it is returned.
            int _total = __updateAdapter.handle(record);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(MessageRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This uses the same commit-or-roll-back pattern as insert and update, with the
            // deletion adapter.
            int _total = __deletionAdapter.handle(record);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countByYhm(String yhm) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM XXHZBEntity WHERE yhm = ? AND isRead = 0", 1);
        // Argument indices are 1-based. A null user name is bound as NULL, and because yhm = NULL
        // is never true in SQL, the count is 0.
        if (yhm == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, yhm);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only rows with isRead stored as 0 are counted; for example, three messages for the
            // user with one of them read gives 2.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MessageRecord> getByYhm(String yhm) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM XXHZBEntity WHERE yhm = ? ORDER BY xxjsrqsj DESC", 1);
        // As in countByYhm, a null name matches nothing and yields an empty list.
        if (yhm == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, yhm);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfXxbh = CursorUtil.getColumnIndexOrThrow(_cursor, "xxbh");
            final int _cursorIndexOfYhm = CursorUtil.getColumnIndexOrThrow(_cursor, "yhm");
            final int _cursorIndexOfXxjsrqsj = CursorUtil.getColumnIndexOrThrow(_cursor, "xxjsrqsj");
            final int _cursorIndexOfXxbt = CursorUtil.getColumnIndexOrThrow(_cursor, "xxbt");
            final int _cursorIndexOfXxnr = CursorUtil.getColumnIndexOrThrow(_cursor, "xxnr");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            // Rows arrive newest first by xxjsrqsj, and the list keeps that order.
            final List<MessageRecord> _result = new ArrayList<MessageRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageRecord _item = new MessageRecord();
                // xxbh is the NOT NULL primary key, and xxjsrqsj and isRead are NOT NULL, so they
                // are read directly; the three nullable text columns are checked first.
                _item.xxbh = _cursor.getString(_cursorIndexOfXxbh);
                _item.yhm = _cursor.isNull(_cursorIndexOfYhm) ? null : _cursor.getString(_cursorIndexOfYhm);
                _item.xxjsrqsj = _cursor.getLong(_cursorIndexOfXxjsrqsj);
                _item.xxbt = _cursor.isNull(_cursorIndexOfXxbt) ? null : _cursor.getString(_cursorIndexOfXxbt);
                _item.xxnr = _cursor.isNull(_cursorIndexOfXxnr) ? null : _cursor.getString(_cursorIndexOfXxnr);
                // Any nonzero stored value reads as read.
                _item.isRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
