/*
 * Declares the typed view fields of an image-button layout: three image views and a compat button
 * bar, each set once in the constructor and final afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonsBinding extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final LinearLayoutCompat buttonBar;

    public ImageButtonsBinding(DataBindingComponent bindingComponent, View root, ImageView imageOne, ImageView imageTwo, ImageView imageThree, LinearLayoutCompat buttonBar) {
        // Passing 0 reserves no observable field slots for subclasses.
        super((Object)bindingComponent, root, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.buttonBar = buttonBar;
    }

}
