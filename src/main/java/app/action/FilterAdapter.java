/*
 * Supplies a one-item list whose single row holds the filter picker built by FilterViewHolder.
 * Creating the holder inflates the row and wires every filter item. Binding position 0 makes the
 * picker visible, because the holder inserts it hidden.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final ControlPanelAtyJiuge2 activity;

    public FilterAdapter(ControlPanelAtyJiuge2 activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131427417, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterViewHolder holder1 = (FilterViewHolder) holder;
        switch (i) {
            case 0:
                holder1.filterView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There is a single row, so position 0 is the only one onBindViewHolder ever receives.
        return 1;
    }
}
