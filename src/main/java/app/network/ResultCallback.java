package app.network;

/** Told the signed-in user's info (a JSON reply) and when the user is to be reset. */
public interface ResultCallback {
    void handleUserInfo(String userInfo);

    void resetUser();
}
