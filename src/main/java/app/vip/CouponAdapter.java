/*
 * Binds each CouponItem plan into a row showing title, days, list price, discount and final price;
 * for non-trial plans it scans the coupons in Q71OptionsDB with the discount and full-reduction
 * rules that ClickHandler code 0 also uses, and shows the lowest positive price found. The public
 * coupons list and activity are read back by that ClickHandler when a row is tapped. A plan
 * failing the validity check gets every text cleared, which matters because rows are recycled.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CouponItem;
import app.coupon.Coupon;
import app.coupon.CouponParser;
import app.coupon.DiscountRule;
import app.coupon.FullReductionCoupon;
import app.databinding.CouponItemBinding2;
import app.db.CouponEntry;
import touch.TouchListeners;
import util.StringHelper;
import com.q71.q71lib.R;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CouponAdapter extends RecyclerView.Adapter {

   /**
    * ClickHandler indexes this list by adapter position, so changes to it need the matching notify
    * calls to keep positions in step.
    */
   public final ArrayList<CouponItem> coupons;
   public final PriceSummary activity;

   public CouponAdapter(PriceSummary activity, ArrayList<CouponItem> coupons) {
      this.activity = activity;
      this.coupons = coupons;
   }

   @Override public int getItemCount() {
      return coupons.size();
   }

   @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

      CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
      CouponItem couponItem = coupons.get(position);

      float now_min_price = couponItem.listPrice;
      boolean isEx = couponItem.trial;
      int days = couponItem.days;
      float ori_price = couponItem.price;

      // Rows are filled only when listPrice is at least price and price, listPrice, days and
      // unitPrice are all nonzero; anything else goes to the blanking branch.
      if ((now_min_price >= ori_price) && now_min_price != 0 && ori_price != 0 && days != 0
            && couponItem.unitPrice != 0) {

         StringBuilder builderTitle = new StringBuilder();
         // Only the exact counts 31, 92, 183 and 366 get month, quarter, half-year and full-year
         // titles; other counts get the trial title for a trial plan and an empty title otherwise.
         if (days == 31) {
            builderTitle.append("整月");
         } else if (days == 92) {
            builderTitle.append("整季");
         } else if (days == 183) {
            builderTitle.append("半年");
         } else if (days == 366) {
            builderTitle.append("全年");
         } else {
            if (isEx) {
               builderTitle.append("体验");
            }
         }

         StringBuilder builderDay = new StringBuilder();
         builderDay.append(days).append("天"); // 天数

         CouponItemBinding2 binding = couponViewHolder.binding;

         TextView tv4 = binding.titleText;
         tv4.setText(builderTitle);

         TextView tv1 = binding.daysText;
         tv1.setText(builderDay);

         TextView tv2 = binding.listPriceText;
         TextView tv3 = binding.discountText;
         View bg = binding.discountLayout;
         View text_bg = binding.originalPriceLayout;
         StringBuilder priceBuilder = new StringBuilder();
         // Trial plans hide both the discount and original-price layouts and show their own price
         // without any coupon scan.
         if (isEx) {
            bg.setVisibility(View.GONE);
            tv2.setText("1元体验券");
            tv3.setText("专享优惠");
            text_bg.setVisibility(View.GONE);
            priceBuilder.append("¥").append(ori_price);
         } else {

            StringBuilder cost = StringHelper.newBuilder("¥").append(couponItem.listPrice);
            DecimalFormat df = new DecimalFormat("0.0");
            // The discount is divided by 10 and formatted with one decimal, so 85 shows as "8.5
            // 折".
            StringBuilder discount = new StringBuilder().append(df.format(couponItem.discount / 10.0F)).append(" 折");
            bg.setVisibility(View.VISIBLE);
            tv2.setText(cost);
            tv3.setText(discount);


            ArrayList<CouponEntry> coupons = Q71OptionsDB.getInstance(activity).getSecondDao().getAll();
            // min_ratio starts at the plan price and drops only for a positive coupon result that
            // is strictly lower.
            float min_ratio = ori_price;


            for (CouponEntry entry : coupons) {
               try {

                  String color = entry.yhqlx;
                  Coupon coupon = CouponParser.parse(color);

                  if (coupon instanceof DiscountRule) {
                     // 折扣券
                     DiscountRule discount_model = (DiscountRule) coupon;
                     BigDecimal bigDecimal = BigDecimal.valueOf(ori_price);
                     // 折扣后价格 = 原价 * (折扣百分比 / 10)
                     discount_model.parse();
                     // Example: price 30 with discount 8 gives 30 × 8 × 10 / 100 = 24.00, rounded
                     // half-up to two places.
                     BigDecimal targetAmount = bigDecimal.multiply(BigDecimal.valueOf(discount_model.discount))
                           .multiply(BigDecimal.valueOf(10.0)).divide(BigDecimal.valueOf(100.0), 2, BigDecimal.ROUND_HALF_UP);
                     bigDecimal.subtract(targetAmount);

                     float discountValue = targetAmount.floatValue();
                     // 价格有效性判断
                     if (!(discountValue > 0)) {
                        continue;
                     }
                     if (discountValue < min_ratio) {
                        min_ratio = discountValue;
                     }
                  } else if (coupon instanceof FullReductionCoupon) {
                     // 满减券
                     FullReductionCoupon fullReduction = (FullReductionCoupon) coupon;

                     fullReduction.parse();
                     // Price 30 with reduction 5 gives 25 once the threshold is met; a reduction
                     // equal to or above the price gives zero or less and is skipped.
                     if (ori_price >= fullReduction.threshold) {
                        BigDecimal denominator = BigDecimal.valueOf(ori_price);
                        fullReduction.parse();
                        float reductionValue = denominator.subtract(BigDecimal.valueOf(fullReduction.reduction)).floatValue();
                        // 价格有效性判断
                        if (!(reductionValue > 0)) {
                           continue;
                        }
                        if (reductionValue < min_ratio) {
                           min_ratio = reductionValue;
                        }
                     }

                  }

               } catch (Exception ex) {
                  // A coupon whose type fails to parse is logged and the scan moves on to the next
                  // entry.
                  ex.printStackTrace();
               }
            }

            // The original-price layout appears only when a coupon beat the plan price, showing
            // the original next to the cheaper figure.
            if (min_ratio < ori_price) {
               text_bg.setVisibility(View.VISIBLE);
               StringBuilder builder2 = new StringBuilder().append("¥").append(ori_price);
               binding.originalPriceText.setText(builder2);
               priceBuilder.append("¥").append(min_ratio);
            } else {
               text_bg.setVisibility(View.GONE);
               priceBuilder.append("¥").append(ori_price);
            }
         }
         binding.priceText.setText(priceBuilder);
      } else {

         // Clearing every text and hiding both layouts keeps a recycled row from showing another
         // plan's values.
         CouponItemBinding2 binding = couponViewHolder.binding;
         binding.titleText.setText("");
         binding.daysText.setText("");
         binding.listPriceText.setText("");
         binding.discountText.setText("");
         binding.priceText.setText("");
         binding.discountLayout.setVisibility(View.GONE);
         binding.originalPriceLayout.setVisibility(View.GONE);

      }
   }

   @NonNull @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      CouponItemBinding2 item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.aty___vip_aty___rvitem___dghy, parent, false);
      CouponViewHolder imageViewHolder = new CouponViewHolder(item);
      imageViewHolder.binding.root.setOnTouchListener(TouchListeners.pressListener);
      // One listener per holder is enough, since ClickHandler resolves the row position on each
      // click.
      imageViewHolder.binding.root.setOnClickListener(new ClickHandler(0, this, imageViewHolder));
      return imageViewHolder;
   }

}
