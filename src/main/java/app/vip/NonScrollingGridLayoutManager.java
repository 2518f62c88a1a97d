/*
 * Four-column grid layout manager that reports no vertical scrolling, whatever mode it is given.
 */
package app.vip;

import androidx.recyclerview.widget.GridLayoutManager;

import com.q71.q71camera.q71_main.VIPAty;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {
    public final int mode;

    public NonScrollingGridLayoutManager(VIPAty activity, int mode) {
        // A span count of 4 places four items per row.
        super(activity, 4);
        this.mode = mode;
    }

    @Override
    public boolean canScrollVertically() {
        switch (mode) {
            case 1: return false;
        }
        return false;
    }
}
