/*
 * Holds one data-bound cover row, using the binding's root as the item view.
 */
package app.cover;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlertdialogMycoverRvitemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
  public final AlertdialogMycoverRvitemBinding binding;

  public ItemViewHolder(AlertdialogMycoverRvitemBinding b) {
    super(b.getRoot());
    this.binding = b;
  }
}
