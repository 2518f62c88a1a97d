/*
 * Builds the filter picker shown in FilterAdapter's only row and wires it to the activity. The
 * constructor inflates the picker into the row's container, where it stays hidden until
 * onBindViewHolder shows it. It then looks up fourteen item layouts and fourteen thumbnails and
 * loads each thumbnail through Glide with a CornerTransform. Every item gets a FilterClickListener
 * and a FilterLongClickListener holding this holder. Those listeners reach the activity through
 * holder.adapter.activity, and taps that change the style come back to startFiltering.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.transform.CornerTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;

public final class FilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * The route from the item listeners to the activity: holder.adapter.activity.
     */
    public final FilterAdapter adapter;
    /**
     * The inflated picker; onBindViewHolder changes only its visibility.
     */
    public final View filterView;


    public FilterViewHolder(FilterAdapter adapter, View holder) {
        super(holder);
        this.adapter = adapter;
        // Keeps this holder out of the recycled pool, so the picker with its loaded thumbnails and
        // wired listeners is never handed to another binding.
        setIsRecyclable(false);
        LinearLayout containerLayout = holder.findViewById(2131231134);
        // Inflated with attachToRoot false so the container's layout params apply, then attached
        // explicitly by addView below.
        this.filterView = LayoutInflater.from(containerLayout.getContext()).inflate(2131427418, containerLayout, false);
        // Hidden until bound, so the picker does not show before the adapter binds position 0.
        this.filterView.setVisibility(View.GONE);
        containerLayout.addView(this.filterView);
        // All item and thumbnail lookups search inside filterView, not the row, because the items
        // live in the inflated picker.
        final LinearLayout flItemOrig = this.filterView.findViewById(2131231968);
        final LinearLayout flItemShengdong = this.filterView.findViewById(2131231944);
        final LinearLayout flItemNianhua = this.filterView.findViewById(2131231917);
        final LinearLayout flItemSumiao = this.filterView.findViewById(2131231949);
        final LinearLayout flItemGangbi = this.filterView.findViewById(2131231892);
        final LinearLayout flItemKatong = this.filterView.findViewById(2131231902);
        final LinearLayout flItemManhua = this.filterView.findViewById(2131231912);
        final LinearLayout flItemYouhua = this.filterView.findViewById(2131231966);
        final LinearLayout flItemLomo = this.filterView.findViewById(2131231910);
        final LinearLayout flItemBodian = this.filterView.findViewById(2131231870);
        final LinearLayout flItemFudiao = this.filterView.findViewById(2131231891);
        final LinearLayout flItemDipian = this.filterView.findViewById(2131231887);
        final LinearLayout flItemHeibai = this.filterView.findViewById(2131231896);
        final LinearLayout flItemLaozhaopian = this.filterView.findViewById(2131231903);
        final ImageView ivFilterOrig = this.filterView.findViewById(2131231130);
        final ImageView ivFilterShengdong = this.filterView.findViewById(2131231122);
        final ImageView ivFilterNianhua = this.filterView.findViewById(2131231110);
        final ImageView ivFilterSumiao = this.filterView.findViewById(2131231124);
        final ImageView ivFilterGangbi = this.filterView.findViewById(2131231096);
        final ImageView ivFilterKatong = this.filterView.findViewById(2131231105);
        final ImageView ivFilterManhua = this.filterView.findViewById(2131231108);
        final ImageView ivFilterYouhua = this.filterView.findViewById(2131231129);
        final ImageView ivFilterLomo = this.filterView.findViewById(2131231107);
        final ImageView ivFilterBodian = this.filterView.findViewById(2131231085);
        final ImageView ivFilterFudiao = this.filterView.findViewById(2131231095);
        final ImageView ivFilterDipian = this.filterView.findViewById(2131231090);
        final ImageView ivFilterHeibai = this.filterView.findViewById(2131231097);
        final ImageView ivFilterLaozhaopian = this.filterView.findViewById(2131231106);
        // Glide is given the activity, so these thumbnail loads follow that activity's lifecycle.
        ControlPanelAtyJiuge2 activity = adapter.activity;
        // Every thumbnail is loaded with the same CornerTransform(20). Each thumbnail loads its
        // own drawable.
        Glide.with(activity).load(2131165379).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterOrig);
        Glide.with(activity).load(2131165380).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterShengdong);
        Glide.with(activity).load(2131165378).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterNianhua);
        Glide.with(activity).load(2131165381).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterSumiao);
        Glide.with(activity).load(2131165372).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterGangbi);
        Glide.with(activity).load(2131165374).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterKatong);
        Glide.with(activity).load(2131165377).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterManhua);
        Glide.with(activity).load(2131165382).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterYouhua);
        Glide.with(activity).load(2131165376).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterLomo);
        Glide.with(activity).load(2131165369).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterBodian);
        Glide.with(activity).load(2131165371).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterFudiao);
        Glide.with(activity).load(2131165370).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterDipian);
        Glide.with(activity).load(2131165373).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterHeibai);
        Glide.with(activity).load(2131165375).apply(RequestOptions.bitmapTransform(new CornerTransform(20))).into(ivFilterLaozhaopian);
        // Click and long-click listeners use separate index tables that select the same style per item
        flItemOrig.setOnClickListener(new FilterClickListener(this, 5));
        flItemOrig.setOnLongClickListener(new FilterLongClickListener(this, 10));
        flItemShengdong.setOnClickListener(new FilterClickListener(this, 10));
        flItemShengdong.setOnLongClickListener(new FilterLongClickListener(this, 11));
        flItemNianhua.setOnClickListener(new FilterClickListener(this, 11));
        flItemNianhua.setOnLongClickListener(new FilterLongClickListener(this, 12));
        flItemSumiao.setOnClickListener(new FilterClickListener(this, 12));
        flItemSumiao.setOnLongClickListener(new FilterLongClickListener(this, 13));
        // Gangbi's click and Sumiao's long press both use 13. That number is outside both
        // listeners' 0 to 12 cases, so it lands in their default branches: GANGBI for the click
        // and SUMIAO for the long press.
        flItemGangbi.setOnClickListener(new FilterClickListener(this, 13));
        flItemGangbi.setOnLongClickListener(new FilterLongClickListener(this, 0));
        flItemKatong.setOnClickListener(new FilterClickListener(this, 0));
        flItemKatong.setOnLongClickListener(new FilterLongClickListener(this, 1));
        flItemManhua.setOnClickListener(new FilterClickListener(this, 1));
        flItemManhua.setOnLongClickListener(new FilterLongClickListener(this, 2));
        flItemYouhua.setOnClickListener(new FilterClickListener(this, 2));
        flItemYouhua.setOnLongClickListener(new FilterLongClickListener(this, 3));
        flItemLomo.setOnClickListener(new FilterClickListener(this, 3));
        flItemLomo.setOnLongClickListener(new FilterLongClickListener(this, 4));
        flItemBodian.setOnClickListener(new FilterClickListener(this, 4));
        flItemBodian.setOnLongClickListener(new FilterLongClickListener(this, 5));
        // From Fudiao to Laozhaopian both tables use the same numbers, 6 to 9.
        flItemFudiao.setOnClickListener(new FilterClickListener(this, 6));
        flItemFudiao.setOnLongClickListener(new FilterLongClickListener(this, 6));
        flItemDipian.setOnClickListener(new FilterClickListener(this, 7));
        flItemDipian.setOnLongClickListener(new FilterLongClickListener(this, 7));
        flItemHeibai.setOnClickListener(new FilterClickListener(this, 8));
        flItemHeibai.setOnLongClickListener(new FilterLongClickListener(this, 8));
        flItemLaozhaopian.setOnClickListener(new FilterClickListener(this, 9));
        flItemLaozhaopian.setOnLongClickListener(new FilterLongClickListener(this, 9));
    }

    // Shows the loading view and starts the work on a background thread
    public static void startFiltering(FilterViewHolder filterViewHolder) {
        // The loading layout is shown here, on the UI thread that delivered the click, before the
        // work moves off it.
        filterViewHolder.adapter.activity.loadingLayout.setVisibility(View.VISIBLE);
        // Each call creates a new Thread running AppJob(13) with this holder. FilterClickListener
        // calls this only when the selected style actually changed.
        new Thread(new AppJob(13, filterViewHolder)).start();
    }
}
