/*
 * Holds the CouponItemBinding of one row so ClickHandler code 1 can toggle its expander and swap
 * its arrow icon.
 */
package app.vip;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CouponItemBinding;

public final class DialogItemViewHolder extends RecyclerView.ViewHolder {

   public final CouponItemBinding binding;

   public DialogItemViewHolder(@NonNull CouponItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
