/*
 * Tells the differ how to compare MediaItems. Identity comes from the type and then from the id or
 * the absolute file path. Contents compare only the selected flag, and the change payload is a
 * Bundle that flags a selection change.
 */
package app.cover;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.mode.ImageModeHelper;

public final class FileDiffCallback extends DiffUtil.ItemCallback {
  public final boolean areContentsTheSame(Object oldItem, Object newItem) {
    MediaItem a = (MediaItem) oldItem;
    MediaItem b = (MediaItem) newItem;
    return a.selected == b.selected;
  }

  public final boolean areItemsTheSame(Object oldItem, Object newItem) {
    MediaItem a = (MediaItem) oldItem;
    MediaItem b = (MediaItem) newItem;
    int type = a.type;
    // Type 0, or differing types, never count as the same item. Otherwise the ordinal chooses a
    // comparison by id or by absolute path, and any other ordinal counts as different.
    return type != 0 && type == b.type &&
        switch (ImageModeHelper.ordinal(type)) {
          case 1 -> a.id == b.id;
          case 4 -> a.file.getAbsolutePath().equals(b.file.getAbsolutePath());
          default -> false;
        };
  }

  public final Object getChangePayload(Object oldItem, Object newItem) {
    MediaItem a = (MediaItem) oldItem;
    MediaItem b = (MediaItem) newItem;
    Bundle bundle = new Bundle();
    if (a.selected != b.selected) {
      bundle.putBoolean("FLAG_CHECKBOX_CHANGED", true);
    }
    // The Bundle is returned even when it is empty; the adapter's payload bind then changes
    // nothing.
    return bundle;
  }
}
