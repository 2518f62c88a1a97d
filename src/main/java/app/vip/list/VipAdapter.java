/*
 * Shows VipItem entries as rows with a tinted icon and a title, and wires each row's click to
 * ItemClickAction kind 1. That action defers a DelayedItemClick for the clicked position. The list
 * is kept by reference, so code that changes it must notify the adapter itself.
 */
package app.vip.list;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.R;

import java.util.ArrayList;

import app.databinding.HyqyRvItemBindingBase;
import app.init.ConfigLoader;
import vip.VipItem;
import touch.TouchListeners;

public final class VipAdapter extends RecyclerView.Adapter {
   public final VIPAty activity;
   public final ArrayList items;
   public final ConfigLoader permissionRequester;

   public VipAdapter(VIPAty activity, ArrayList items, ConfigLoader permissionRequester) {
      this.activity = activity;
      this.items = items;
      this.permissionRequester = permissionRequester;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      VipViewHolder viewHolder = (VipViewHolder)holder;
      // Each bind applies the colorvip tint to the icon view and then sets its background to the
      // item's icon resource, so a recycled row never keeps the previous row's icon.
      ViewCompat.setBackgroundTintList(viewHolder.binding.ifvHyqy, ColorStateList.valueOf(ContextCompat.getColor(this.activity, R.color.colorvip)));
      HyqyRvItemBindingBase binding = viewHolder.binding;
      binding.ifvHyqy.setBackgroundResource(((VipItem)this.items.get(position)).iconRes);
      binding.tvHyqy.setText(((VipItem)this.items.get(position)).title);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      HyqyRvItemBindingBase binding = (HyqyRvItemBindingBase)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.aty___vip_aty___rvitem___qy_vip, parent, false);
      VipViewHolder viewHolder = new VipViewHolder(binding);
      // Listeners are attached once per holder, not per bind; the click action asks the holder for
      // its adapter position when tapped, so a recycled holder reports its current row.
      viewHolder.binding.llRoot.setOnTouchListener(TouchListeners.pressListener);
      viewHolder.binding.llRoot.setOnClickListener(new ItemClickAction(1, this, viewHolder));
      return viewHolder;
   }
}
