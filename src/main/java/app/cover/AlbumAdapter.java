/*
 * Shows cover thumbnails in a RecyclerView whose list is held by an AsyncListDiffer driven by
 * FileDiffCallback. loadItems runs from the constructor and builds MediaItems from either
 * CoverDialogManager's covers or CoverFileStore's files, depending on mode. It marks the entry
 * that matches the saved SelectionState and records its position. Full binds load each image with
 * Glide, center-cropped with rounded corners. The payload overload redraws only the selected mark
 * when the diff reports a selection change.
 */
package app.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlertdialogMycoverRvitemBinding;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.mode.ImageModeHelper;
import coverfile.CoverFileStore;
import app.vip.list.ItemClickAction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.q71.q71lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter {
  public final FragmentActivity activity;
  public final View emptyView;
  /**
   * Passed through ImageModeHelper.ordinal. Ordinal 0 lists id-based covers, ordinal 1 lists
   * stored files, and any other ordinal submits an empty list.
   */
  public final int mode;
  public final AppCore dialogSettings;
  public final ConfigLoader permissions;
  public final FilePickerCallback listener;
  public final AsyncListDiffer differ;

  /**
   * Position of the matched entry in the last built list. loadItems never resets it, so when
   * nothing matches it keeps its earlier value, starting at 0.
   */
  public int selectedIndex;

  public AlbumAdapter(FragmentActivity activity, AlertDialog dialog, View emptyView, int mode, AppCore dialogSettings, ConfigLoader permissions, FilePickerCallback listener) {
    FileDiffCallback diffCallback = new FileDiffCallback();
    this.activity = activity;
    this.emptyView = emptyView;
    this.mode = mode;
    this.dialogSettings = dialogSettings;
    this.permissions = permissions;
    this.listener = listener;
    this.differ = new AsyncListDiffer<>(this, diffCallback);
    // Called last because it reads activity and mode and submits to the differ, all of which must
    // be set first.
    this.loadItems();
  }

  /**
   * 绑定复选框
   */
  public final void bindCheckbox(ItemViewHolder holder, int position) {
    // INVISIBLE rather than GONE keeps the mark's layout space, so toggling it does not shift the
    // item.
    boolean isSelected = ((MediaItem) this.differ.getCurrentList().get(position)).selected;
    if (isSelected) {
      holder.binding.selectedMark.setVisibility(View.VISIBLE);
    } else {
      holder.binding.selectedMark.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 加载列表
   */
  public final void loadItems() {
    ArrayList list = new ArrayList<>();
    FragmentActivity act = this.activity;
    SelectionState state = CoverDialogManager.getInstance(act).loadConfig();

    switch (ImageModeHelper.ordinal(this.mode)) {
      case 0:
        CoverDialogManager ctrl = CoverDialogManager.getInstance(act);
        // The covers list is built lazily, on first use or whenever it is null or empty.
        if (ctrl.covers == null || ctrl.covers.isEmpty()) {
          ctrl.initCovers();
        }

        for (Object obj : ctrl.covers) {
          MediaItem mc = (MediaItem) obj;
          // Only saved type 2 with a matching id counts as selected. For example, with state type
          // 2 and id 7, a cover with id 7 added as the third entry sets selectedIndex to 2. New
          // MediaItems are made so that the flag reflects the current state.
          boolean isSelected = (state.type == 2) && (state.id == mc.id);
          list.add(new MediaItem(mc.type, mc.id, isSelected));
          if (isSelected) {
            selectedIndex = list.size() - 1;
          }
        }
        break;

      case 1:
        ArrayList files = CoverFileStore.getInstance(act).getFiles();
        for (Object obj : files) {
          File file = (File) obj;
          // Stored files match by file name alone, not by full path, and only when the saved type
          // is 5 and a file is set.
          boolean isSelected = (state.type == 5) && (state.file != null)
              && file.getName().equals(state.file.getName());
          list.add(new MediaItem(file, isSelected));
          if (isSelected) {
            selectedIndex = list.size() - 1;
          }
        }
        break;
    }

    // When the current list is non-empty, the diff runs off the main thread, so getCurrentList and
    // getItemCount may still show the old list right after this call.
    this.differ.submitList(list);
  }

  @Override
  public final int getItemCount() {
    return this.differ.getCurrentList().size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder ih = (ItemViewHolder) holder;
    FragmentActivity activity = this.activity;
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 20 dp; at a display density of 2.0 the
    // corner radius is 40 px.
    int radiusPx = (int) TypedValue.applyDimension(1, 20,
        activity.getResources().getDisplayMetrics());
    RequestOptions options = new RequestOptions().transform(
        new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radiusPx)));

    switch (ImageModeHelper.ordinal(this.mode)) {
      case 0:
        // The int id is handed to Glide's load(Integer), which treats it as a resource id.
        Glide.with(activity)
            .load(((MediaItem) this.differ.getCurrentList().get(position)).id)
            .apply(options)
            .into(ih.binding.coverImage);
        break;

      case 1:
        RequestManager requestManager = Glide.with(activity);

        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();

        // File entries are decoded as a Bitmap straight from the File.
        requestBuilder = requestBuilder.load(((MediaItem) this.differ.getCurrentList().get(position)).file);

        requestBuilder.apply(options).into(ih.binding.coverImage);
        break;
    }

    // Every full bind also redraws the selection mark, so a recycled holder never keeps a stale
    // mark.
    this.bindCheckbox(ih, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context ctx = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(ctx);
    // 直接获取生成的 Binding 对象
    AlertdialogMycoverRvitemBinding binding = DataBindingUtil.inflate(
        inflater,
        R.layout.alertdialog___mycover___rvitem,
        parent,
        false
    );

    ItemViewHolder holder = new ItemViewHolder(binding);
    // The listener is attached once per holder at creation, not on each bind. ItemClickAction
    // receives the adapter and the holder.
    holder.binding.itemLayout.setOnClickListener(new ItemClickAction(5, this, holder));
    return holder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    ItemViewHolder ih = (ItemViewHolder) holder;
    // Falls back to a full bind when there is no payload or the first payload is not a Bundle.
    // Only the first payload is ever inspected.
    if (payloads.isEmpty() || !(payloads.get(0) instanceof Bundle)) {
      super.onBindViewHolder(ih, position, payloads);
    } else {
      Bundle bundle = (Bundle) payloads.get(0);
      // A Bundle without the flag leaves the holder as it is.
      if (bundle.getBoolean("FLAG_CHECKBOX_CHANGED", false)) {
        this.bindCheckbox(ih, position);
      }
    }
  }
}
