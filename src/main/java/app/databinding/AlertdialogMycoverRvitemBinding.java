/*
 * Holds the three views of one cover picker item (the picture, its layout and the selected mark),
 * so an item can be filled and marked without id lookups.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one picture in the cover picker list.
 */
public abstract class AlertdialogMycoverRvitemBinding extends ViewDataBinding {
    public final ImageFilterView coverImage;
    public final ConstraintLayout itemLayout;
    /**
     * This is only a view reference; whoever binds the item decides whether the mark shows.
     */
    public final ImageFilterView selectedMark;

    public AlertdialogMycoverRvitemBinding(DataBindingComponent bindingComponent, View root,
            ImageFilterView coverImage,
            ConstraintLayout itemLayout,
            ImageFilterView selectedMark) {
        super((Object) bindingComponent, root, 0);
        this.coverImage = coverImage;
        this.itemLayout = itemLayout;
        this.selectedMark = selectedMark;
    }
}
