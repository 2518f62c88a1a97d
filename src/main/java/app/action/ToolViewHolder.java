/*
 * Builds one page of the tool panel. It inflates four sub-panels into a container and starts them
 * all hidden, leaving ToolPanelAdapter's bind to reveal one. The buttons on the first two
 * sub-panels are wired to GestureToolClickListener modes 0 to 4 and 5 to 7, and the lists on the
 * other two are exposed for the nested adapters. updateIcons mirrors the scroll, zoom and rotate
 * flags of the panel's CropGestureHelper onto three icons; it runs at construction and after each
 * toggle.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final View panelA;
    public final View panelB;
    public final View panelC;
    public final View panelD;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final RecyclerView listA;
    public final RecyclerView listB;
    public final ToolPanelAdapter owner;

    public ToolViewHolder(ToolPanelAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        // Not recyclable, so RecyclerView never reuses this holder for another position, and each
        // page keeps its own sub-panels and listeners.
        setIsRecyclable(false);

        LinearLayout container = itemView.findViewById(2131231133);

        // With attachToRoot false, inflate returns the sub-panel itself. Each one is then added to
        // the container below, in order A to D.
        panelA = LayoutInflater.from(container.getContext()).inflate(2131427409, container, false);
        panelB = LayoutInflater.from(container.getContext()).inflate(2131427410, container, false);
        panelC = LayoutInflater.from(container.getContext()).inflate(2131427411, container, false);
        panelD = LayoutInflater.from(container.getContext()).inflate(2131427413, container, false);

        // All start GONE; ToolPanelAdapter.onBindViewHolder makes the one for its position
        // VISIBLE.
        panelA.setVisibility(8);
        panelB.setVisibility(8);
        panelC.setVisibility(8);
        panelD.setVisibility(8);

        container.addView(panelA);
        container.addView(panelB);
        container.addView(panelC);
        container.addView(panelD);

        ImageView iconA1 = panelA.findViewById(2131231132);
        ImageView iconA2 = panelA.findViewById(2131231131);
        ImageView iconA3 = panelA.findViewById(2131231116);
        ImageView iconA4 = panelA.findViewById(2131231117);
        ImageView iconA5 = panelA.findViewById(2131231109);

        // Panel A buttons: modes 0 and 1 zoom, 2 and 3 rotate, and 4 swaps the displayed image.
        panelA.findViewById(2131231973).setOnClickListener(new GestureToolClickListener(this, 0));
        panelA.findViewById(2131231972).setOnClickListener(new GestureToolClickListener(this, 1));
        panelA.findViewById(2131231904).setOnClickListener(new GestureToolClickListener(this, 2));
        panelA.findViewById(2131231940).setOnClickListener(new GestureToolClickListener(this, 3));
        panelA.findViewById(2131231913).setOnClickListener(new GestureToolClickListener(this, 4));

        // First, second and third icons track scroll, zoom and rotate, in that order, in
        // updateIcons.
        iconFirst = panelB.findViewById(2131231092);
        iconSecond = panelB.findViewById(2131231094);
        iconThird = panelB.findViewById(2131231093);

        // Panel B buttons toggle scroll (5), zoom (6) and rotate (7), matching the icon order used
        // by updateIcons.
        panelB.findViewById(2131231888).setOnClickListener(new GestureToolClickListener(this, 5));
        panelB.findViewById(2131231890).setOnClickListener(new GestureToolClickListener(this, 6));
        panelB.findViewById(2131231889).setOnClickListener(new GestureToolClickListener(this, 7));

        // ToolPanelAdapter attaches IconAdapter to listA in panel C and PreviewImageAdapter to
        // listB in panel D, and gives both lists their layout managers right after this
        // constructor returns.
        listA = panelC.findViewById(2131232126);
        listB = panelD.findViewById(2131232127);

        // Must run last, because updateIcons reads the icon fields set above. It also needs
        // owner.panel.helper to exist already.
        updateIcons();
    }

    public final void updateIcons() {
        // All three icons are reset to the enabled image, then each one whose flag is off is
        // overridden. With scroll on, zoom off and rotate on, the icons show 2131165409,
        // 2131165410 and 2131165409.
        iconFirst.setImageResource(2131165409);
        iconSecond.setImageResource(2131165409);
        iconThird.setImageResource(2131165409);

        // Disabled gestures get the alternate icon
        ToolPanelAdapter holder = this.owner;
        if (!holder.panel.helper.allowScroll) {
            iconFirst.setImageResource(2131165410);
        }

        if (!holder.panel.helper.allowZoom) {
            iconSecond.setImageResource(2131165410);
        }

        if (!holder.panel.helper.allowRotate) {
            iconThird.setImageResource(2131165410);
        }
    }
}
