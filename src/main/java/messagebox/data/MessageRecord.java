package messagebox.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

/**
 * One message of the local message box (table XXHZBEntity): xxbh is the message number, yhm the
 * user it belongs to, xxjsrqsj the time in ms, xxbt the title, xxnr the text.
 */
@Entity(tableName = "XXHZBEntity")
public class MessageRecord {
    @PrimaryKey
    @NonNull
    public String xxbh;
    public String yhm;
    public long xxjsrqsj;
    public String xxbt;
    public String xxnr;
    public boolean isRead;

    public MessageRecord() {
        this.xxbh = UUID.randomUUID().toString();
    }

    /**
     * A new, unread message with a fresh random number.
     */
    public MessageRecord(String yhm, String xxbt, String xxnr, long xxjsrqsj) {
        this();
        this.yhm = yhm;
        this.xxbt = xxbt;
        this.xxnr = xxnr;
        this.xxjsrqsj = xxjsrqsj;
        this.isRead = false;
    }
}
