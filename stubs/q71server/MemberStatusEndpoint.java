package q71server;

import java.io.IOException;

/**
 * Member status of the signed-in user, as the server holds it: q71_sfhy "1" (member) or "0", and
 * q71_hydqsj the end of the membership (epoch ms, as a string).
 */
final class MemberStatusEndpoint extends Endpoint {
    MemberStatusEndpoint() {
        super("/tongyong/wxdldxyzyw/huoquyonghuxinxi");
    }

    @Override
    protected void handle(Call call) throws IOException {
        Q71Server.User user = call.user();
        if (user == null) {
            call.signedOut();
            return;
        }
        call.ok("q71_sfhy", user.member, "q71_hydqsj", String.valueOf(user.memberEnd));
    }
}
