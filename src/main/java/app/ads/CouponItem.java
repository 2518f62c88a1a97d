package app.ads;

/**
 * One row of the VIP tier list: prices, member days, price per day, discount (percent), whether it
 * is a stored trial coupon, and that coupon's code ("" for a tier row).
 */
public final class CouponItem {
    public final float listPrice;
    public final float price;
    public final int days;
    public final float unitPrice;
    public final int discount;
    public final boolean trial;
    public final String couponCode;

    public CouponItem(float listPrice, float price, int days, float unitPrice, int discount,
            boolean trial, String couponCode) {
        this.listPrice = listPrice;
        this.price = price;
        this.days = days;
        this.unitPrice = unitPrice;
        this.discount = discount;
        this.trial = trial;
        this.couponCode = couponCode;
    }
}
