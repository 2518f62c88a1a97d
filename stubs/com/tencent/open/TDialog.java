// Stand-in for the Tencent QQ connect SDK: the SDK's dialog type (the app only reads its window).
package com.tencent.open;

import android.app.Dialog;
import android.content.Context;

public class TDialog extends Dialog {
    public TDialog(Context context) {
        super(context);
    }
}
