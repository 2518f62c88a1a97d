package app.ui;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.analytics.AnalyticsHost;

/** Host of an in-app pay page; url holds the analytics context of the page's call. */
public class WebContainer extends FrameLayout {
    public AnalyticsHost url;
    /** True while a page panel's show or hide animation runs. */
    public boolean animating;
    public final PageTracker tracker = new PageTracker();

    public WebContainer(Context context) {
        super(context);
    }

    /** The tags of the pages closed in this container, oldest first. */
    public static final class PageTracker {
        public final ArrayList<String> closed = new ArrayList<>();

        public void track(String tag) {
            closed.add(tag);
        }
    }
}
