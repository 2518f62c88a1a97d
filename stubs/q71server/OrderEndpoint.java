package q71server;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A member order paid by Alipay or WeChat (q71mcj: q71_dgts member days, q71_yhqjym the coupon code
 * or "", q71_dgjg the price the app shows, q71_ip). The server works the price out itself from its
 * price table and the coupons the user holds (a coupon that does not lower the price is not used),
 * keeps the order in Q71Server.orders, unpaid, and answers what the pay app needs: the PayReq
 * fields for WeChat, the order string (orderInfo) for Alipay. No payment is made: only
 * Q71Server.markPaid marks an order paid.
 */
final class OrderEndpoint extends Endpoint {
    private static int next;
    private final String pay;

    OrderEndpoint(String pay) {
        super("/tongyong/dinggouhuiyuan/" + pay + "/dinggou");
        this.pay = pay;
    }

    @Override
    protected void handle(Call call) throws IOException {
        Q71Server.User user = call.user();
        if (user == null) {
            call.signedOut();
            return;
        }
        int days;
        try {
            days = Integer.parseInt(call.field("q71_dgts"));
        } catch (NumberFormatException e) {
            call.reply("1", "fail");
            return;
        }
        String code = call.field("q71_yhqjym");
        String rule = user.coupons.get(code);
        BigDecimal price = PriceTableEndpoint.price(days, rule);
        BigDecimal full = PriceTableEndpoint.price(days, null);
        if (price == null) {
            call.reply("1", "fail");
            return;
        }
        if (rule == null || full != null && price.compareTo(full) == 0) {
            code = "";
        }
        Map<String, String> order = new LinkedHashMap<>();
        synchronized (OrderEndpoint.class) {
            order.put("id", "Q71DD" + (++next));
        }
        order.put("user", user.name);
        order.put("pay", pay);
        order.put("days", String.valueOf(days));
        order.put("price", price.toPlainString());
        order.put("coupon", code);
        order.put("appPrice", call.field("q71_dgjg"));
        order.put("ip", call.field("q71_ip"));
        order.put("paid", "0");
        Q71Server.orders.add(order);
        if ("weixin".equals(pay)) {
            call.ok("appid", "q71-stand-in", "partnerid", "q71-stand-in", "prepayid", order.get("id"),
                    "pkg", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000L), "sign", "unsigned");
        } else {
            call.ok("orderInfo", "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("price")
                    + "&subject=member&sign=unsigned");
        }
    }
}
