/*
 * Holds the five views of the level notice dialog: four LinearLayout parts and one text view, each
 * set once by the constructor. The code using this binding decides which parts are shown and what
 * the text says.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the level notice dialog.
 */
public abstract class LevelNoticeBaseBinding extends ViewDataBinding {
    public final LinearLayout llCkzh;
    public final LinearLayout llCkzhCwhyPart;
    public final LinearLayout llCwhy;
    public final LinearLayout llLoginPart;
    /**
     * This is the dialog's only TextView, so any message text has to be written here.
     */
    public final TextView tvInfoAlertdialogLevNotice;

    public LevelNoticeBaseBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout llCkzh,
            LinearLayout llCkzhCwhyPart,
            LinearLayout llCwhy,
            LinearLayout llLoginPart,
            TextView tvInfoAlertdialogLevNotice) {
        super((Object) bindingComponent, root, 0);
        this.llCkzh = llCkzh;
        this.llCkzhCwhyPart = llCkzhCwhyPart;
        this.llCwhy = llCwhy;
        this.llLoginPart = llLoginPart;
        this.tvInfoAlertdialogLevNotice = tvInfoAlertdialogLevNotice;
    }
}
