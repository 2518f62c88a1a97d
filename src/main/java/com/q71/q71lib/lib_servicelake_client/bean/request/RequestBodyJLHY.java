package com.q71.q71lib.lib_servicelake_client.bean.request;

/**
 * Body of the member reward after a watched reward video: q71_jlsl the amount the reward asks
 * for, as a decimal string. The server decides what it grants.
 */
public class RequestBodyJLHY {

    private String q71_jlsl;

    public RequestBodyJLHY(String q71_jlsl) {
        this.q71_jlsl = q71_jlsl;
    }

    public String getQ71_jlsl() {
        return q71_jlsl;
    }
}
