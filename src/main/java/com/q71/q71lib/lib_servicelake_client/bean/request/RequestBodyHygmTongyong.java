package com.q71.q71lib.lib_servicelake_client.bean.request;

import android.content.Context;

/**
 * Body of a member order (sent as JSON in the form field q71mcj): q71_dgjg the price, q71_dgts the
 * member days, q71_yhqjym the code of the coupon used ("" for none), q71_ip the device address
 * (WeChat orders only).
 */
public class RequestBodyHygmTongyong {

    private String q71_dgjg = "";

    private String q71_dgts = "";

    private String q71_yhqjym = "";

    private String q71_ip = "";

    public RequestBodyHygmTongyong(Context context) {
    }

    public String getQ71_dgjg() {
        return q71_dgjg;
    }

    public void setQ71_dgjg(String q71_dgjg) {
        this.q71_dgjg = q71_dgjg;
    }

    public String getQ71_dgts() {
        return q71_dgts;
    }

    public void setQ71_dgts(String q71_dgts) {
        this.q71_dgts = q71_dgts;
    }

    public String getQ71_yhqjym() {
        return q71_yhqjym;
    }

    public void setQ71_yhqjym(String q71_yhqjym) {
        this.q71_yhqjym = q71_yhqjym;
    }

    public String getQ71_ip() {
        return q71_ip;
    }

    public void setQ71_ip(String q71_ip) {
        this.q71_ip = q71_ip;
    }
}
