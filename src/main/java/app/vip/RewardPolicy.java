package app.vip;

import com.q71.q71camera.q71_main.VIPAty;

/**
 * What a watched reward video may ask the server for: one free member day, once a day, and only
 * while the day is known from network time.
 */
public final class RewardPolicy {

    private RewardPolicy() {
    }

    public static int amountFor(VIPAty activity) {
        return activity.hasRecord() && activity.canClaim() ? 1 : 0;
    }
}
