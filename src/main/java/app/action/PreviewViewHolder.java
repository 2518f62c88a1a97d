/*
 * Caches the click container and the image view of one PreviewImageAdapter row, found by resource
 * id when the holder is created. The adapter attaches its ClickHandler to container and loads
 * pictures into image.
 */
package app.action;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final FrameLayout container;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        FrameLayout frameLayout = itemView.findViewById(2131230993);
        this.container = frameLayout;

        ImageView imageView = itemView.findViewById(2131231084);
        image = itemView.findViewById(2131231119);
    }
}
