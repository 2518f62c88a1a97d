// Stand-in for the Tencent QQ connect SDK: helper screen of QQ sign-in; it closes at once as cancelled, so no sign-in succeeds.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
