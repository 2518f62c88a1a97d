/*
 * Holds the CouponItemBinding2 of one plan row so CouponAdapter and ClickHandler code 0 reach its
 * views directly.
 */
package app.vip;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CouponItemBinding2;

public final class CouponViewHolder extends RecyclerView.ViewHolder {
   public final CouponItemBinding2 binding;
   public CouponViewHolder(@NonNull CouponItemBinding2 item) {
      super(item.getRoot());
      binding = item;
   }
}
