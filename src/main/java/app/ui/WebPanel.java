package app.ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/** One page of an in-app pay page, shown in a WebContainer. */
public class WebPanel extends WebView {
    public WebPanel(Context context) {
        super(context);
    }

    /** Its hide animation has ended: the page stays in its container, out of sight. */
    public void onHidden() {
        setVisibility(View.GONE);
    }
}
