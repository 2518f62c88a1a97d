/*
 * A LinearLayoutManager with the default vertical orientation that refuses scrolling in both
 * directions. For every kind, each branch of both overrides returns false, so a RecyclerView using
 * it never scrolls its own content.
 */
package app.vip;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLayoutManager extends LinearLayoutManager {
    public final int kind;

    public NoScrollLayoutManager(Context context, int i) {
        super(context);
        this.kind = i;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final boolean canScrollHorizontally() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final boolean canScrollVertically() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
