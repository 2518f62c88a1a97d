/*
 * Feeds MenuItem entries into a list on the fourth page of ToolPanelAdapter. On bind, the item's
 * type is mapped through ImageModeHelper.ordinal. When the result is 1 or 2, Glide loads
 * iconSecond if it is set and iconFirst otherwise; any other result shows a fixed drawable. Each
 * holder gets a ClickHandler with code 5, which carries this adapter and the holder.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mode.ImageModeHelper;
import app.vip.ClickHandler;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import java.util.ArrayList;

public final class PreviewImageAdapter extends RecyclerView.Adapter {
    public final ControlPanelAtyJiuge1 panel;
    public final ArrayList items;

    public PreviewImageAdapter(ControlPanelAtyJiuge1 panel, ArrayList items) {
        this.panel = panel;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        MenuItem item = (MenuItem) this.items.get(position);

        int type = item.type;
        Integer secondary = item.iconSecond;
        // Only ordinal results 1 and 2 load a picture; the mapping from type to result lives in
        // ImageModeHelper.
        int mode = ImageModeHelper.ordinal(type);

        if (mode == 1 || mode == 2) {
            // Prefer the second icon when the item has one
            Integer iconToLoad;
            if (secondary == null) {
                iconToLoad = item.iconFirst;
            } else {
                iconToLoad = secondary;
            }

            ControlPanelAtyJiuge1 activity = this.panel;

            // Reached only when both ids are null, as in the first entry (type 1, null, null)
            // built by ToolPanelAdapter. Glide is then handed iconFirst, which is null.
            if (iconToLoad == null) {
                com.bumptech.glide.Glide.with(activity).load(item.iconFirst).into(viewHolder.image);
                return;
            }

            // iconToLoad is non-null here, so this repeats the same choice. An entry (X, Y) loads
            // Y, and an entry (X, null) loads X.
            if (secondary == null) {
                secondary = item.iconFirst;
            }

            com.bumptech.glide.Glide.with(activity).load(secondary).into(viewHolder.image);
            return;
        }

        // The same fallback drawable that IconAdapter uses for an item with no icon.
        viewHolder.image.setImageResource(2131165520);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427414, parent, false);
        PreviewViewHolder holder = new PreviewViewHolder(view);
        ClickHandler listener = new ClickHandler(5, this, holder);
        holder.container.setOnClickListener(listener);
        return holder;
    }
}
