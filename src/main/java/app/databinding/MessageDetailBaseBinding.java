/*
 * Holds one final reference to each of the dialog's six views: the outside area, the confirm and
 * close buttons, and the title, content and date texts. A subclass constructor supplies these
 * views once, and no data is bound or observed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the message detail dialog.
 */
public abstract class MessageDetailBaseBinding extends ViewDataBinding {
    public final LinearLayout outsideView;
    public final LinearLayoutCompat confirmView;
    public final LinearLayoutCompat closeView;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvDate;

    /**
     * Stores each view exactly as given, in field order. confirmView and closeView share a type,
     * and so do the three texts. Passing two of them in swapped order still compiles, but the
     * views end up under the wrong names.
     */
    public MessageDetailBaseBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout outsideView,
            LinearLayoutCompat confirmView,
            LinearLayoutCompat closeView,
            TextView tvTitle,
            TextView tvContent,
            TextView tvDate) {
        // The 0 tells ViewDataBinding that this binding registers no observable fields.
        super((Object) bindingComponent, root, 0);
        this.outsideView = outsideView;
        this.confirmView = confirmView;
        this.closeView = closeView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
    }
}
