/*
 * Keeps the about screen's views as final fields, each set once from the reference the caller
 * passes. Nothing here looks views up or checks them for null. Because the class is abstract, the
 * methods ViewDataBinding leaves open must come from a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the about screen. backButton is the new-version row and dialogItem the row that
 * closes the screen.
 */
public abstract class AboutBinding extends ViewDataBinding {
    /**
     * The ConstraintLayout rows come first, then the LinearLayoutCompat rows, then the two text
     * views. The constructor takes them in the same order, and since nine parameters share one
     * type, a swapped pair still compiles but leaves fields naming the wrong rows.
     */
    public final ConstraintLayout newVersionBadge;
    public final ConstraintLayout backButton;
    public final LinearLayoutCompat itemSix;
    public final LinearLayoutCompat itemThree;
    public final LinearLayoutCompat licenseItem;
    public final LinearLayoutCompat dialogItem;
    public final LinearLayoutCompat rootLayout;
    public final LinearLayoutCompat itemFive;
    public final LinearLayoutCompat itemOne;
    public final LinearLayoutCompat itemTwo;
    public final LinearLayoutCompat itemFour;
    public final TextView newVersionText;
    public final TextView versionText;

    public AboutBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout newVersionBadge,
            ConstraintLayout backButton,
            LinearLayoutCompat itemSix,
            LinearLayoutCompat itemThree,
            LinearLayoutCompat licenseItem,
            LinearLayoutCompat dialogItem,
            LinearLayoutCompat rootLayout,
            LinearLayoutCompat itemFive,
            LinearLayoutCompat itemOne,
            LinearLayoutCompat itemTwo,
            LinearLayoutCompat itemFour,
            TextView newVersionText,
            TextView versionText) {
        // The cast makes this call select ViewDataBinding's Object-taking constructor. The final 0
        // says this binding has no observable local fields.
        super((Object) bindingComponent, root, 0);
        this.newVersionBadge = newVersionBadge;
        this.backButton = backButton;
        this.itemSix = itemSix;
        this.itemThree = itemThree;
        this.licenseItem = licenseItem;
        this.dialogItem = dialogItem;
        this.rootLayout = rootLayout;
        this.itemFive = itemFive;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemFour = itemFour;
        this.newVersionText = newVersionText;
        this.versionText = versionText;
    }
}
