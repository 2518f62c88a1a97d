/*
 * Declares the message table's writes, which take a whole MessageRecord, and two reads filtered by
 * the yhm column.
 */
package db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import messagebox.data.MessageRecord;

@Dao
public abstract class MessageRecordDao {
    /**
     * Insert returns the new row's id; update and delete return how many rows they changed.
     */
    @Insert
    public abstract long insert(MessageRecord record);

    @Update
    public abstract int update(MessageRecord record);

    /**
     * A null yhm passed to either read matches no row, since SQL's = is never true against NULL.
     */
    @Delete
    public abstract int delete(MessageRecord record);

    /** Unread messages of one user. */
    @Query("SELECT COUNT(*) FROM XXHZBEntity WHERE yhm = ? AND isRead = 0")
    public abstract int countByYhm(String yhm);

    /** All messages of one user, newest first. */
    @Query("SELECT * FROM XXHZBEntity WHERE yhm = ? ORDER BY xxjsrqsj DESC")
    public abstract List<MessageRecord> getByYhm(String yhm);
}
