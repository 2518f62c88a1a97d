/*
 * Caches the click container and the icon image view of one IconAdapter row, found by resource id
 * when the holder is created.
 */
package app.action;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final FrameLayout container;

    public IconViewHolder(View itemView) {
        super(itemView);
        FrameLayout frameLayout = itemView.findViewById(2131230992);
        // IconAdapter attaches its ClickHandler to this container, so the whole row cell responds
        // to taps.
        this.container = frameLayout;

        ImageView imageView = itemView.findViewById(2131231083);
        icon = itemView.findViewById(2131231118);
    }
}
