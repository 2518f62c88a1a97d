package com.q71.q71lib.lib_servicelake_client.bean.request;

import android.content.Context;

/**
 * Body of a feedback message: q71_yhm the signed-in user name ("" when signed out), q71_fklx the
 * feedback category, q71_fknr the feedback text with its report.
 */
public class RequestBodyYiJianFanKui {

    private String q71_yhm;

    private String q71_fklx;

    private String q71_fknr;

    public RequestBodyYiJianFanKui(Context context, String q71_yhm, String q71_fklx, String q71_fknr) {
        this.q71_yhm = q71_yhm;
        this.q71_fklx = q71_fklx;
        this.q71_fknr = q71_fknr;
    }

    public String getQ71_yhm() {
        return q71_yhm;
    }

    public String getQ71_fklx() {
        return q71_fklx;
    }

    public String getQ71_fknr() {
        return q71_fknr;
    }
}
