/*
 * Feeds a list of IconItem icons into the third page of ToolPanelAdapter. Each bound row shows the
 * item's drawable resource, or a fixed fallback drawable when the item has none. Each holder gets
 * a ClickHandler with code 4, which carries this adapter and the holder.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vip.ClickHandler;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import java.util.ArrayList;

public final class IconAdapter extends RecyclerView.Adapter {
    public final ControlPanelAtyJiuge1 panel;
    public final ArrayList items;

    public IconAdapter(ControlPanelAtyJiuge1 panel, ArrayList items) {
        this.panel = panel;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder viewHolder = (IconViewHolder) holder;
        Integer res = ((IconItem) this.items.get(position)).iconRes;

        // A null iconRes, as in the first entry ToolPanelAdapter adds, falls back to drawable
        // 2131165520. PreviewImageAdapter uses the same fallback drawable.
        if (res == null) {
            viewHolder.icon.setImageResource(2131165520);
        } else {
            viewHolder.icon.setImageResource(res.intValue());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427412, parent, false);
        IconViewHolder holder = new IconViewHolder(view);
        // The listener is attached once per holder when it is created, not on each bind, and
        // ClickHandler receives the holder rather than a position.
        ClickHandler listener = new ClickHandler(4, this, holder);
        holder.container.setOnClickListener(listener);
        return holder;
    }
}
