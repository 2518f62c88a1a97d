package q71server;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * Sends an SMS code (q71_sjh the phone number): a new 6-digit code for that phone goes into
 * Q71Server.smsCodes, where the phone login checks it (no SMS leaves the machine).
 */
final class SmsCodeEndpoint extends Endpoint {
    private static final SecureRandom RANDOM = new SecureRandom();

    SmsCodeEndpoint() {
        super("/tongyong/wxdldxyzyw/huoquyzm");
    }

    @Override
    protected void handle(Call call) throws IOException {
        String phone = call.field("q71_sjh");
        if (phone.isEmpty()) {
            call.reply("-1", "fail");
            return;
        }
        Q71Server.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        call.ok();
    }
}
