package app.coupon;

public final class FullReductionCoupon extends Coupon {
    /** The lowest price the coupon applies to. */
    public float threshold;
    /** The amount taken off. */
    public float reduction;

    public FullReductionCoupon(String text) {
        super(text);
    }

    @Override
    public void parse() {
        String[] args = args();
        threshold = Float.parseFloat(args[0]);
        reduction = Float.parseFloat(args[1]);
    }
}
