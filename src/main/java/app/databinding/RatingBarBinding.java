/*
 * Keeps references to the five star images, ifvRating1 to ifvRating5, and their container, so code
 * can change each star without looking it up. No data is bound or observed here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the five-star rating bar.
 */
public abstract class RatingBarBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageFilterView ifvRating1;
    public final ImageFilterView ifvRating2;
    public final ImageFilterView ifvRating3;
    public final ImageFilterView ifvRating4;
    public final ImageFilterView ifvRating5;

    /**
     * All five stars are ImageFilterView. Parameter order is the only thing tying a star to its
     * position, so swapping two of them compiles and shows the rating in the wrong stars.
     */
    public RatingBarBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout,
            ImageFilterView ifvRating1,
            ImageFilterView ifvRating2,
            ImageFilterView ifvRating3,
            ImageFilterView ifvRating4,
            ImageFilterView ifvRating5) {
        // Registers no observable fields.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.ifvRating1 = ifvRating1;
        this.ifvRating2 = ifvRating2;
        this.ifvRating3 = ifvRating3;
        this.ifvRating4 = ifvRating4;
        this.ifvRating5 = ifvRating5;
    }
}
