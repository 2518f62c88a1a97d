package q71server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The member price table (data/huiyuanjgb.json): per tier the list price, the sale price and the
 * member days, plus the discount shown. Also the server's own price of an order.
 */
final class PriceTableEndpoint extends Endpoint {
    /** Member days and sale price names of the month, quarter, half-year and year tiers. */
    private static final String[][] TIERS = {
            {"q71_am", "q71_pamd"}, {"q71_aq", "q71_paqd"}, {"q71_hy", "q71_phyd"}, {"q71_ay", "q71_payd"}};

    PriceTableEndpoint() {
        super("/tongyong/wxdldxyzyw/huoquhuiyuanjgb");
    }

    static JsonObject table() throws IOException {
        File file = new File(Q71Server.DATA, "huiyuanjgb.json");
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    @Override
    protected void handle(Call call) throws IOException {
        List<Object> members = new ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : table().entrySet()) {
            members.add(e.getKey());
            members.add(e.getValue().getAsString());
        }
        call.ok(members.toArray());
    }

    /**
     * The price of days member days with the coupon rule (null for none): the tier's sale price,
     * lowered by a discount ("ZKQ_8.5": 85 %) or full-reduction ("MJQ_50_10": 10 off from 50 on)
     * coupon, or 1 for a one-yuan trial coupon of exactly those days ("TYQ_7"). Null when no tier
     * or trial has those days.
     */
    static BigDecimal price(int days, String rule) throws IOException {
        String[] args = rule == null ? new String[]{""} : rule.trim().split("_");
        if ("TYQ".equals(args[0])) {
            return Integer.parseInt(args[1]) == days ? BigDecimal.ONE.setScale(2) : null;
        }
        JsonObject table = table();
        BigDecimal price = null;
        for (String[] tier : TIERS) {
            if (Integer.parseInt(table.get(tier[0]).getAsString()) == days) {
                price = new BigDecimal(table.get(tier[1]).getAsString()).setScale(2, RoundingMode.HALF_UP);
            }
        }
        if (price == null) {
            return null;
        }
        BigDecimal paid = price;
        if ("ZKQ".equals(args[0])) {
            paid = price.multiply(new BigDecimal(args[1])).multiply(BigDecimal.TEN)
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        } else if ("MJQ".equals(args[0]) && price.compareTo(new BigDecimal(args[1])) >= 0) {
            paid = price.subtract(new BigDecimal(args[2])).setScale(2, RoundingMode.HALF_UP);
        }
        return paid.signum() > 0 ? paid : price;
    }
}
