package app.coupon;

/**
 * Reads a coupon rule text: "ZKQ_<discount>" is a discount coupon (8.5 means 8.5折, that is 85%
 * of the price), "MJQ_<threshold>_<reduction>" a full-reduction coupon (spend at least threshold,
 * get reduction off) and "TYQ_<days>" a one-yuan trial of days days. Any other text gives null.
 */
public final class CouponParser {
    private CouponParser() {
    }

    public static Coupon parse(String text) {
        Coupon coupon;
        String type = text.trim().split("_")[0];
        switch (type) {
            case "ZKQ":
                coupon = new DiscountRule(text);
                break;
            case "MJQ":
                coupon = new FullReductionCoupon(text);
                break;
            case "TYQ":
                coupon = new TrialRule(text);
                break;
            default:
                return null;
        }
        // A text whose numbers don't read throws here, before the coupon is used.
        coupon.parse();
        return coupon;
    }
}
