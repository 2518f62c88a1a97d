// Stand-in for the expandable-layout widget library (not served by Maven Central): a FrameLayout
// that opens and closes its content by showing or hiding itself.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean open;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        open = !open;
        setVisibility(open ? VISIBLE : GONE);
    }
}
