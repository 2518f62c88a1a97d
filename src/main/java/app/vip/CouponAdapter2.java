/*
 * Shows a list of coupon records in a dialog's RecyclerView, one row per RatioRecord, sorted once
 * when the adapter is built. For each row, bindCoupon parses the record's label with CouponParser
 * into a discount, full-reduction or trial coupon. It then fills the title, value, description,
 * expiry, savings line and check mark. The row whose name equals the request's getQ71_yhqjym()
 * value is drawn checked, and its adapter position is kept in selectedPosition. Click listeners
 * are attached once per holder, and a FLAG_NOTIFY_IV_CHECK_CHANGED payload redraws only the check
 * mark.
 */
package app.vip;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71lib.R;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHygmTongyong;

import app.sorting.CouponComparator;

import app.coupon.Coupon;
import app.coupon.CouponParser;
import app.coupon.DiscountRule;
import app.coupon.FullReductionCoupon;
import app.coupon.TrialRule;

import app.ads.RatioRecord;
import app.databinding.AdDghyYhqBindingBase;
import app.databinding.CouponItemBinding;
import app.vip.list.ItemClickAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CouponAdapter2 extends RecyclerView.Adapter {
    /**
     * Shared by every instance; the constructor sorts each incoming list with it before the
     * adapter keeps the list.
     */
    public static final CouponComparator couponOrder = new CouponComparator(1);
    public final AlertDialog dialog;
    public final PriceSummary context;
    public final AdDghyYhqBindingBase listener;
    public final RequestBodyHygmTongyong request;
    public final ArrayList coupons;

    /**
     * Written during binding, not on click: it holds the adapter position of the last bound row
     * whose name matched the request's value, and keeps its old value (initially 0) when no
     * matching row has been bound.
     */
    public int selectedPosition;

    public CouponAdapter2(PriceSummary context, AlertDialog dialog, RequestBodyHygmTongyong request, ArrayList coupons, AdDghyYhqBindingBase listener) {
        this.context = context;
        this.dialog = dialog;
        // Collections.sort reorders the caller's list in place, so the caller sees the sorted
        // order too, and every position given to getItemCount and the bind methods refers to it.
        Collections.sort(coupons, couponOrder);
        this.request = request;
        this.coupons = coupons;
        this.listener = listener;
    }

    /**
     * Rebuilds the whole row from the record at position. Every branch writes all six text views
     * and both check views, because RecyclerView reuses holders and a field left untouched would
     * still show the previous coupon's content.
     */
    public final void bindCoupon(DialogItemViewHolder holder, int position) {
        RatioRecord item = (RatioRecord) this.coupons.get(position);

        Coupon coupon = null;
        // A parse failure is only logged; coupon stays null and the row is blanked, the same as
        // for an unknown coupon type.
        try {
            coupon = CouponParser.parse(item.label);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (coupon == null) {
            holder.binding.titleView.setText("");
            holder.binding.subtitleView.setText("");
            holder.binding.valueView.setText("");
            holder.binding.descriptionView.setText("");
            holder.binding.expiryView.setText("");
            holder.binding.statusView.setText("");
            holder.binding.checkFrame.setVisibility(View.INVISIBLE);
            holder.binding.checkImage.setImageResource(R.color.transparent);
        } else if (coupon instanceof DiscountRule) {
            DiscountRule rule = (DiscountRule) coupon;
            holder.binding.titleView.setText("超级");
            holder.binding.subtitleView.setText("折扣券");
            rule.parse();
            holder.binding.valueView.setText("「" + rule.discount + "折」");
            rule.parse();
            holder.binding.descriptionView.setText("使用此优惠券可在现价的基础上再多享受" + rule.discount + "折的优惠。金额越大，优惠越多。");
            // item.timestamp is read as milliseconds since the epoch and formatted as
            // year.month.day with Locale.ROOT in the device's default time zone, followed by the
            // expiry suffix.
            holder.binding.expiryView.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(item.timestamp)) + "  到期");
            // The savings amount appears only when minAmount compares greater than ratio; an equal
            // or smaller value marks the coupon as unusable.
            if (item.minAmount.compareTo(item.ratio) > 0)
                holder.binding.statusView.setText("可节省¥" + item.maxAmount.floatValue());
            else {
                holder.binding.statusView.setText("此优惠券不可用");
            }
            // Matching is by name against the request's current value, so rows that share that
            // name would all appear checked, and selectedPosition would end at the last one bound.
            if (item.name.equals(request.getQ71_yhqjym())) {
                selectedPosition = holder.getAdapterPosition();
                holder.binding.checkFrame.setVisibility(View.VISIBLE);
                holder.binding.checkImage.setImageResource(R.drawable.ic_right_check);
            } else {
                holder.binding.checkFrame.setVisibility(View.INVISIBLE);
                holder.binding.checkImage.setImageResource(R.color.transparent);
            }
        } else if (coupon instanceof FullReductionCoupon) {
            FullReductionCoupon full = (FullReductionCoupon) coupon;
            holder.binding.titleView.setText("满减");
            holder.binding.subtitleView.setText("优惠券");
            // threshold is the spending level and reduction the amount taken off. With threshold
            // 100 and reduction 20 this gives 「100减20」 and "满100元时，享受立减20元".
            StringBuilder value = new StringBuilder("「");
            full.parse();
            value.append(full.threshold).append("减");
            full.parse();
            value.append(full.reduction).append("」");
            holder.binding.valueView.setText(value.toString());
            StringBuilder description = new StringBuilder("使用此优惠券可在现价满");
            full.parse();
            description.append(full.threshold).append("元时，享受立减");
            full.parse();
            description.append(full.reduction).append("元的优惠。");
            holder.binding.descriptionView.setText(description.toString());
            holder.binding.expiryView.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(item.timestamp)) + "  到期");
            if (item.minAmount.compareTo(item.ratio) > 0)
                holder.binding.statusView.setText("可节省¥" + item.maxAmount.floatValue());
            else {
                holder.binding.statusView.setText("此优惠券不可用");
            }
            if (item.name.equals(request.getQ71_yhqjym())) {
                selectedPosition = holder.getAdapterPosition();
                holder.binding.checkFrame.setVisibility(View.VISIBLE);
                holder.binding.checkImage.setImageResource(R.drawable.ic_right_check);
            } else {
                holder.binding.checkFrame.setVisibility(View.INVISIBLE);
                holder.binding.checkImage.setImageResource(R.color.transparent);
            }
        } else if (coupon instanceof TrialRule) {
            // Trial coupons are always shown as unusable and never checked, whatever the request
            // holds.
            TrialRule trial = (TrialRule) coupon;
            holder.binding.titleView.setText("1元");
            holder.binding.subtitleView.setText("体验券");
            trial.parse();
            holder.binding.valueView.setText("「" + trial.days + "天」");
            trial.parse();
            holder.binding.descriptionView.setText("使用此优惠券可享受1元体验" + trial.days + "天会员的福利。");
            holder.binding.expiryView.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(item.timestamp)) + "  到期");
            holder.binding.statusView.setText("此优惠券不可用");
            holder.binding.checkFrame.setVisibility(View.INVISIBLE);
            holder.binding.checkImage.setImageResource(R.color.transparent);
        } else {
            holder.binding.titleView.setText("");
            holder.binding.subtitleView.setText("");
            holder.binding.valueView.setText("");
            holder.binding.descriptionView.setText("");
            holder.binding.expiryView.setText("");
            holder.binding.statusView.setText("");
            holder.binding.checkFrame.setVisibility(View.INVISIBLE);
            holder.binding.checkImage.setImageResource(R.color.transparent);
        }

        // The arrow gets the color value -1 (all ARGB bits set) as its tint and the down drawable
        // on every bind, whatever the coupon type.
        ViewCompat.setBackgroundTintList(holder.binding.arrowView, ColorStateList.valueOf(-1));
        ViewCompat.setBackground(holder.binding.arrowView, ContextCompat.getDrawable(context, R.drawable.ic_down));
    }

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Full bind, with no payload handling.
        bindCoupon((DialogItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        CouponItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.aty___vip_aty___alertdialog_dghy_yhq_rv_item, viewGroup, false);
        DialogItemViewHolder holder = new DialogItemViewHolder(binding);

        // Listeners are set once per holder here rather than in bind. They get this adapter and
        // the holder, not a fixed position, so a recycled holder needs no new listener.
        holder.binding.selectLayout.setOnClickListener(new ItemClickAction(2, this, holder));
        holder.binding.expandLayout.setOnClickListener(new ClickHandler(1, this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        DialogItemViewHolder viewHolder = (DialogItemViewHolder) holder;

        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            bindCoupon(viewHolder, position);
        } else {
            // Only the first payload is checked, and any value other than the flag leaves the row
            // as it is.
            Object payload = payloads.get(0);
            try {
                if ("FLAG_NOTIFY_IV_CHECK_CHANGED".equals(payload.toString())) {
                    RatioRecord record = (RatioRecord) this.coupons.get(position);
                    // Only the check views change on this path, and selectedPosition is not
                    // updated here.
                    if (record.name.equals(request.getQ71_yhqjym())) {
                        viewHolder.binding.checkFrame.setVisibility(View.VISIBLE);
                        viewHolder.binding.checkImage.setImageResource(R.drawable.ic_right_check);
                    } else {
                        viewHolder.binding.checkFrame.setVisibility(View.INVISIBLE);
                        viewHolder.binding.checkImage.setImageResource(R.color.transparent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
