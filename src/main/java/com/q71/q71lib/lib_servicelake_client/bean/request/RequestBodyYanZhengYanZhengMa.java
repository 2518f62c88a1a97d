package com.q71.q71lib.lib_servicelake_client.bean.request;

import android.content.Context;

/**
 * Body of the phone login: q71_sjh the phone number, q71_yzm the SMS code to check.
 */
public class RequestBodyYanZhengYanZhengMa {

    private String q71_sjh;

    private String q71_yzm;

    public RequestBodyYanZhengYanZhengMa(Context context, String q71_sjh, String q71_yzm) {
        this.q71_sjh = q71_sjh;
        this.q71_yzm = q71_yzm;
    }

    public String getQ71_sjh() {
        return q71_sjh;
    }

    public String getQ71_yzm() {
        return q71_yzm;
    }
}
