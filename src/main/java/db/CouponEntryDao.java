/*
 * Declares the two coupon-table queries: every row as CouponEntry objects, and the row count.
 */
package db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.ArrayList;

import app.db.CouponEntry;

@Dao
public abstract class CouponEntryDao {
    @Query("SELECT * FROM YHQBEntity")
    public abstract ArrayList<CouponEntry> getAll();

    @Query("SELECT COUNT(*) FROM YHQBEntity")
    public abstract int count();
}
