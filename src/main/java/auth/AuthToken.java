/*
 * Turns an authorization result Bundle into a token holding a user id, a user name, access and
 * refresh tokens, and an expiry in milliseconds.
 */
package auth;

import android.os.Bundle;

/**
 * 授权令牌信息。
 */
public final class AuthToken {
    public String uid;
    public String userName;
    public String accessToken;
    public String refreshToken;
    public long expiresAt;

    /**
     * 从 Bundle 中解析令牌信息；bundle 为 null 或解析出错时返回 null。
     * 有效期（秒）换算为毫秒，无法解析时保持为 0。
     */
    public static AuthToken fromBundle(Bundle bundle) {
        if (bundle != null) {
            try {
                AuthToken token = new AuthToken();
                token.uid = bundle.getString("uid");
                token.userName = bundle.getString("userName");
                token.accessToken = bundle.getString("access_token");
                token.refreshToken = bundle.getString("refresh_token");
                String expiresIn = bundle.getString("expires_in");

                try {
                    // expires_in arrives as a string of seconds and is multiplied by 1000, so
                    // "7200" gives 7200000. A missing or non-numeric value throws here, which
                    // leaves expiresAt at 0 and keeps the other fields.
                    token.expiresAt = Long.parseLong(expiresIn) * 1000L;
                } catch (Exception e) {
                    e.getMessage();
                }

                return token;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
