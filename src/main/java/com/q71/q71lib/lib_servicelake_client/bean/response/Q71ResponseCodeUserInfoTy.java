package com.q71.q71lib.lib_servicelake_client.bean.response;

/**
 * Reply of the member status call: besides the envelope, q71_sfhy "1" when the user is a member
 * and q71_hydqsj the end of the membership (epoch milliseconds, as a string).
 */
public class Q71ResponseCodeUserInfoTy extends Q71ResponseCode {

    private String q71_sfhy;

    private String q71_hydqsj;

    public String getQ71_sfhy() {
        return q71_sfhy;
    }

    public String getQ71_hydqsj() {
        return q71_hydqsj;
    }
}
