package q71server;

import java.io.IOException;

/** Account deletion: the user the access token names is deleted with all its tokens. */
final class DeleteAccountEndpoint extends Endpoint {
    DeleteAccountEndpoint() {
        super("/tongyong/zhuxiaoyonghu");
    }

    @Override
    protected void handle(Call call) throws IOException {
        Q71Server.User user = call.user();
        if (user == null) {
            call.signedOut();
            return;
        }
        Q71Server.deleteUser(user.name);
        call.ok();
    }
}
