/*
 * Routes clicks from several lists and screens through one listener, choosing the behaviour by the
 * integer code given at construction and casting target and holder to the types that branch
 * expects, so a code paired with other types throws ClassCastException on the first click. Code 0
 * opens a full-screen payment dialog for the tapped plan. It picks the cheapest stored coupon from
 * Q71OptionsDB, writes it into a RequestBodyHygmTongyong and hands that request to the coupon
 * list, confirm and pay listeners. Codes 1 and 2 toggle expanders, 3 flips a checkbox, 4 and 5
 * update the crop preview, 6 switches theme, and any other code resets the cover selection.
 */
package app.vip;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.ThemeAty;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.R;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHygmTongyong;

import app.action.BindingViewHolder;
import app.action.IconAdapter;
import app.action.IconItem;
import app.action.IconViewHolder;
import app.action.MenuItem;
import app.action.PreviewImageAdapter;
import app.action.PreviewViewHolder;
import app.action.ThemeAdapter;
import app.ads.CouponItem;
import app.ads.RatioRecord;
import app.coupon.Coupon;
import app.coupon.CouponParser;
import app.coupon.DiscountRule;
import app.coupon.FullReductionCoupon;
import app.coupon.TrialRule;
import app.cover.CoverDialogManager;
import app.cover.SelectionState;
import app.databinding.AdDghyYhqBindingBase;
import app.databinding.CheckboxItemBinding;
import app.databinding.YhqRvItemBindingBase;
import app.db.CouponEntry;
import touch.TouchListeners;
import app.login.LifecycleDispatcher;
import app.mode.ImageModeHelper;
import app.viplist.ExpandHolder;
import coupon.CouponListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

public final class ClickHandler implements View.OnClickListener {

   /**
    * Branch selector read on every click; each value expects its own pair of target and holder
    * types, shown by the casts in each case below.
    */
   private final int type;
   /**
    * The object whose state the branch reads or changes (an adapter, a dispatcher or a dialog
    * manager), paired with holder, which is a view holder, a binding or an activity depending on
    * type.
    */
   private final Object target;
   private final Object holder;

   public ClickHandler(int type, Object target, Object holder) {
      this.type = type;
      this.target = target;
      this.holder = holder;
   }

   @Override public void onClick(View v) {
      switch (type) {

         case 0: {
            CouponAdapter couponAdapter = (CouponAdapter) target;
            ArrayList<CouponItem> couponItems = couponAdapter.coupons;
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            // The position is read at click time rather than fixed at bind time, because the
            // holder may have been rebound to another row; NO_POSITION during a layout change
            // makes the click do nothing.
            int position = couponViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
               PriceSummary activity = couponAdapter.activity;
               // The plan's days, price, trial flag and coupon code are copied out once; the
               // dialog text and the request below are built from these copies.
               CouponItem couponItem = couponItems.get(position);
               int time = couponItem.days;
               float discountPrice = couponItem.price;
               boolean isEx = couponItem.trial;
               String q71_yhqjym = couponItem.couponCode;

               // The request starts with the plan's own price, days and coupon code; the coupon
               // scan further down may overwrite the code and the price with a cheaper stored
               // coupon.
               RequestBodyHygmTongyong object_upload_rbb = new RequestBodyHygmTongyong(activity);
               object_upload_rbb.setQ71_dgjg(String.valueOf(discountPrice));
               object_upload_rbb.setQ71_dgts(String.valueOf(time));
               object_upload_rbb.setQ71_yhqjym(q71_yhqjym);

               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               AlertDialog show = builder.create();
               AdDghyYhqBindingBase item = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.aty___vip_aty___alertdialog_dghy, null, false);
               // The window content is replaced only after show(), since the dialog builds its own
               // layout when first shown; the window is then stretched to fill the screen with a
               // transparent background.
               show.show();
               Window window = show.getWindow();
               window.setContentView(item.getRoot());
               WindowManager.LayoutParams lp = window.getAttributes();
               lp.width = WindowManager.LayoutParams.MATCH_PARENT;
               lp.height = WindowManager.LayoutParams.MATCH_PARENT;
               window.setAttributes(lp);
               window.setBackgroundDrawableResource(R.color.transparent);
               window.setWindowAnimations(R.style.dialog_anim_slide_from_bottom);

               // The first payment method starts out marked and the second unmarked.
               item.payTypeOneMark.setVisibility(View.VISIBLE);
               item.payTypeTwoMark.setVisibility(View.INVISIBLE);

               StringBuilder builderTitle = new StringBuilder();
               builderTitle.append("会员充值").append("「").append(time).append("天").append("」");
               StringBuilder builderPrice1 = new StringBuilder();
               builderPrice1.append("支付").append("  ").append("¥")
                     .append(object_upload_rbb.getQ71_dgjg());
               item.titleText.setText(builderTitle);
               SpannableStringBuilder builderSpannable = new SpannableStringBuilder();
               builderSpannable.append("付费即视为同意《会员服务协议》");
               // The bracketed agreement title is 8 characters long, so indexOf plus 8 covers
               // exactly that title for both the clickable AgreementSpan and the white colour; the
               // LinkMovementMethod set below is what lets the span receive taps.
               builderSpannable.setSpan(new AgreementSpan(activity, 0), builderSpannable.toString().indexOf("《会员服务协议》"), builderSpannable.toString().indexOf("《会员服务协议》") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               builderSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorWhite)), builderSpannable.toString().indexOf("《会员服务协议》"), builderSpannable.toString().indexOf("《会员服务协议》") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

               item.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
               item.agreementText.setText(builderSpannable);
               // A trial plan keeps its own coupon code and price, and the coupon picker is
               // hidden, so no stored coupon is applied.
               if (isEx) {
                  item.couponText.setText("使用" + "  " + "1张" + " " + "「1元体验券」");
                  item.couponLayout.setVisibility(View.INVISIBLE);
               } else {
                  StringBuilder el = new StringBuilder();

                  Q71OptionsDB database = Q71OptionsDB.getInstance(activity);
                  ArrayList<CouponEntry> couponList = database.getSecondDao().getAll();

                  ArrayList<RatioRecord> ratioRecords = new ArrayList<>();
                  String coupon_record_name = "";

                  // min_ratio starts at the plan price; a coupon wins only when its final price is
                  // above zero and strictly lower, so a tie keeps the earlier coupon, and when
                  // nothing is cheaper coupon_record_name stays empty.
                  float min_ratio = discountPrice;

                  // Each entry is handled inside its own try, so an entry whose type string fails
                  // to parse is logged and skipped while the scan goes on.
                  for (CouponEntry entry : couponList) {
                     try {

                        String color = entry.yhqlx;
                        String name = entry.jym;
                        // 解析优惠券类型
                        Coupon coupon = CouponParser.parse(color);
                        RatioRecord ratioRecord = new RatioRecord();

                        if (coupon instanceof DiscountRule) {
                           // 折扣券
                           DiscountRule discount = (DiscountRule) coupon;
                           BigDecimal bigDecimal = BigDecimal.valueOf(discountPrice);
                           // 折扣后价格 = 原价 * (折扣百分比 / 10)
                           BigDecimal denominator = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                           discount.parse();
                           BigDecimal orderAmount = denominator.multiply(BigDecimal.valueOf(discount.discount))
                                 .multiply(BigDecimal.valueOf(10.0))
                                 .divide(BigDecimal.valueOf(100.0), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                           BigDecimal saveAmount = denominator.subtract(orderAmount);
                           BigDecimal[] out = new BigDecimal[]{denominator, saveAmount, orderAmount};
                           // 获取公式解析后的结果
                           BigDecimal priceAfterDiscount = out[2];
                           ratioRecord.name = name;
                           ratioRecord.minAmount = out[0];
                           ratioRecord.maxAmount = out[1];
                           ratioRecord.ratio = out[2];
                           ratioRecord.label = entry.yhqlx;
                           ratioRecord.timestamp = entry.dqrq;

                           float discountValue = priceAfterDiscount.floatValue();
                           // 价格有效性判断
                           if (!(discountValue > 0)) {
                              continue;
                           }
                           ratioRecords.add(ratioRecord);
                           if (discountValue < min_ratio) {
                              min_ratio = discountValue;
                              el = new StringBuilder();
                              el.append("使用").append("  ").append("1张").append(" ").append("「").append("超级折扣券")
                                    .append("」").append("节省").append("¥").append(saveAmount.floatValue());
                              coupon_record_name = ratioRecord.name;
                           }

                        } else if (coupon instanceof FullReductionCoupon) {
                           // 满减券
                           FullReductionCoupon fullReduction = (FullReductionCoupon) coupon;

                           BigDecimal priceAfterReduction;
                           BigDecimal ex_ratio;
                           fullReduction.parse();
                           // Only a price at or above the threshold gets the reduction: price 30,
                           // threshold 20, reduction 5 store 30.00, 5.00 and 25.00, so maxAmount
                           // again holds the saving and ratio the final price, the same layout as
                           // a discount record.
                           if (discountPrice >= fullReduction.threshold) {
                              BigDecimal denominator = BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                              fullReduction.parse();
                              BigDecimal numerator = BigDecimal.valueOf(fullReduction.reduction);
                              BigDecimal orderAmount = numerator.setScale(2, BigDecimal.ROUND_HALF_UP);
                              BigDecimal saveAmount = denominator.subtract(orderAmount);
                              BigDecimal[] out = new BigDecimal[]{denominator, orderAmount, saveAmount};
                              // 获取公式解析后的结果
                              priceAfterReduction = out[2];
                              ex_ratio = out[1];

                              ratioRecord.name = name;
                              ratioRecord.minAmount = out[0];
                              ratioRecord.maxAmount = out[1];
                              ratioRecord.ratio = out[2];
                              ratioRecord.label = entry.yhqlx;
                              ratioRecord.timestamp = entry.dqrq;

                              float reductionValue = priceAfterReduction.floatValue();
                              // 价格有效性判断
                              if (!(reductionValue > 0)) {
                                 continue;
                              }
                              ratioRecords.add(ratioRecord);
                              if (reductionValue < min_ratio) {
                                 min_ratio = reductionValue;
                                 el = new StringBuilder();
                                 el.append("使用").append("  ").append("1张").append(" ").append("「").append("满减优惠券")
                                       .append("」").append("节省").append("¥").append(ex_ratio.floatValue());
                                 coupon_record_name = ratioRecord.name;
                              }
                           } else {
                              // Below the threshold the coupon is still listed, with a saving of 0
                              // and the unchanged price as ratio, so it is shown but can never
                              // win.
                              ratioRecord.name = name;
                              ratioRecord.minAmount = BigDecimal.valueOf(discountPrice);
                              ratioRecord.maxAmount = BigDecimal.valueOf(0);
                              ratioRecord.ratio = BigDecimal.valueOf(discountPrice);
                              ratioRecord.label = entry.yhqlx;
                              ratioRecord.timestamp = entry.dqrq;
                              ratioRecords.add(ratioRecord);
                           }

                        } else if (coupon instanceof TrialRule) {

                           // Trial-type coupons are listed with no saving and never become the
                           // automatic choice.
                           ratioRecord.name = name;
                           ratioRecord.minAmount = BigDecimal.valueOf(discountPrice);
                           ratioRecord.maxAmount = BigDecimal.valueOf(0);
                           ratioRecord.ratio = BigDecimal.valueOf(discountPrice);
                           ratioRecord.label = entry.yhqlx;
                           ratioRecord.timestamp = entry.dqrq;
                           ratioRecords.add(ratioRecord);

                        }

                     } catch (Exception ex) {
                        ex.printStackTrace();
                     }
                  }


                  // Three outcomes: with no stored coupons the picker is hidden; with coupons but
                  // no cheaper result the no-usable-coupon text shows; otherwise the winner's
                  // saving text shows and its code and final price go into the request.
                  if (!couponList.isEmpty()) {
                     if (!ratioRecords.isEmpty()) {
                        if (!coupon_record_name.trim().isEmpty()) {
                           item.couponText.setText(el);
                           object_upload_rbb.setQ71_yhqjym(coupon_record_name);
                           // The price goes in as String.valueOf of a float, so a final price of
                           // 24 is sent as "24.0".
                           object_upload_rbb.setQ71_dgjg(String.valueOf(min_ratio));
                        } else {
                           item.couponText.setText("暂无可用优惠券");
                        }
                     } else {
                        item.couponText.setText("暂无可用优惠券");
                     }

                     builderPrice1 = new StringBuilder();
                     builderPrice1.append("支付").append("  ").append("¥")
                           .append(object_upload_rbb.getQ71_dgjg());

                     // The count covers every listed record, including coupons that could not
                     // lower the price, not only the winner.
                     String str_tip = "优惠券（" + ratioRecords.size() + "张）";
                     item.couponCountText.setText(str_tip);

                     ////以上，是优化价格的整理过程


                     // Adapter
                     LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                     layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                     // The coupon list, the confirm button's PaymentTask and the pay button's
                     // NetworkCheckTask are all given the same request object built here.
                     CouponAdapter2 adapter = new CouponAdapter2(activity, show, object_upload_rbb, ratioRecords, item);
                     item.couponList.setLayoutManager(layoutManager);
                     item.couponList.setAdapter(adapter);

                     item.couponShowButton.setOnClickListener(new ViewAnimTask(item, 0));
                     // PaymentTask also receives the plan's price before any coupon, next to the
                     // request that may hold the reduced one.
                     item.couponConfirmButton.setOnClickListener(new PaymentTask(activity, object_upload_rbb, discountPrice, adapter, item));
                     item.couponHideButton.setOnClickListener(new ViewAnimTask(item, 1));

                     item.couponLayout.setVisibility(View.VISIBLE);
                  } else {
                     item.couponText.setText("暂无优惠券");
                     item.couponLayout.setVisibility(View.INVISIBLE);
                  }
               }
               // Set after the coupon branch so it shows the rebuilt price when a coupon was
               // applied.
               item.payAmountText.setText(builderPrice1);

               item.closeButton.setOnClickListener(new DialogDismissListener(show, 1));
               // Toggle codes 0 and 1 match the first and second payment-method marks set visible
               // and invisible above.
               item.firstMethodButton.setOnClickListener(new ViewToggleListener(item, 0));
               item.secondMethodButton.setOnClickListener(new ViewToggleListener(item, 1));

               item.payButton.setOnTouchListener(TouchListeners.pressListener);
               item.payButton.setOnClickListener(new NetworkCheckTask(activity, item, object_upload_rbb, show, 0));

            }
            break;
         }

         case 1: {
            CouponAdapter2 couponAdapter2 = (CouponAdapter2) target;
            DialogItemViewHolder dialogItemViewHolder = (DialogItemViewHolder) holder;
            // Closing shows the down arrow and opening shows the up arrow, so the icon follows the
            // state after the toggle.
            if (dialogItemViewHolder.binding.expander.isOpen()) {
               dialogItemViewHolder.binding.expander.toggle();
               ViewCompat.setBackground(dialogItemViewHolder.binding.arrowView, ContextCompat.getDrawable(couponAdapter2.context, R.drawable.ic_down));
            } else {
               dialogItemViewHolder.binding.expander.toggle();
               ViewCompat.setBackground(dialogItemViewHolder.binding.arrowView, ContextCompat.getDrawable(couponAdapter2.context, R.drawable.ic_up));
            }
            break;
         }

         case 2: {
            VIPAty vipAty = ((CouponListAdapter) target).activity;
            ExpandHolder expandHolder = (ExpandHolder) holder;
            YhqRvItemBindingBase yhqRvItemBinding = expandHolder.binding;
            // Same open and close logic as code 1, for rows of the coupon list shown in VIPAty.
            if (yhqRvItemBinding.expander.isOpen()) {
               yhqRvItemBinding.expander.toggle();
               ViewCompat.setBackground(yhqRvItemBinding.arrowView, ContextCompat.getDrawable(vipAty, R.drawable.ic_down));
            } else {
               yhqRvItemBinding.expander.toggle();
               ViewCompat.setBackground(yhqRvItemBinding.arrowView, ContextCompat.getDrawable(vipAty, R.drawable.ic_up));
            }
            break;
         }

         case 3: {
            LifecycleDispatcher adapter = (LifecycleDispatcher) target;
            CheckboxItemBinding binding = (CheckboxItemBinding) holder;

            // The checked state lives on the dispatcher; the icon is chosen from the flag after
            // flipping it, not from the current image.
            adapter.started = !adapter.started;

            if (adapter.started) {
               binding.checkIcon.setImageResource(R.drawable.checkbox_true);
            } else {
               binding.checkIcon.setImageResource(R.drawable.checkbox_false);
            }
            break;
         }

         case 4: {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
            int p = iconViewHolder.getBindingAdapterPosition();
            IconAdapter iconAdapter = (IconAdapter) target;
            ControlPanelAtyJiuge1 aty = iconAdapter.panel;
            // The clicked item's icon resource becomes the new cropMode before the preview is
            // redrawn.
            aty.cropMode = ((IconItem) iconAdapter.items.get(p)).iconRes;
            aty.updatePreview();
            break;
         }

         case 5: {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            int p = previewViewHolder.getBindingAdapterPosition();
            PreviewImageAdapter previewImageAdapter = (PreviewImageAdapter) target;
            ControlPanelAtyJiuge1 aty = previewImageAdapter.panel;
            aty.cropInfo.type = ((MenuItem) previewImageAdapter.items.get(p)).type;
            // The kind from ImageModeHelper.ordinal decides whether iconFirst is copied; for kinds
            // other than 1 and 2 it is cleared so a previous icon does not carry over.
            int kind = ImageModeHelper.ordinal(aty.cropInfo.type);
            if ((kind == 1) || (kind == 2)) {
               aty.cropInfo.iconFirst = ((MenuItem) previewImageAdapter.items.get(p)).iconFirst;
            } else {
               aty.cropInfo.iconFirst = null;
            }
            aty.updatePreview();
            break;
         }

         case 6: {
            ThemeAdapter themeAdapter = (ThemeAdapter) target;
            ThemeAty activity = themeAdapter.activity;
            BindingViewHolder imageViewHolder = (BindingViewHolder) holder;
            int p = imageViewHolder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION) {
               // parent_type is the position of the theme chosen before this click and is compared
               // with the clicked position p; values(32)[p] maps the position back to a theme
               // value.
               int parent_type = ImageModeHelper.ordinal(themeAdapter.currentTheme);
               int type = ImageModeHelper.values(32)[p];
               themeAdapter.currentTheme = type;
               themeAdapter.mode = type;
               // For value 17, currentTheme stays 17 while mode takes a random entry of the same
               // array, which can itself be 17.
               if (type == 17) {
                  // 随机生成一个类型
                  int length = ImageModeHelper.values(32).length;
                  int random = new Random().nextInt(length);
                  themeAdapter.mode = ImageModeHelper.values(32)[random];
               }
               // Tapping the already chosen item does nothing unless it is 17, where each tap
               // applies a new random mode; a different item redraws only the old and new rows
               // through the payload and then applies the theme.
               if (p == parent_type) {
                  if (themeAdapter.currentTheme == 17) {
                     activity.applyTheme(themeAdapter.mode);
                     activity.applyThemeColors();
                  }
               } else {
                  themeAdapter.notifyItemChanged(parent_type, "FLAG_NOTIFY_IV_CHECK_CHANGED");
                  themeAdapter.notifyItemChanged(p, "FLAG_NOTIFY_IV_CHECK_CHANGED");
                  activity.applyTheme(themeAdapter.mode);
                  activity.applyThemeColors();
               }
            }
            break;
         }

         default: {
            CoverDialogManager youkuDialogCrimer = (CoverDialogManager) target;
            Q71MainAty activity = (Q71MainAty) holder;
            // The fields are reset on the object loadConfig returns, and saveConfig is called
            // before refresh and sendRefreshMessage so both run after the save.
            SelectionState selectionState = youkuDialogCrimer.loadConfig();
            selectionState.type = 1;
            selectionState.id = 0;
            selectionState.file = null;
            youkuDialogCrimer.saveConfig();

            youkuDialogCrimer.refresh();
            activity.sendRefreshMessage();
            break;
         }

      }
   }
}
