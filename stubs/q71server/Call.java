package q71server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the replacement server: the form fields, the q71mcj JSON, the tokens, the signed-in
 * user they name, and the answers (the app's envelope: code "0" with status "success" when done).
 */
public final class Call {
    /** Code of a reply whose tokens name no user (signed out). */
    public static final String CODE_SIGNED_OUT = "-678100";

    public final HttpExchange exchange;
    /** The form fields of a POST (empty for a GET). */
    public final Map<String, String> form = new HashMap<>();

    private Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static void serve(Endpoint endpoint, HttpExchange exchange) throws IOException {
        try {
            endpoint.handle(new Call(exchange));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The q71mcj field as a JSON object (empty when the request has none). */
    public JsonObject json() {
        String text = form.get("q71mcj");
        return text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** A string member of the q71mcj JSON, "" when absent. */
    public String field(String name) {
        JsonObject json = json();
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    public String accessToken() {
        return header("Q71-Actoken");
    }

    public String refreshToken() {
        return header("Q71-Rftoken");
    }

    private String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The user the access token belongs to, or null. */
    public Q71Server.User user() {
        String name = Q71Server.accessTokens.get(accessToken());
        return name == null ? null : Q71Server.users.get(name);
    }

    /** Answers code "0"/"success" with the given extra members (name, value pairs). */
    public void ok(Object... members) throws IOException {
        reply("0", "success", members);
    }

    /** Answers the given code and status with the given extra members (name, value pairs). */
    public void reply(String code, String status, Object... members) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("status", status);
        for (int i = 0; i + 1 < members.length; i += 2) {
            body.put((String) members[i], members[i + 1]);
        }
        send(200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the signed-out code. */
    public void signedOut() throws IOException {
        reply(CODE_SIGNED_OUT, "fail");
    }

    public void send(int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
