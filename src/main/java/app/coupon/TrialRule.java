package app.coupon;

public final class TrialRule extends Coupon {
    /** Member days the one-yuan trial gives. */
    public int days;

    public TrialRule(String text) {
        super(text);
    }

    @Override
    public void parse() {
        days = Integer.parseInt(args()[0]);
    }
}
