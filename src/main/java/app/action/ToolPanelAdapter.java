/*
 * Drives a four-page tool panel for ControlPanelAtyJiuge1. The constructor builds the item lists
 * and the two nested adapters, an IconAdapter and a PreviewImageAdapter, once, and every bind
 * reuses them. onCreateViewHolder inflates a ToolViewHolder, which carries all four sub-panels,
 * and gives both of its inner lists horizontal layout managers. onBindViewHolder then shows only
 * the sub-panel for the position and, on pages 2 and 3, attaches the matching nested adapter.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import java.util.ArrayList;

public final class ToolPanelAdapter extends RecyclerView.Adapter {
    /**
     * Built once in the constructor; page 2 attaches this same instance on every bind.
     */
    public final IconAdapter iconAdapter;
    /**
     * Built once in the constructor; page 3 attaches this same instance on every bind.
     */
    public final PreviewImageAdapter previewAdapter;
    public final ControlPanelAtyJiuge1 panel;

    public ToolPanelAdapter(ControlPanelAtyJiuge1 panel) {
        ArrayList iconItems = new ArrayList();
        ArrayList<MenuItem> previewItems = new ArrayList<>();
        this.panel = panel;

        // The icon list has 23 entries. The first has no resource, so IconAdapter shows its
        // fallback drawable for it.
        iconItems.add(new IconItem((Integer) null));
        iconItems.add(new IconItem(2131165512));
        iconItems.add(new IconItem(2131165513));
        iconItems.add(new IconItem(2131165523));
        iconItems.add(new IconItem(2131165524));
        iconItems.add(new IconItem(2131165514));
        iconItems.add(new IconItem(2131165507));
        iconItems.add(new IconItem(2131165506));
        iconItems.add(new IconItem(2131165505));
        iconItems.add(new IconItem(2131165511));
        iconItems.add(new IconItem(2131165521));
        iconItems.add(new IconItem(2131165504));
        iconItems.add(new IconItem(2131165503));
        iconItems.add(new IconItem(2131165515));
        iconItems.add(new IconItem(2131165509));
        iconItems.add(new IconItem(2131165510));
        iconItems.add(new IconItem(2131165502));
        iconItems.add(new IconItem(2131165517));
        iconItems.add(new IconItem(2131165508));
        iconItems.add(new IconItem(2131165519));
        iconItems.add(new IconItem(2131165516));
        iconItems.add(new IconItem(2131165518));
        iconItems.add(new IconItem(2131165522));

        this.iconAdapter = new IconAdapter(panel, iconItems);

        // The preview list has 41 entries: one of type 1 with no ids, six of type 2, then 34 of
        // type 3. Which of these types load a picture is decided by ImageModeHelper.ordinal in
        // PreviewImageAdapter.
        previewItems.add(new MenuItem(1, null, null));
        previewItems.add(new MenuItem(2, 2131165485, null));
        previewItems.add(new MenuItem(2, 2131165486, null));
        previewItems.add(new MenuItem(2, 2131165487, null));
        previewItems.add(new MenuItem(2, 2131165488, null));
        previewItems.add(new MenuItem(2, 2131165489, null));
        previewItems.add(new MenuItem(2, 2131165490, null));
        previewItems.add(new MenuItem(3, 2131165440, null));
        previewItems.add(new MenuItem(3, 2131165441, null));
        previewItems.add(new MenuItem(3, 2131165442, null));
        previewItems.add(new MenuItem(3, 2131165443, null));
        previewItems.add(new MenuItem(3, 2131165444, null));
        previewItems.add(new MenuItem(3, 2131165445, null));
        previewItems.add(new MenuItem(3, 2131165446, null));
        previewItems.add(new MenuItem(3, 2131165447, null));
        previewItems.add(new MenuItem(3, 2131165491, null));
        previewItems.add(new MenuItem(3, 2131165492, null));
        previewItems.add(new MenuItem(3, 2131165493, null));
        previewItems.add(new MenuItem(3, 2131165494, null));
        // From this entry on, each item also has a second id, which PreviewImageAdapter shows
        // instead of the first when it loads a picture.
        previewItems.add(new MenuItem(3, 2131165448, 2131165465));
        previewItems.add(new MenuItem(3, 2131165466, 2131165470));
        previewItems.add(new MenuItem(3, 2131165471, 2131165472));
        previewItems.add(new MenuItem(3, 2131165473, 2131165474));
        previewItems.add(new MenuItem(3, 2131165475, 2131165476));
        previewItems.add(new MenuItem(3, 2131165477, 2131165478));
        previewItems.add(new MenuItem(3, 2131165479, 2131165480));
        previewItems.add(new MenuItem(3, 2131165481, 2131165482));
        previewItems.add(new MenuItem(3, 2131165483, 2131165484));
        previewItems.add(new MenuItem(3, 2131165449, 2131165450));
        previewItems.add(new MenuItem(3, 2131165451, 2131165452));
        previewItems.add(new MenuItem(3, 2131165453, 2131165454));
        previewItems.add(new MenuItem(3, 2131165455, 2131165456));
        previewItems.add(new MenuItem(3, 2131165457, 2131165458));
        previewItems.add(new MenuItem(3, 2131165459, 2131165460));
        // In the last seven entries both ids are equal, so the drawable shown is the same
        // whichever id is picked.
        previewItems.add(new MenuItem(3, 2131165461, 2131165461));
        previewItems.add(new MenuItem(3, 2131165462, 2131165462));
        previewItems.add(new MenuItem(3, 2131165463, 2131165463));
        previewItems.add(new MenuItem(3, 2131165464, 2131165464));
        previewItems.add(new MenuItem(3, 2131165467, 2131165467));
        previewItems.add(new MenuItem(3, 2131165468, 2131165468));
        previewItems.add(new MenuItem(3, 2131165469, 2131165469));

        this.previewAdapter = new PreviewImageAdapter(panel, previewItems);
    }

    @Override
    public final int getItemCount() {
        // Fixed at four pages to match the four sub-panels in each ToolViewHolder, so only
        // positions 0 to 3 are ever bound.
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder viewHolder = (ToolViewHolder) holder;

        // Each page shows exactly one of the holder's panels
        switch (position) {
            case 0:
                viewHolder.panelA.setVisibility(0);
                viewHolder.panelB.setVisibility(8);
                viewHolder.panelC.setVisibility(8);
                viewHolder.panelD.setVisibility(8);
                break;
            case 1:
                viewHolder.panelA.setVisibility(8);
                viewHolder.panelB.setVisibility(0);
                viewHolder.panelC.setVisibility(8);
                viewHolder.panelD.setVisibility(8);
                break;
            case 2:
                viewHolder.panelA.setVisibility(8);
                viewHolder.panelB.setVisibility(8);
                viewHolder.panelC.setVisibility(0);
                // ToolViewHolder disables recycling, so each page keeps its own holder and this
                // adapter is attached again on each rebind of page 2.
                viewHolder.listA.setAdapter(this.iconAdapter);
                viewHolder.panelD.setVisibility(8);
                break;
            case 3:
                viewHolder.panelA.setVisibility(8);
                viewHolder.panelB.setVisibility(8);
                viewHolder.panelC.setVisibility(8);
                viewHolder.panelD.setVisibility(0);
                viewHolder.listB.setAdapter(this.previewAdapter);
                break;
            // Not reached while getItemCount returns 4. A larger count would leave all four
            // sub-panels GONE, as the holder constructor set them.
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427408, parent, false);
        ToolViewHolder holder = new ToolViewHolder(this, view);

        ControlPanelAtyJiuge1 activity = this.panel;

        LinearLayoutManager lmA = new LinearLayoutManager(activity);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        lmA.setOrientation(0);
        RecyclerView listA = holder.listA;
        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not change
        // the list's own size.
        listA.setHasFixedSize(true);
        listA.setLayoutManager(lmA);

        // A second manager is required, because a LayoutManager instance can be attached to only
        // one RecyclerView.
        LinearLayoutManager lmB = new LinearLayoutManager(activity);
        lmB.setOrientation(0);
        RecyclerView listB = holder.listB;
        listB.setHasFixedSize(true);
        listB.setLayoutManager(lmB);

        return holder;
    }
}
