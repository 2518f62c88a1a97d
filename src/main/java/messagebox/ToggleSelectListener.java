/*
 * Click listener for the message box's selection controls: mode 0 toggles the activity's box
 * state, and any other mode flips select-all across the adapter's items and refreshes the list.
 */
package messagebox;

import android.view.View;

import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;

import java.util.ArrayList;
import java.util.Iterator;

public final class ToggleSelectListener implements View.OnClickListener {
    public final int mode;
    public final MessageBoxAty activity;

    public ToggleSelectListener(MessageBoxAty activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
        case 0:
            this.activity.switchBoxState();
            break;
        default:
            MessageAdapter adapter = this.activity.adapter;
            ArrayList items = adapter.items;
            Iterator iterator = items.iterator();

            // select all unless every item is already selected
            boolean select;
            // Exits with select true at the first unselected item; reaching the end, including on
            // an empty list, gives false. Example: with three items of which two are selected,
            // select is true and all three become selected; a second click finds none unselected
            // and clears all three.
            while(true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (((SelectableItem) item).selected) {
                        continue;
                    }

                    select = true;
                    break;
                }

                select = false;
                break;
            }

            Iterator updateIterator = items.iterator();

            while(updateIterator.hasNext()) {
                SelectableItem item = (SelectableItem) updateIterator.next();
                item.selected = select;
            }

            // A full data-set refresh rebinds every row through bindItem, not through the payload
            // path.
            adapter.notifyDataSetChanged();
        }

    }
}
