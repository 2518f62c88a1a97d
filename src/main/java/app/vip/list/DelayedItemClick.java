package app.vip.list;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import vip.VipItem;

/**
 * Posted a moment after a benefit row is tapped: shows that benefit (its detail icon, title and
 * description). Kind 0 is a row of the plain benefit list, any other kind a row of the member
 * benefit grid.
 */
public final class DelayedItemClick implements Runnable {
    public final int position;
    public final int kind;
    public final ItemClickAction action;

    public DelayedItemClick(int position, int kind, ItemClickAction action) {
        this.position = position;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        ArrayList items;
        Context context;
        switch (kind) {
            case 0: {
                NormalAdapter adapter = (NormalAdapter) action.owner;
                items = adapter.items;
                context = adapter.activity;
                break;
            }
            default: {
                VipAdapter adapter = (VipAdapter) action.owner;
                items = adapter.items;
                context = adapter.activity;
                break;
            }
        }
        // The row may have gone while the click was waiting.
        if (position < 0 || position >= items.size()) {
            return;
        }
        VipItem item = (VipItem) items.get(position);
        new AlertDialog.Builder(context)
                .setIcon(item.detailIconRes)
                .setTitle(item.title)
                .setMessage(item.description)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
