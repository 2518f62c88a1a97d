/*
 * Keeps a row's data binding, whose root is the item view, so the adapter and click action reach
 * its views directly.
 */
package app.vip.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QyNormalRvItemBindingBase;

public final class NormalViewHolder extends RecyclerView.ViewHolder {
   public final QyNormalRvItemBindingBase binding;

   public NormalViewHolder(QyNormalRvItemBindingBase binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
