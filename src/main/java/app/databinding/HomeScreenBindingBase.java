/*
 * Keeps typed references to a screen layout's views: the clTop, clReturn and clUserInfo
 * containers, four clVip containers with four ImageFilterView icons, llMore and the two
 * RecyclerViews. A subclass passes every view to the constructor after mapping the layout. The
 * fields are final, so they stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeScreenBindingBase extends ViewDataBinding {
    
    public final ConstraintLayout clTop;
    
    public final ConstraintLayout clReturn;
    
    public final ConstraintLayout clUserInfo;
    
    public final ConstraintLayout clVip1;
    
    public final ConstraintLayout clVip2;
    
    public final ConstraintLayout clVip3;
    
    public final ConstraintLayout clVip4;
    
    public final ImageFilterView ifvIcon1;
    
    public final ImageFilterView ifvIcon2;
    
    public final ImageFilterView ifvIcon3;
    
    public final ImageFilterView ifvIcon4;
    
    public final LinearLayout llMore;
    
    public final RecyclerView rvFirst;
    
    public final RecyclerView rvSecond;
    

    /**
     * Seven ConstraintLayout and four ImageFilterView parameters sit side by side, so a caller
     * that swaps two of them still compiles but stores those views under the wrong names.
     */
    public HomeScreenBindingBase(DataBindingComponent _bindingComponent, View _root,
                        ConstraintLayout clTop, ConstraintLayout clReturn, ConstraintLayout clUserInfo, ConstraintLayout clVip1, ConstraintLayout clVip2, ConstraintLayout clVip3, ConstraintLayout clVip4, ImageFilterView ifvIcon1, ImageFilterView ifvIcon2, ImageFilterView ifvIcon3, ImageFilterView ifvIcon4, LinearLayoutCompat llTopEnd, LinearLayoutCompat llSection1, LinearLayoutCompat llSection2, LinearLayoutCompat llSection3, LinearLayout llMore, LinearLayoutCompat llSection4, LinearLayoutCompat llSection5, RecyclerView rvFirst, RecyclerView rvSecond) {
        // 0 is the count of observable local fields, so ViewDataBinding registers no field
        // listeners.
        super((Object)_bindingComponent, _root, 0);
        this.clTop = clTop;
        this.clReturn = clReturn;
        this.clUserInfo = clUserInfo;
        this.clVip1 = clVip1;
        this.clVip2 = clVip2;
        this.clVip3 = clVip3;
        this.clVip4 = clVip4;
        this.ifvIcon1 = ifvIcon1;
        this.ifvIcon2 = ifvIcon2;
        this.ifvIcon3 = ifvIcon3;
        this.ifvIcon4 = ifvIcon4;
        this.llMore = llMore;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
    }
    

    
}
