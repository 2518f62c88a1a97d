package com.q71.q71lib.lib_servicelake_client.bean.response;

/**
 * The user info of a login reply: the user name and the two tokens that authenticated calls send
 * as Q71-Actoken and Q71-Rftoken.
 */
public class CAUserInfo extends Q71ResponseCode {

    private String q71_yhm;

    private String q71_actoken;

    private String q71_rftoken;

    public String getQ71_yhm() {
        return q71_yhm;
    }

    public String getQ71_actoken() {
        return q71_actoken;
    }

    public String getQ71_rftoken() {
        return q71_rftoken;
    }
}
