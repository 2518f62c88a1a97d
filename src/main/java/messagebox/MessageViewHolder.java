/*
 * Row holder for MessageAdapter that keeps the inflated item binding and hands its root view to
 * RecyclerView.
 */
package messagebox;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MsgboxItemBindingBase;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final MsgboxItemBindingBase binding;

    public MessageViewHolder(MsgboxItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
