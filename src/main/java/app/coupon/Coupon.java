package app.coupon;

/**
 * A stored coupon's rule, kept as its text (CouponEntry.yhqlx). parse() reads the numbers out of
 * the text into the subclass's fields; it may be called any number of times.
 */
public abstract class Coupon {
    public final String text;

    protected Coupon(String text) {
        this.text = text;
    }

    public abstract void parse();

    /** The numbers after the type, e.g. "MJQ_100_20" gives ["100", "20"]. */
    protected final String[] args() {
        String[] parts = text.trim().split("_");
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        return args;
    }
}
