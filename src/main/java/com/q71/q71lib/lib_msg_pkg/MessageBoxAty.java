/*
 * Shows the stored messages in a vertical RecyclerView with a summary of total and unread counts.
 * boxState toggles between a normal view (1) and an edit view (2) that reveals editBar.
 * switchBoxState picks the new state from ImageModeHelper.ordinal of the current one and clears
 * every selection on leaving edit view. onCreate refreshes MessageStore before counting and before
 * building the adapter, so both use current data. Buttons are wired to task objects that receive
 * this activity.
 */
package com.q71.q71lib.lib_msg_pkg;

import util.StringHelper;

import theme.ThemeManager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.MessageListBaseBinding;

import com.q71.q71lib.R;

import app.mode.ImageModeHelper;

import java.util.ArrayList;

import messagebox.DeleteConfirmTask;
import messagebox.FinishOrRefreshTask;
import messagebox.MarkAllReadTask;
import messagebox.MessageAdapter;
import messagebox.SelectableItem;
import messagebox.ToggleSelectListener;

import touch.TouchListeners;

import messagebox.data.MessageRecord;
import messagebox.data.MessageStore;

public class MessageBoxAty extends AppCompatActivity {

    /**
     * Only 1 and 2 are assigned here: 1 with editBar hidden, 2 with it shown.
     */
    public int boxState;

    public MessageListBaseBinding binding;

    public MessageAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Counts unread messages and writes the total and unread count into summaryText. For example,
     * 5 messages with 2 unread gives "共5条消息，未读消息2条".
     */
    public final void updateUnreadCount() {
        MessageStore store = MessageStore.INSTANCE;

        int unreadCount = 0;

        ArrayList<MessageRecord> allMessages = (ArrayList<MessageRecord>) store.getMessages(this);
        for (MessageRecord message : allMessages) {
            if (!message.isRead) {
                unreadCount ++;
            }
        }

        StringBuilder newTitle = StringHelper.newBuilder("共");
        newTitle.append(((ArrayList<MessageRecord>) store.getMessages(this)).size())
                .append("条消息，未读消息").append(unreadCount).append("条");
        binding.summaryText.setText(newTitle);
    }

    public final void switchBoxState() {
        // Ordinal 0 enters edit state 2 and ordinal 1 returns to state 1; any other ordinal
        // changes nothing.
        int newState = ImageModeHelper.ordinal(boxState);
        switch (newState) {

            case 0:
                boxState = 2;

                binding.editBar.setVisibility(View.VISIBLE);
                // Rebinds every row so the rows redraw for edit state.
                adapter.notifyDataSetChanged();
                break;

            case 1:
                boxState = 1;

                binding.editBar.setVisibility(View.GONE);
                // Clears every item's selection so the next edit session starts with nothing
                // selected.
                for (Object item : adapter.items) {
                    ((SelectableItem) item).selected = false;
                }
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(this, false);

        if (binding == null) {
            binding = (MessageListBaseBinding) DataBindingUtil.setContentView(this, R.layout.aty___messagebox_aty);
        }

        // Runs before updateUnreadCount and before the adapter is created, so both read refreshed
        // messages.
        MessageStore.INSTANCE.refresh(this);

        boxState = 1;
        binding.editBar.setVisibility(View.GONE);

        updateUnreadCount();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MessageAdapter(this);
        binding.messageList.setLayoutManager(layoutManager);
        binding.messageList.setAdapter(adapter);

        // Back and refresh share FinishOrRefreshTask, and edit and cancel share
        // ToggleSelectListener, told apart by codes 0 and 1.
        binding.backButton.setOnClickListener(new FinishOrRefreshTask(this, 0));
        binding.editButton.setOnClickListener(new ToggleSelectListener(this, 0));
        binding.refreshButton.setOnClickListener(new FinishOrRefreshTask(this, 1));
        binding.cancelButton.setOnClickListener(new ToggleSelectListener(this, 1));
        binding.deleteButton.setOnClickListener(new DeleteConfirmTask(this));

        binding.markAllReadButton.setOnTouchListener(TouchListeners.pressListener);
        binding.markAllReadButton.setOnClickListener(new MarkAllReadTask(this));

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit state the back key leaves edit state instead of reaching the default back
        // handling, because super is skipped for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK && boxState == 2) {
            switchBoxState();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

}
