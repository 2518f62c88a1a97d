package app.viplist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.YhqRvItemBindingBase;

/**
 * Holds the expandable row binding of the stored-coupon list (click type 2).
 */
public final class ExpandHolder extends RecyclerView.ViewHolder {
    public final YhqRvItemBindingBase binding;

    public ExpandHolder(@NonNull YhqRvItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
