package ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change callback of the filter pager screen: kind picks the job, target is the screen.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {

    public final Object target;
    public final int kind;

    public PageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
