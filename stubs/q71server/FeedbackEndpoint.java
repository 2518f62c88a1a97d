/*
 * Answers success after storing the three fields, whatever their values.
 */
package q71server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Feedback (q71_yhm user, q71_fklx category, q71_fknr text): stored in Q71Server.feedback. */
final class FeedbackEndpoint extends Endpoint {
    FeedbackEndpoint() {
        super("/tongyong/wxdldxyzyw/yijianfankui");
    }

    @Override
    protected void handle(Call call) throws IOException {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("q71_yhm", call.field("q71_yhm"));
        item.put("q71_fklx", call.field("q71_fklx"));
        item.put("q71_fknr", call.field("q71_fknr"));
        Q71Server.feedback.add(item);
        call.ok();
    }
}
