package recycle;

/** An item kept in a small pool (at most 10) and handed out again instead of a new one. */
public final class ReusableItem {
}
