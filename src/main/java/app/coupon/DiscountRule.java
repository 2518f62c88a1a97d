package app.coupon;

public final class DiscountRule extends Coupon {
    /** In 折: 8.5 means the price times 0.85. */
    public float discount;

    public DiscountRule(String text) {
        super(text);
    }

    @Override
    public void parse() {
        discount = Float.parseFloat(args()[0]);
    }
}
