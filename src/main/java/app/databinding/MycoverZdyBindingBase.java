/*
 * Holds the custom cover screen's crop frame, its gesture image view, the nested binding of the
 * included progress bar, and four buttons. All of them are supplied once by a subclass. Callers
 * reach the progress overlay through progressbarBinding rather than through a raw view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.commons.CropAreaView;
import com.alexvasilkov.gestures.views.GestureImageView;

/**
 * Views of the custom cover screen. The source buttons rotate the image, btnFirstCover saves
 * it and btnSecondCover leaves. The included progress bar is local field 0.
 */
public abstract class MycoverZdyBindingBase extends ViewDataBinding {
    public final CropAreaView aspectView;
    public final GestureImageView coverImage;
    public final SingleLayoutBaseBinding progressbarBinding;
    public final LinearLayout btnFirstSource;
    public final LinearLayout btnSecondCover;
    public final LinearLayout btnSecondSource;
    public final LinearLayout btnFirstCover;

    /**
     * btnSecondCover comes before btnSecondSource, and btnFirstCover comes last. All four buttons
     * are LinearLayout, so passing them out of this order still compiles but wires each button to
     * the wrong action.
     */
    public MycoverZdyBindingBase(DataBindingComponent bindingComponent, View root,
            CropAreaView aspectView,
            GestureImageView coverImage,
            SingleLayoutBaseBinding progressbarBinding,
            LinearLayout btnFirstSource,
            LinearLayout btnSecondCover,
            LinearLayout btnSecondSource,
            LinearLayout btnFirstCover) {
        // The 1 gives the library room for exactly one watched field. Any field a subclass
        // observes must use id 0.
        super((Object) bindingComponent, root, 1);
        this.aspectView = aspectView;
        this.coverImage = coverImage;
        this.progressbarBinding = progressbarBinding;
        this.btnFirstSource = btnFirstSource;
        this.btnSecondCover = btnSecondCover;
        this.btnSecondSource = btnSecondSource;
        this.btnFirstCover = btnFirstCover;
    }
}
