package app.ads;

/**
 * The member price table as the VIP page shows it, one row per tier: cash = month, discount =
 * quarter, full = half year, trial = year. Value is the list price, Amount the sale price, Count
 * the member days; percentScale is the discount shown. Built from the server's price table reply.
 */
public final class CouponSummary {
    public final float cashValue;
    public final float discountValue;
    public final float fullValue;
    public final float trialValue;
    public final float percentScale;
    public final float cashAmount;
    public final float discountAmount;
    public final float fullAmount;
    public final float trialAmount;
    public final int cashCount;
    public final int discountCount;
    public final int fullCount;
    public final int trialCount;

    public CouponSummary(float cashValue, float discountValue, float fullValue, float trialValue,
            float percentScale, float cashAmount, float discountAmount, float fullAmount,
            float trialAmount, int cashCount, int discountCount, int fullCount, int trialCount) {
        this.cashValue = cashValue;
        this.discountValue = discountValue;
        this.fullValue = fullValue;
        this.trialValue = trialValue;
        this.percentScale = percentScale;
        this.cashAmount = cashAmount;
        this.discountAmount = discountAmount;
        this.fullAmount = fullAmount;
        this.trialAmount = trialAmount;
        this.cashCount = cashCount;
        this.discountCount = discountCount;
        this.fullCount = fullCount;
        this.trialCount = trialCount;
    }
}
