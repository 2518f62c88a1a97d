package com.q71.q71lib.lib_servicelake_client.bean.request;

import android.content.Context;

/**
 * Body of a third-party login: q71_category the provider (WX, QQ, ZFB, XLWB), q71_oid the user id
 * the provider gave (or a fixed placeholder), q71_tk the provider's code or token.
 */
public class RequestBodyDSFDL {

    private String q71_category = "";

    private String q71_oid = "";

    private String q71_tk = "";

    public RequestBodyDSFDL(Context context) {
    }

    public String getQ71_category() {
        return q71_category;
    }

    public void setQ71_category(String q71_category) {
        this.q71_category = q71_category;
    }

    public String getQ71_oid() {
        return q71_oid;
    }

    public void setQ71_oid(String q71_oid) {
        this.q71_oid = q71_oid;
    }

    public String getQ71_tk() {
        return q71_tk;
    }

    public void setQ71_tk(String q71_tk) {
        this.q71_tk = q71_tk;
    }
}
