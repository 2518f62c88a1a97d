package q71server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Third-party sign-in (q71_category WX, QQ, XLWB or ZFB; q71_oid; q71_tk the provider's code or
 * token): kept in Q71Server.thirdPartySignIns. This server holds no provider keys, so it can check
 * no provider's code or token with the provider: every such sign-in is refused and nobody is
 * signed in.
 */
final class ThirdPartyLoginEndpoint extends Endpoint {
    ThirdPartyLoginEndpoint() {
        super("/tongyong/wxdldxyzyw/dsfdl");
    }

    @Override
    protected void handle(Call call) throws IOException {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("q71_category", call.field("q71_category"));
        item.put("q71_oid", call.field("q71_oid"));
        item.put("q71_tk", call.field("q71_tk"));
        Q71Server.thirdPartySignIns.add(item);
        call.reply("-1", "fail");
    }
}
