/*
 * Keeps the main screen's views as final fields, set once from the references the caller passes.
 * Among them are a cover image, several buttons and the included progress-bar binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SingleLayoutBaseBinding;

/**
 * Views of the main screen. The included progress bar is local field 0.
 */
public abstract class IncludeBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    /**
     * The three FrameLayouts share one type and the two LinearLayoutCompat rows share another. A
     * caller that swaps two of the same type still compiles, so the argument order must follow the
     * parameter list exactly.
     */
    public final FrameLayout galleryButton;
    public final FrameLayout startButton;
    public final ImageFilterView coverImage;
    public final SingleLayoutBaseBinding progressBar;
    public final LinearLayoutCompat moreButton;
    public final LinearLayoutCompat noticeButton;

    public IncludeBindingBase(DataBindingComponent bindingComponent, View root,
            FrameLayout rootLayout,
            FrameLayout galleryButton,
            FrameLayout startButton,
            ImageFilterView coverImage,
            SingleLayoutBaseBinding progressBar,
            LinearLayoutCompat moreButton,
            LinearLayoutCompat noticeButton) {
        // One observable local field, matching the progress bar's slot.
        super((Object) bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.galleryButton = galleryButton;
        this.startButton = startButton;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.moreButton = moreButton;
        this.noticeButton = noticeButton;
    }
}
