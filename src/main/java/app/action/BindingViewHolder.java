/*
 * A RecyclerView view holder that keeps the ImageButtonsBinding whose root view it wraps, so an
 * adapter can reach the bound views directly.
 */
package app.action;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageButtonsBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ImageButtonsBinding binding;

    public BindingViewHolder(ImageButtonsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
