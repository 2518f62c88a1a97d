/*
 * Feeds the message box RecyclerView. The constructor wraps each record from MessageStore in a
 * SelectableItem, and that list is what the delete check and the select-all toggle read and
 * change. Full binds fill title, content, received time, unread dot and, depending on the
 * activity's box state, the checkbox; the payload overload refreshes only the unread dot or the
 * checkbox when notified with one of two string flags.
 */
package messagebox;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MsgboxItemBindingBase;
import app.mode.ImageModeHelper;
import app.vip.list.ItemClickAction;

import com.q71.q71lib.R;
import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import messagebox.data.MessageRecord;
import messagebox.data.MessageStore;

public final class MessageAdapter extends RecyclerView.Adapter {
    public final MessageBoxAty activity;
    /**
     * One entry per record, in the order the store returned them; the selection flag lives here,
     * not in the records.
     */
    public final ArrayList items;

    public MessageAdapter(MessageBoxAty activity) {
        this.activity = activity;
        // This is the only code in the class that fills the list, so later changes in the store
        // are not reflected by the adapter itself.
        this.items = new ArrayList();
        List records = MessageStore.INSTANCE.getMessages(activity);
        Iterator iterator = records.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            MessageRecord record = (MessageRecord) next;
            this.items.add(new SelectableItem(record));
        }

    }

    public final void bindItem(MessageViewHolder holder, int position) {
        MessageRecord record = ((SelectableItem) this.items.get(position)).item;
        holder.binding.title.setText(record.xxbt);
        TextView content = holder.binding.content;
        View checkLayout = holder.binding.checkLayout;
        TextView time = holder.binding.time;
        View unreadDot = holder.binding.unreadDot;
        AppCompatImageView checkBox = holder.binding.checkBox;
        content.setText(record.xxnr);
        // Visibility 4 is View.INVISIBLE, which keeps the dot's space so the row layout does not
        // shift; 0 is VISIBLE.
        if (record.isRead) {
            unreadDot.setVisibility(4);
        } else {
            unreadDot.setVisibility(0);
        }

        time.setTextColor(-1);
        // xxjsrqsj is passed to Date, so it is read as milliseconds since the Unix epoch; the
        // pattern puts two spaces between date and time and uses the ROOT locale.
        time.setText((new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.ROOT)).format(new Date(record.xxjsrqsj)));
        ViewCompat.setBackgroundTintList(checkBox, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorWhite)));
        // Ordinal 0 hides the check column; ordinal 1 shows it with a checked or unchecked
        // drawable from the item's selected flag. Any other ordinal leaves the column as it was.
        switch(ImageModeHelper.ordinal(this.activity.boxState)) {
        case 0:
            checkLayout.setVisibility(4);
            break;
        case 1:
            checkLayout.setVisibility(0);
            if (((SelectableItem) this.items.get(position)).selected) {
                checkBox.setBackgroundResource(R.drawable.checkbox_2_true);
            } else {
                checkBox.setBackgroundResource(R.drawable.checkbox_2_false);
            }
        }

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((MessageViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgboxItemBindingBase binding = (MsgboxItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.aty___messagebox_aty____rv_item, parent, false);
        MessageViewHolder holder = new MessageViewHolder(binding);
        // The click action is attached once per holder and receives the holder itself, not a bound
        // position.
        holder.binding.root.setOnClickListener(new ItemClickAction(7, this, holder));
        return holder;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        // An empty payload list means a full rebind. Only the first payload is examined, compared
        // by its toString against the two flag names; any other payload updates nothing.
        if (payloads.isEmpty()) {
            this.bindItem(viewHolder, position);
        } else {
            // Any failure during the partial update, such as a position outside items, is printed
            // and swallowed, so the row keeps its previous look.
            try {
                if ("FLAG_NOTIFY_IV_NEW_CHANGED".equals(payloads.get(0).toString()) && ((SelectableItem) this.items.get(position)).item.isRead) {
                    viewHolder.binding.unreadDot.setVisibility(4);
                }

                // The checkbox path runs only when boxState equals 2 and redraws just the
                // drawable, leaving the column's visibility untouched.
                if ("FLAG_NOTIFY_IV_CHECK_CHANGED".equals(payloads.get(0).toString()) && this.activity.boxState == 2) {
                    if (((SelectableItem) this.items.get(position)).selected) {
                        viewHolder.binding.checkBox.setBackgroundResource(R.drawable.checkbox_2_true);
                    } else {
                        viewHolder.binding.checkBox.setBackgroundResource(R.drawable.checkbox_2_false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
