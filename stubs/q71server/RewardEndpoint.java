package q71server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The member reward of a watched reward video (q71mcj: q71_jlsl, the days asked for): the server
 * grants at most one member day per user and day (GMT+8); a second ask on the same day fails.
 */
final class RewardEndpoint extends Endpoint {
    RewardEndpoint() {
        super("/tongyong/jilihuiyuan");
    }

    @Override
    protected void handle(Call call) throws IOException {
        Q71Server.User user = call.user();
        if (user == null) {
            call.signedOut();
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String today = format.format(new Date());
        int days;
        try {
            days = Integer.parseInt(call.field("q71_jlsl"));
        } catch (NumberFormatException e) {
            days = 0;
        }
        if (days != 1 || today.equals(user.lastReward)) {
            call.reply("1", "fail");
            return;
        }
        user.lastReward = today;
        Q71Server.addMemberDays(user, days);
        call.ok();
    }
}
