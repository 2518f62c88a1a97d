package com.q71.q71lib.lib_servicelake_client.bean.request;

/**
 * The server's reply to a WeChat order: the fields of the WeChat PayReq (pkg is its packageValue).
 */
public class WXPayDQZFRequestBody {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String pkg;
    public String noncestr;
    public String timestamp;
    public String sign;
}
