package q71server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Download of an update package: GET /download/NAME answers the bytes of data/download/NAME (the
 * address an update check's updateUrl names), 404 when there is no such file.
 */
final class UpdatePackageEndpoint extends Endpoint {
    UpdatePackageEndpoint() {
        super("/download/");
    }

    @Override
    protected void handle(Call call) throws IOException {
        String name = call.exchange.getRequestURI().getPath().substring(path.length());
        File file = new File(new File(Q71Server.DATA, "download"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            call.send(404, "text/plain", new byte[0]);
            return;
        }
        call.send(200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }
}
