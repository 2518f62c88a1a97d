// Stand-in for the Tencent QQ connect SDK: sign-in callback screen the manifest check names; it closes at once as cancelled, so no sign-in succeeds.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
