/*
 * Keeps final references to the ten views of the message box screen: the list, the summary text,
 * the edit bar and its buttons, and the navigation buttons. A subclass constructor supplies them
 * once, so callers reach each view without a lookup. The class registers no observable fields and
 * binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the message box screen. editBar holds the select-all and delete buttons.
 */
public abstract class MessageListBaseBinding extends ViewDataBinding {
    public final ConstraintLayout markAllReadButton;
    public final LinearLayoutCompat cancelButton;
    public final LinearLayoutCompat deleteButton;
    public final LinearLayoutCompat editBar;
    public final LinearLayout rootLayout;
    public final LinearLayout editButton;
    public final LinearLayout backButton;
    public final LinearLayoutCompat refreshButton;
    public final RecyclerView messageList;
    public final TextView summaryText;

    /**
     * The parameter order differs from the field order. refreshButton comes right after
     * markAllReadButton, and cancelButton comes just before messageList. A caller must follow this
     * signature. There are four LinearLayoutCompat and three LinearLayout parameters, so a slip
     * among them still compiles and only shows up as the wrong control responding.
     */
    public MessageListBaseBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout markAllReadButton,
            LinearLayoutCompat refreshButton,
            LinearLayoutCompat deleteButton,
            LinearLayoutCompat editBar,
            LinearLayout rootLayout,
            LinearLayout editButton,
            LinearLayout backButton,
            LinearLayoutCompat cancelButton,
            RecyclerView messageList,
            TextView summaryText) {
        // Passes zero local fields, so the library watches nothing for this binding.
        super((Object) bindingComponent, root, 0);
        this.markAllReadButton = markAllReadButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.editBar = editBar;
        this.rootLayout = rootLayout;
        this.editButton = editButton;
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.messageList = messageList;
        this.summaryText = summaryText;
    }
}
