package app.sorting;

import java.util.Comparator;

import app.ads.RatioRecord;

/**
 * Order of the coupon rows in the pay dialog (kind 1): the lowest payable price first, then the
 * coupon that expires first. Rows without a price go last.
 */
public final class CouponComparator implements Comparator<RatioRecord> {
    public final int kind;

    public CouponComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(RatioRecord a, RatioRecord b) {
        if (a.ratio == null || b.ratio == null) {
            return a.ratio == null ? (b.ratio == null ? 0 : 1) : -1;
        }
        int byPrice = a.ratio.compareTo(b.ratio);
        if (byPrice != 0) {
            return byPrice;
        }
        return Long.compare(a.timestamp, b.timestamp);
    }
}
