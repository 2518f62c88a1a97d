/*
 * Carries a QQ openid and access token, which Gson maps to and from the JSON keys openid and
 * access_token through the two private fields.
 */
package com.q71.q71lib.lib_servicelake_client.bean.dsf_login;

import com.google.gson.annotations.SerializedName;

public class QQLoginData {

    @SerializedName("openid")
    private String qOid;

    @SerializedName("access_token")
    private String qTk;

    public QQLoginData(String qOid, String qTk) {
        this.qOid = qOid;
        this.qTk = qTk;
    }

    public String getqOid() {
        return qOid;
    }

    public String getqTk() {
        return qTk;
    }

    public void setqOid(String qOid) {
        this.qOid = qOid;
    }

    public void setqTk(String qTk) {
        this.qTk = qTk;
    }

}
