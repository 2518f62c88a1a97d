package com.q71.q71lib.lib_servicelake_client.bean.response;

/**
 * The envelope of every reply: code "0" with status "success" means the call went through.
 */
public class Q71ResponseCode {

    private String code;

    private String status;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
