/*
 * Shows the user's stored coupons, read once from the options database's second DAO when the
 * adapter is built, as rows of the VIP screen's coupon dialog. Each row is an ExpandHolder whose
 * expand layout gets its click handler when the holder is created. Binding parses the entry's
 * coupon type string with CouponParser and fills the title, subtitle, value, description and
 * expiry texts according to the parsed kind. Every branch sets all five texts, so a recycled row
 * never keeps an earlier coupon's text.
 */
package coupon;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.R;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.coupon.Coupon;
import app.coupon.CouponParser;
import app.coupon.DiscountRule;
import app.coupon.FullReductionCoupon;
import app.coupon.TrialRule;
import app.databinding.YhqRvItemBindingBase;
import app.db.CouponEntry;
import app.vip.ClickHandler;
import app.viplist.ExpandHolder;

/**
 * The user's stored coupons in the VIP screen's coupon dialog; a row opens and closes its details
 * through ClickHandler type 2.
 */
public final class CouponListAdapter extends RecyclerView.Adapter {
    public final VIPAty activity;
    public final ArrayList coupons;

    public CouponListAdapter(VIPAty activity) {
        this.activity = activity;
        // The list is read only here, so coupons stored later appear only in a new adapter.
        this.coupons = Q71OptionsDB.getInstance(activity).getSecondDao().getAll();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        YhqRvItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.aty___vip_aty___alertdialog_yhq_rv_item, parent, false);
        ExpandHolder holder = new ExpandHolder(binding);
        // The listener is set once per holder, not in onBindViewHolder, so rebinding a recycled
        // row adds no further listeners.
        holder.binding.expandLayout.setOnClickListener(new ClickHandler(2, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        YhqRvItemBindingBase binding = ((ExpandHolder) viewHolder).binding;
        CouponEntry entry = (CouponEntry) coupons.get(position);
        Coupon coupon = null;
        try {
            // A parse failure is only printed; coupon stays null, and the last branch blanks the
            // row.
            coupon = CouponParser.parse(entry.yhqlx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // dqrq is used as epoch milliseconds; Locale.ROOT keeps the digits ASCII whatever the
        // device locale.
        String expiry = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(entry.dqrq)) + "  到期";
        if (coupon instanceof DiscountRule) {
            DiscountRule rule = (DiscountRule) coupon;
            // The discount field read below is filled by parse(), so parse() must run before the
            // texts are set; the other two kinds follow the same order.
            rule.parse();
            binding.titleView.setText("超级");
            binding.subtitleView.setText("折扣券");
            binding.valueView.setText("「" + rule.discount + "折」");
            binding.descriptionView.setText("使用此优惠券可在现价的基础上再多享受" + rule.discount + "折的优惠。金额越大，优惠越多。");
            binding.expiryView.setText(expiry);
        } else if (coupon instanceof FullReductionCoupon) {
            FullReductionCoupon full = (FullReductionCoupon) coupon;
            full.parse();
            binding.titleView.setText("满减");
            binding.subtitleView.setText("优惠券");
            binding.valueView.setText("「" + full.threshold + "减" + full.reduction + "」");
            binding.descriptionView.setText("使用此优惠券可在现价满" + full.threshold + "元时，享受立减" + full.reduction + "元的优惠。");
            binding.expiryView.setText(expiry);
        } else if (coupon instanceof TrialRule) {
            TrialRule trial = (TrialRule) coupon;
            trial.parse();
            binding.titleView.setText("1元");
            binding.subtitleView.setText("体验券");
            binding.valueView.setText("「" + trial.days + "天」");
            binding.descriptionView.setText("使用此优惠券可享受1元体验" + trial.days + "天会员的福利。");
            binding.expiryView.setText(expiry);
        } else {
            binding.titleView.setText("");
            binding.subtitleView.setText("");
            binding.valueView.setText("");
            binding.descriptionView.setText("");
            binding.expiryView.setText("");
        }
        // -1 is opaque white as a colour int; each bind resets the arrow to the down icon with
        // this tint.
        ViewCompat.setBackgroundTintList(binding.arrowView, ColorStateList.valueOf(-1));
        ViewCompat.setBackground(binding.arrowView, ContextCompat.getDrawable(activity, R.drawable.ic_down));
    }
}
