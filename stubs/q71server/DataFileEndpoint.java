package q71server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A start-up request answered with the JSON of one data file: the latest version
 * (data/zuixinbanben.json: versionCode, versionName, updateUrl) and the splash ratio
 * (data/kaipingbili.json: gdtRatio, kslmRatio, csjRatio). An updateUrl written as a path names a file of
 * this server (UpdatePackageEndpoint), so it is answered with this server's address in front.
 * The tree names no path for either request: both (in app.dialog.ActivityHandler) are chosen here.
 */
final class DataFileEndpoint extends Endpoint {
    private final String file;

    DataFileEndpoint(String path, String file) {
        super(path);
        this.file = file;
    }

    @Override
    protected void handle(Call call) throws IOException {
        File data = new File(Q71Server.DATA, file);
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (json.has("updateUrl") && json.get("updateUrl").getAsString().startsWith("/")) {
            json.addProperty("updateUrl", "http://127.0.0.1:" + call.exchange.getLocalAddress().getPort()
                    + json.get("updateUrl").getAsString());
        }
        call.send(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
