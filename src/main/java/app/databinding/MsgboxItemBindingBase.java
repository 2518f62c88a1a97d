/*
 * Gives code that fills a message row direct references to its seven views: the row layout, the
 * check box and its container, the unread dot, and the title, content and time texts. The views
 * are supplied once by a subclass, and no data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one message row.
 */
public abstract class MsgboxItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ImageFilterView checkBox;
    public final LinearLayoutCompat checkLayout;
    public final LinearLayoutCompat unreadDot;
    public final TextView title;
    public final TextView content;
    public final TextView time;

    /**
     * root_ is the binding's root view and goes to ViewDataBinding. root is a separate
     * ConstraintLayout stored in the field of that name. The two parameters need not be the same
     * view, so keep them apart when calling.
     */
    public MsgboxItemBindingBase(DataBindingComponent bindingComponent, View root_,
            ConstraintLayout root,
            ImageFilterView checkBox,
            LinearLayoutCompat checkLayout,
            LinearLayoutCompat unreadDot,
            TextView title,
            TextView content,
            TextView time) {
        // The 0 means the row binding registers no observable fields.
        super((Object) bindingComponent, root_, 0);
        this.root = root;
        this.checkBox = checkBox;
        this.checkLayout = checkLayout;
        this.unreadDot = unreadDot;
        this.title = title;
        this.content = content;
        this.time = time;
    }
}
