package q71server;

import java.io.IOException;

/**
 * Phone login (q71_sjh the phone number, q71_yzm the SMS code): when the code is the one last
 * issued for that phone, the code is used up and the phone's user (named yhsj_<phone>_01) is
 * found or made and signed in; the reply carries q71_yhm, q71_actoken and q71_rftoken. Any other
 * code is refused.
 */
final class PhoneLoginEndpoint extends Endpoint {
    PhoneLoginEndpoint() {
        super("/tongyong/wxdldxyzyw/yanzhengyzm");
    }

    @Override
    protected void handle(Call call) throws IOException {
        String phone = call.field("q71_sjh");
        String code = call.field("q71_yzm");
        if (phone.isEmpty() || code.isEmpty() || !Q71Server.smsCodes.remove(phone, code)) {
            call.reply("-1", "fail");
            return;
        }
        Q71Server.User user = Q71Server.signIn("yhsj_" + phone + "_01");
        user.phone = phone;
        call.ok("q71_yhm", user.name, "q71_actoken", user.accessToken, "q71_rftoken", user.refreshToken);
    }
}
