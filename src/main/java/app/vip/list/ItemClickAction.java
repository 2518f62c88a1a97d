/*
 * Routes a click to one of several handlers chosen by kind, casting owner and holder to the types
 * that handler expects. Kinds 0 and 1 come from the two VIP list adapters in this package and post
 * a DelayedItemClick carrying the clicked position after 200 ms. Kinds 3, 4 and 6 post other
 * delayed tasks, kind 2 prices a chosen coupon, and kind 5 picks an album item as the cover
 * source. Any other kind opens or selects a message box entry. Handlers that read a position
 * ignore clicks on holders that are no longer bound.
 */
package app.vip.list;

import task.DelayedRunnable;
import toast.ToastUtil;
import app.coupon.CouponParser;
import app.coupon.Coupon;
import app.coupon.DiscountRule;
import app.coupon.FullReductionCoupon;
import app.dialog.FileOpener;
import app.mode.ImageModeHelper;
import messagebox.data.MessageRecord;
import messagebox.data.MessageStore;
import app.click.ActionBase;
import app.action.AuthTimeoutTask;
import app.ads.RatioRecord;
import app.cover.AlbumAdapter;
import app.cover.CoverDialogManager;
import app.cover.FilePickerCallback;
import app.cover.ItemViewHolder;
import app.cover.MediaItem;
import app.cover.SelectionState;
import app.dialog.ConfirmDialogTask;
import app.feedback.SubmitFeedbackRunnable;
import app.init.ConfigLoader;
import app.init.OptionCatalog;
import app.vip.CouponAdapter2;
import app.vip.DialogDismissListener;
import app.vip.DialogItemViewHolder;
import app.vip.PriceSummary;
import messagebox.MessageAdapter;
import messagebox.MessageViewHolder;
import messagebox.SelectableItem;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.R;
import com.q71.q71lib.khfw_pkg.KhfwAty;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;
import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHygmTongyong;

import app.databinding.AdDghyYhqBindingBase;
import app.databinding.MessageDetailBaseBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ItemClickAction extends ActionBase {
   /**
    * Chooses the branch of execute; NormalAdapter passes 0 and VipAdapter passes 1.
    */
   public final int kind;
   /**
    * Each branch casts this to a different type, so kind and owner must match or execute throws
    * ClassCastException.
    */
   public final Object owner;
   /**
    * View holder whose current adapter position identifies the clicked row; kinds 3, 4 and 6 never
    * read it.
    */
   public final Object holder;

   public ItemClickAction(int kind, Object owner, Object holder) {
      this.kind = kind;
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public final void execute() {
      // The default label comes first but only catches kinds outside 0–6; every branch returns, so
      // none falls through into the next.
      switch (kind) {
         default: {
            final MessageAdapter adapter = (MessageAdapter)this.owner;
            final ArrayList items = adapter.items;
            final MessageBoxAty activity = adapter.activity;
            // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to a row.
            int position = ((MessageViewHolder)this.holder).getAdapterPosition();
            if (position != -1) {
               // Ordinal 0 opens the message detail; ordinal 1 is a selection mode where the click
               // toggles the row's check state instead.
               switch (ImageModeHelper.ordinal(activity.boxState)) {
                  case 0:
                     MessageRecord record = ((SelectableItem)items.get(position)).item;
                     // xxjsrqsj is used as epoch milliseconds and formatted with Locale.ROOT so
                     // the digits do not depend on the device locale, e.g. 0 gives 1970-01-01 when
                     // the default time zone is UTC.
                     String date = (new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)).format(new Date(record.xxjsrqsj));
                     String title = record.xxbt;
                     String content = record.xxnr;
                     AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
                     MessageDetailBaseBinding binding = (MessageDetailBaseBinding)DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.aty___messagebox_aty___alertdialog, null, false);
                     // The dialog is shown before its window content is set, so the inflated
                     // layout replaces the content AlertDialog installs when it is first shown.
                     dialog.show();
                     Window window = dialog.getWindow();
                     window.setContentView(binding.getRoot());
                     WindowManager.LayoutParams attributes = window.getAttributes();
                     // -1 is MATCH_PARENT, so the dialog window fills the screen and the layout's
                     // own outside view can receive taps.
                     attributes.width = -1;
                     attributes.height = -1;
                     window.setAttributes(attributes);
                     window.addFlags(67108864);
                     window.setBackgroundDrawableResource(R.color.transparent);
                     window.setWindowAnimations(R.style.dialog_anim_slide_from_bottom);
                     binding.tvTitle.setText(title);
                     binding.tvContent.setText(content);
                     binding.tvDate.setText(date);
                     // Close, confirm and the outside area each get a DialogDismissListener with
                     // its own code.
                     binding.closeView.setOnClickListener(new DialogDismissListener(dialog, 4));
                     binding.confirmView.setOnClickListener(new DialogDismissListener(dialog, 5));
                     binding.outsideView.setOnClickListener(new DialogDismissListener(dialog, 6));
                     // Only the first opening marks the record read, writes it back through the
                     // options database DAO, reloads the message store and refreshes the unread
                     // counter; reopening a read message skips all of this.
                     if (!record.isRead) {
                        record.isRead = true;
                        Q71OptionsDB.getInstance(activity).getFirstDao().update(record);
                        MessageStore.instance.refresh(activity);
                        activity.updateUnreadCount();
                     }

                     // The payload lets the adapter rebind just the new-message indicator; it is
                     // sent even when the record was already read.
                     adapter.notifyItemChanged(position, "FLAG_NOTIFY_IV_NEW_CHANGED");
                     return;
                  case 1:
                     ((SelectableItem)items.get(position)).selected = !((SelectableItem)items.get(position)).selected;
                     adapter.notifyItemChanged(position, "FLAG_NOTIFY_IV_CHECK_CHANGED");
                     return;
                  default:
                     return;
               }
            } else {
               return;
            }
         }
         case 6:
            (new Handler(((KhfwAty)((SubmitFeedbackRunnable)this.owner).holder.target).getMainLooper())).postDelayed(new AuthTimeoutTask(10, this), 200L);
            return;
         case 5:
            final AlbumAdapter albumAdapter = (AlbumAdapter)this.owner;
            final FilePickerCallback listener = albumAdapter.listener;
            final AsyncListDiffer differ = albumAdapter.differ;
            final ConfigLoader permissions = albumAdapter.permissions;
            final FragmentActivity activity = albumAdapter.activity;
            int position = ((ItemViewHolder)this.holder).getAdapterPosition();
            if (position != -1) {
               int mediaId;
               // Mode 0 selects a media entry by id as cover type 2, mode 1 selects a file as
               // cover type 5, and any other mode does nothing.
               switch (ImageModeHelper.ordinal(albumAdapter.mode)) {
                  case 0:
                     // If this check fails the branch breaks out and FileOpener.show runs instead
                     // of changing the selection.
                     if (permissions.shouldSkip(OptionCatalog.localOption)) {
                        mediaId = ((MediaItem)differ.getCurrentList().get(position)).id;
                        SelectionState selection = CoverDialogManager.getInstance(activity).loadConfig();
                        // Clicking the entry that is already selected returns without saving or
                        // refreshing.
                        if (selection.type == 2 && mediaId == selection.id) {
                           return;
                        }

                        // Choosing a media entry clears any earlier file so type, id and file
                        // agree; the config is saved before the refresh and before the main
                        // activity is told to redraw.
                        selection.type = 2;
                        selection.id = mediaId;
                        selection.file = null;
                        CoverDialogManager.getInstance(activity).saveConfig();
                        CoverDialogManager.getInstance(activity).refresh();
                        ((Q71MainAty)listener).sendRefreshMessage();
                        albumAdapter.selectedIndex = position;
                        return;
                     }
                     break;
                  case 1:
                     if (permissions.shouldSkip(OptionCatalog.dailyOption)) {
                        File file = ((MediaItem)differ.getCurrentList().get(position)).file;
                        // Items without a file are ignored, and the return below also keeps
                        // FileOpener from opening.
                        if (file != null) {
                           SelectionState fileSelection = CoverDialogManager.getInstance(activity).loadConfig();
                           File current = CoverDialogManager.getInstance(activity).loadConfig().file;
                           // Files are compared by name only, so a different file with the same
                           // name counts as already selected.
                           if (fileSelection.type == 5 && current != null && file.getName().equals(current.getName())) {
                              return;
                           }

                           // id is reset to 0 because a file selection does not use a media id.
                           fileSelection.type = 5;
                           fileSelection.id = 0;
                           fileSelection.file = file;
                           CoverDialogManager.getInstance(activity).saveConfig();
                           CoverDialogManager.getInstance(activity).refresh();
                           ((Q71MainAty)listener).sendRefreshMessage();
                           albumAdapter.selectedIndex = position;
                        }
                        return;
                     }
                     break;
                  default:
                     return;
               }

               // Reached only when the current mode's option check fails.
               FileOpener.show(activity, albumAdapter.emptyView, false, albumAdapter.dialogSettings, permissions);
            }

            return;
         case 3:
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRunnable(14, this), 200L);
            return;
         case 1:
            // The position is read now and handed to DelayedItemClick, so the delayed handler gets
            // the index as it was at click time rather than looking it up again.
            position = ((VipViewHolder)this.holder).getAdapterPosition();
            if (position != -1) {
               (new Handler(Looper.getMainLooper())).postDelayed(new DelayedItemClick(position, 1, this), 200L);
            }

            return;
         case 2:
            final CouponAdapter2 couponAdapter = (CouponAdapter2)this.owner;
            final RequestBodyHygmTongyong request = couponAdapter.request;
            final int clickedPosition = ((DialogItemViewHolder)this.holder).getAdapterPosition();
            if (clickedPosition != -1) {
               try {
                  // Any exception in this branch, such as a bad cast or index, is caught below and
                  // only logged.
                  RatioRecord record = (RatioRecord)couponAdapter.coupons.get(clickedPosition);
                  // The code treats ratio as the price with the coupon, minAmount as the price
                  // without it and maxAmount as the saving shown; a coupon is accepted only when
                  // minAmount is greater than ratio, otherwise a toast is shown and the selection
                  // stays as it was.
                  if (record.minAmount.compareTo(record.ratio) > 0) {
                     String couponName = record.name;
                     float price = record.ratio.floatValue();
                     float saving = record.maxAmount.floatValue();
                     Coupon coupon;
                     try {
                        coupon = CouponParser.parse(record.label);
                     } catch (Exception ex) {
                        ex.printStackTrace();
                        coupon = null;
                     }

                     // Unparsable labels and unknown coupon types keep this default text and fall
                     // back to minAmount as the price with an empty coupon name.
                     String couponText = "不使用优惠券";
                     if (coupon == null) {
                        price = record.minAmount.floatValue();
                        couponName = "";
                     } else if (coupon instanceof DiscountRule) {
                        // Example: minAmount 30, ratio 25 and maxAmount 5 with a label parsed as
                        // FullReductionCoupon give price 25.0 and a saving of 5.0; the same record
                        // with an unparsable label gives price 30.0 and no coupon name.
                        couponText = "使用  1张 「超级折扣券」节省¥" + saving;
                     } else if (coupon instanceof FullReductionCoupon) {
                        couponText = "使用  1张 「满减优惠券」节省¥" + saving;
                     } else {
                        price = record.minAmount.floatValue();
                        couponName = "";
                     }

                     // Price and coupon name go into the shared request body, and the pay label
                     // reads the price back from it, so the label shows the value that will be
                     // sent.
                     request.setQ71_dgjg(String.valueOf(price));
                     request.setQ71_yhqjym(couponName);
                     String payText = "支付  ¥" + request.getQ71_dgjg();
                     AdDghyYhqBindingBase binding = couponAdapter.listener;
                     PriceSummary.showPayLabels(couponText, payText, binding);
                     // The previously checked row, if any, is refreshed before the new index is
                     // stored and refreshed, so only one row shows as checked.
                     position = couponAdapter.selectedPosition;
                     if (position >= 0) {
                        couponAdapter.notifyItemChanged(position, "FLAG_NOTIFY_IV_CHECK_CHANGED");
                     }

                     couponAdapter.selectedPosition = clickedPosition;
                     if (clickedPosition >= 0) {
                        couponAdapter.notifyItemChanged(clickedPosition, "FLAG_NOTIFY_IV_CHECK_CHANGED");
                     }
                  } else {
                     ToastUtil.show(couponAdapter.dialog, "此优惠券不可用");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            return;
         case 4:
            (new Handler(((ConfirmDialogTask)this.owner).host.getMainLooper())).postDelayed(new DelayedRunnable(24, this), 200L);
            return;
         case 0:
            // Same as kind 1, but the holder is a NormalViewHolder and DelayedItemClick gets code
            // 0.
            position = ((NormalViewHolder)this.holder).getAdapterPosition();
            if (position != -1) {
               (new Handler(Looper.getMainLooper())).postDelayed(new DelayedItemClick(position, 0, this), 200L);
            }
         }

      }
}
