package app.member;

import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCodeHYJGB;

/**
 * Receives the member price table reply: the parsed table, or a failure (no reply, bad reply).
 */
public interface MemberPriceLoader {
    void onLoaded(Q71ResponseCodeHYJGB table);

    void onFailed();
}
