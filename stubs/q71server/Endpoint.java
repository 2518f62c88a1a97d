package q71server;

import java.io.IOException;

/** One path of the replacement server (see Q71Server.ENDPOINTS). */
public abstract class Endpoint {
    /** Path after the server address, e.g. /tongyong/zhuxiaoyonghu. */
    final String path;

    protected Endpoint(String path) {
        this.path = path;
    }

    /** Does the endpoint's work and answers through call. */
    protected abstract void handle(Call call) throws IOException;
}
