package app.vip;

import java.io.Serializable;

/**
 * The daily member record kept in store slot 1: the network time it was last kept for, how many
 * free member days were claimed and the date (yyyy-MM-dd, GMT+8) of the last claim.
 */
public final class DailyUsage implements Serializable {
    private static final long serialVersionUID = 1L;

    public long timestamp;
    public int claimCount;
    public String claimDate = "";

    public DailyUsage() {
    }
}
