/*
 * Keeps the theme screen's views as final fields, set once from the references the caller passes.
 * Among them are a RecyclerView for the theme list and a nested binding for the included progress
 * bar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleLayoutBaseBinding;

/**
 * Views of the theme screen. The included progress bar is local field 0.
 */
public abstract class CardBindingBase extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout backgroundLayout;
    public final ImageFilterView ivIcon;
    /**
     * Unlike the other fields, this is a whole binding rather than a view, so the progress bar's
     * own views are reached through it.
     */
    public final SingleLayoutBaseBinding progressBar;
    public final LinearLayoutCompat btnBack;
    public final RecyclerView listTheme;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    public CardBindingBase(DataBindingComponent bindingComponent, View root,
            CardView cardView,
            FrameLayout backgroundLayout,
            ImageFilterView ivIcon,
            SingleLayoutBaseBinding progressBar,
            LinearLayoutCompat btnBack,
            RecyclerView listTheme,
            TextView tvTitle,
            TextView tvSubtitle) {
        // The 1 reserves one observable local field in ViewDataBinding, the slot the class comment
        // gives to progressBar.
        super((Object) bindingComponent, root, 1);
        this.cardView = cardView;
        this.backgroundLayout = backgroundLayout;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.btnBack = btnBack;
        this.listTheme = listTheme;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
