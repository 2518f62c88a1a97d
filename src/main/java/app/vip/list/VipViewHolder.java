/*
 * Keeps a row's data binding, whose root is the item view, so the adapter and click action reach
 * its views directly.
 */
package app.vip.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HyqyRvItemBindingBase;

public final class VipViewHolder extends RecyclerView.ViewHolder {
   public final HyqyRvItemBindingBase binding;

   public VipViewHolder(HyqyRvItemBindingBase binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
