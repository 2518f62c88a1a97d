/*
 * Abstract view holder for a layout with one ImageFilterView, nine LinearLayoutCompat rows and a
 * title TextView. A subclass finds those views and passes them to the constructor. Every field is
 * final, so the set of views is fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    /**
     * Parameters map to fields in order: contentImg to filterImage, item1 through item9 to row1
     * through row9, and titleText to titleText. A subclass must pass the views in this parameter
     * order, whatever their slot numbers.
     */
    public ContentBinding(DataBindingComponent bindingComponent
            , View root, ImageFilterView contentImg, LinearLayoutCompat item1, LinearLayoutCompat item2
            , LinearLayoutCompat item3, LinearLayoutCompat item4, LinearLayoutCompat item5
            , LinearLayoutCompat item6, LinearLayoutCompat item7, LinearLayoutCompat item8
            , LinearLayoutCompat item9, TextView titleText) {
        // The trailing 0 registers no observable local fields with ViewDataBinding.
        super((Object) bindingComponent, root, 0);
        this.filterImage = contentImg;
        this.row1 = item1;
        this.row2 = item2;
        this.row3 = item3;
        this.row4 = item4;
        this.row5 = item5;
        this.row6 = item6;
        this.row7 = item7;
        this.row8 = item8;
        this.row9 = item9;
        this.titleText = titleText;
    }

    public final ImageFilterView filterImage;
    public final LinearLayoutCompat row1;
    public final LinearLayoutCompat row2;
    public final LinearLayoutCompat row3;
    public final LinearLayoutCompat row4;
    public final LinearLayoutCompat row5;
    public final LinearLayoutCompat row6;
    public final LinearLayoutCompat row7;
    public final LinearLayoutCompat row8;
    public final LinearLayoutCompat row9;
    public final TextView titleText;
}
