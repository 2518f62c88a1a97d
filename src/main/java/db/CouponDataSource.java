/*
 * Reads every stored coupon row in one call, through the options database singleton for the given
 * context and its second DAO.
 */
package db;

import android.content.Context;

import java.util.ArrayList;

import app.db.CouponEntry;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

/**
 * The stored coupons, read through the options database.
 */
public final class CouponDataSource {
    private CouponDataSource() {
    }

    public static ArrayList<CouponEntry> load(Context context) {
        return Q71OptionsDB.getInstance(context).getSecondDao().getAll();
    }
}
