package q71server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app maker's back-end: a loopback HTTP server (JDK com.sun.net.httpserver) that
 * answers the app's form POSTs (one field q71mcj holding JSON, tokens in the Q71-Actoken /
 * Q71-Rftoken headers) under the paths the code writes after https://203.0.113.10:15933. It keeps its
 * state in memory (users, tokens, SMS codes, feedback, orders) and reads its data files from
 * stubs/q71server/data/ (paths relative to the project folder, the tests' working folder).
 *
 * start() starts it once and sets the system property q71.server, which app.net.AppUtils.serverUrl
 * puts in place of the fixed address. Each endpoint is its own small class; to add one, write a
 * subclass of Endpoint and add one line to ENDPOINTS.
 */
public final class Q71Server {
    /** Every endpoint the server answers; one line each. */
    static final Endpoint[] ENDPOINTS = {
            new FeedbackEndpoint(),
            new DeleteAccountEndpoint(),
            new UpdatePackageEndpoint(),
            new WallpaperEndpoint(),
            new MemberStatusEndpoint(),
            new PriceTableEndpoint(),
            new OrderEndpoint("alipay"),
            new OrderEndpoint("weixin"),
            new RewardEndpoint(),
            new SmsCodeEndpoint(),
            new PhoneLoginEndpoint(),
            new ThirdPartyLoginEndpoint(),
            new DataFileEndpoint("/tongyong/huoquzuixinbanben", "zuixinbanben.json"),
            new DataFileEndpoint("/tongyong/huoqukaipingbili", "kaipingbili.json"),
    };

    /** Folder of the data files. */
    public static final File DATA = new File("stubs/q71server/data");

    /** Users by user name (q71_yhm). */
    public static final Map<String, User> users = new ConcurrentHashMap<>();
    /** Access token (Q71-Actoken) -> user name. */
    public static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** Refresh token (Q71-Rftoken) -> user name. */
    public static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Phone number -> the SMS code last sent to it. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Every feedback received, oldest first. */
    public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    /** Every order made, oldest first. */
    public static final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
    /** Every third-party sign-in asked for (q71_category, q71_oid, q71_tk), oldest first; all refused. */
    public static final List<Map<String, String>> thirdPartySignIns = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;
    private static String base;

    private Q71Server() {
    }

    /** Starts the server once (per class loader) and returns its base address, also set as q71.server. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("replacement server did not start", e);
            }
            for (Endpoint endpoint : ENDPOINTS) {
                server.createContext(endpoint.path, exchange -> Call.serve(endpoint, exchange));
            }
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "q71server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("q71.server", base);
        return base;
    }

    /** Adds a user and gives it a fresh pair of tokens (what a sign-in does); returns the user. */
    public static User signIn(String name) {
        User user = users.computeIfAbsent(name, User::new);
        user.accessToken = "at-" + java.util.UUID.randomUUID();
        user.refreshToken = "rt-" + java.util.UUID.randomUUID();
        accessTokens.put(user.accessToken, name);
        refreshTokens.put(user.refreshToken, name);
        return user;
    }

    /**
     * Marks an unpaid order paid (what the pay provider's notice does at a real server; here only a
     * test calls it): the user gets the order's member days and loses the coupon used. False when
     * there is no such unpaid order.
     */
    public static boolean markPaid(String orderId) {
        synchronized (orders) {
            for (Map<String, String> order : orders) {
                if (order.get("id").equals(orderId) && "0".equals(order.get("paid"))) {
                    order.put("paid", "1");
                    User user = users.get(order.get("user"));
                    user.coupons.remove(order.get("coupon"));
                    addMemberDays(user, Integer.parseInt(order.get("days")));
                    return true;
                }
            }
        }
        return false;
    }

    /** Makes the user a member for days more days (from now, or from a running membership's end). */
    static synchronized void addMemberDays(User user, int days) {
        long now = System.currentTimeMillis();
        long from = "1".equals(user.member) && user.memberEnd > now ? user.memberEnd : now;
        user.memberEnd = from + days * 86_400_000L;
        user.member = "1";
    }

    /** Removes the user and every token it holds. */
    public static void deleteUser(String name) {
        users.remove(name);
        accessTokens.values().removeIf(name::equals);
        refreshTokens.values().removeIf(name::equals);
    }

    /** One account on the server. */
    public static final class User {
        public final String name;
        public String phone = "";
        public String accessToken;
        public String refreshToken;
        /** Member ("1") or not ("0"), and the end of membership (epoch ms). */
        public String member = "0";
        public long memberEnd;
        /** Coupons the user holds: code (q71_yhqjym) -> rule text ("ZKQ_8.5", "MJQ_50_10", "TYQ_7"). */
        public final Map<String, String> coupons = new ConcurrentHashMap<>();
        /** Day (yyyy-MM-dd, GMT+8) of the last reward-video member day, "" before the first. */
        public String lastReward = "";

        public User(String name) {
            this.name = name;
        }
    }
}
