package app.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored coupon (table YHQBEntity): jym is its code, yhqlx its rule text (see
 * app.coupon.CouponParser), dqrq its expiry in ms; the two flags record whether the first and the
 * second "about to expire" notices were given.
 */
@Entity(tableName = "YHQBEntity")
public class CouponEntry {
    @PrimaryKey
    @NonNull
    public String jym = "";
    public String yhqlx;
    public long dqrq;
    public boolean hasNotifyJjdq1st;
    public boolean hasNotifyJjdq2nd;
}
