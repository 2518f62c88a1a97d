package com.q71.q71lib.lib_servicelake_client.bean.request;

import android.content.Context;

/**
 * Body of the member price table request; the request carries no values of its own.
 */
public class RequestBodyHQHYJGB {

    public RequestBodyHQHYJGB(Context context) {
    }
}
