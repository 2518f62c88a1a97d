/*
 * Keeps the first editing screen's views as final fields, set once from the references the caller
 * passes. These include a gesture image view and a crop area for the picture, a tab layout over a
 * ViewPager2 for tool pages, and the top, bottom and tool bars around them. Because the class is
 * abstract, ViewDataBinding's remaining methods come from a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;

/**
 * Views of the first editing screen. optionButton0 saves, and hidePanelButton and
 * showPanelButton, the option buttons 1 and 2, collapse and expand toolPanel.
 */
public abstract class EditorBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView previewImage;
    public final LinearLayout optionButton0;
    public final LinearLayout exitButton;
    public final LinearLayout hidePanelButton;
    /**
     * Callers must pass the views in exactly the listed order. Eight of these parameters are plain
     * LinearLayouts, so swapping any two still compiles but silently rewires which field names
     * which view.
     */
    public final LinearLayout loadingView;
    public final LinearLayout showPanelButton;
    public final LinearLayout topBar;
    public final LinearLayout bottomBar;
    public final LinearLayout toolPanel;
    public final Q71GestureImageView gestureImageView;
    public final Q71CropAreaView cropArea;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public EditorBindingBase(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout,
            ImageView previewImage,
            LinearLayout optionButton0,
            LinearLayout exitButton,
            LinearLayout hidePanelButton,
            LinearLayout loadingView,
            LinearLayout showPanelButton,
            LinearLayout topBar,
            LinearLayout bottomBar,
            LinearLayout toolPanel,
            Q71GestureImageView gestureImageView,
            Q71CropAreaView cropArea,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        // Local field count 0, because none of these views is an included binding, so nothing is
        // observed.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.optionButton0 = optionButton0;
        this.exitButton = exitButton;
        this.hidePanelButton = hidePanelButton;
        this.loadingView = loadingView;
        this.showPanelButton = showPanelButton;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.toolPanel = toolPanel;
        this.gestureImageView = gestureImageView;
        this.cropArea = cropArea;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
