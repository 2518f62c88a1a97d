/*
 * Shows the stored messages in a vertical RecyclerView and offers a selection mode, shown through
 * the detail panel, with three bulk actions: delete read messages, delete selected messages and
 * mark all as read. Each action first scans the adapter's items or MessageManager's list, and only
 * when something qualifies does it open a confirm dialog. Confirming runs on the main looper 200
 * ms later. It changes the database through Q71OptionsDB's message DAO, edits the adapter list in
 * place with targeted notifications, then reloads MessageManager and recomputes the count text.
 * Every dialog goes through the single `dialog` field, so the isDialogShowing guards allow only
 * one open dialog at a time.
 */
package com.q71.q71camera.q71_main;

import databinding.ConfirmDialogBinding;
import databinding.DialogMessageBoxBinding;
import databinding.MessageBoxBinding;

import message.Message2;
import message.MessageManager;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import statusbar.StatusBarHelper;

import touch.TouchFeedbackHelper;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.util.List;
import java.util.ListIterator;

import ui.MessageAdapter;
import ui.MessageItem;
import ui.ThemeManager;

import click.SafeClickListener;

import util.TimeUtils;

public class MessageBoxAty extends AppCompatActivity{

    /**
     * Null until getBinding runs. onBackPressed, hideDetailPanel and updateUnreadCount all
     * dereference it without a check, so onCreate must call getBinding first.
     */
    MessageBoxBinding binding;
    LinearLayoutManager layoutManager;
    MessageAdapter adapter;

    /**
     * Inflates the layout and sets it as the content view only on the first call. Later calls
     * return the same binding, so the content view is never set twice.
     */
    public MessageBoxBinding getBinding() {
        if (binding == null)
            binding = DataBindingUtil.setContentView(this, R.layout.message_box);
        return binding;
    }

    /**
     * In selection mode, back only closes the panel and clears the selection. Leaving the screen
     * takes a second back press.
     */
    @Override
    public void onBackPressed() {
        if (binding.detailPanel.getVisibility() == View.VISIBLE) {
            hideDetailPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears every item's selected flag and rebinds the whole list, so no selection survives into
     * the next selection session.
     */
    private void hideDetailPanel() {
        binding.detailPanel.setVisibility(View.GONE);
        this.adapter.clearSelection();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is configured before the content view is set. The bar colour is then
        // resolved from the theme after applyTheme has run.
        StatusBarHelper.getInstance().setLightStatusBar(MessageBoxAty.this,false);
        getBinding();
        ThemeManager.getInstance().applyTheme(MessageBoxAty.this);
        // setStatusBarColor exists only from API 21, hence the version check.
        // resolveStatusBarColor returns an attribute whose resourceId is turned into a colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(MessageBoxAty.this, ThemeManager.getInstance().resolveStatusBarColor(MessageBoxAty.this).resourceId));
        }

        //重新加载消息
        MessageManager.getInstance().reloadMessages();
        // The list always opens in browse mode. The count runs after reloadMessages so it reflects
        // freshly loaded data.
        binding.detailPanel.setVisibility(View.GONE);
        updateUnreadCount();

        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives this activity.
        this.adapter = new MessageAdapter(MessageBoxAty.this);
        binding.messageList.setLayoutManager(this.layoutManager);
        binding.messageList.setAdapter(this.adapter);


        binding.backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

        // Only enters selection mode. A second press while the panel is open does nothing, and
        // leaving goes through cancel or back.
        binding.selectButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (binding.detailPanel.getVisibility() != View.VISIBLE) {
                    binding.detailPanel.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.cancelSelectButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                hideDetailPanel();
            }
        });



        // This listener is a plain View.OnClickListener, unlike the other buttons, which use
        // SafeClickListener.
        binding.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBoxAty.this.adapter.selectAll();
            }
        });

        binding.deleteReadButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                MessageBoxAty activity = MessageBoxAty.this;
                // A tap while any dialog is open is ignored, so confirm dialogs never stack.
                if (isDialogShowing()) {
                    return;
                }
                // Scans for the first read item. Finding one builds the dialog and returns at
                // once, so each tap builds at most one dialog. If no item is read, the loop falls
                // through to the tip popup.
                List<MessageItem> items = MessageBoxAty.this.adapter.getItems();
                for (MessageItem item : items) {
                    if (item.getMessage().isRead()) {
                        // Stored in the shared field so isDialogShowing and dismissDialog operate
                        // on this dialog.
                        dialog = new AlertDialog.Builder(MessageBoxAty.this).create();

                        ConfirmDialogBinding confirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(MessageBoxAty.this), R.layout.confirm_dialog, null, false);
                        dialog.setView(confirmDialogBinding.getRoot());
                        dialog.show();

                        // The window is fetched after show(), and the animation and transparent
                        // background are applied to it there.
                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.exitDialogAnimation); //添加动画
                        window.setBackgroundDrawableResource(R.color.transparent);

                        confirmDialogBinding.messageText.setText("确认要删除全部已读消息吗？");
                        confirmDialogBinding.confirmButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
                        confirmDialogBinding.confirmButton.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // The work runs 200 ms after the tap, on the main looper, so both
                                // the DAO call and the adapter edits run on the UI thread.
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Database rows are removed with one DAO call that takes
                                        // the current time. The adapter's list is then pruned
                                        // separately so the screen matches without a full reload
                                        // of the adapter.
                                        Q71OptionsDB.getInstance().messageDao().deleteAllRead(TimeUtils.currentTime());
                                        ListIterator<MessageItem> it = MessageBoxAty.this.adapter.getItems().listIterator();

                                        // After next(), previousIndex() is the position of the
                                        // item just returned in the current, already shrunk list.
                                        // For example, with [read, unread, read], index 0 is
                                        // removed, giving [unread, read]. The unread item at 0 is
                                        // kept, and the last item is removed at index 1.
                                        while (it.hasNext()) {
                                            MessageItem item1 = it.next();
                                            if (item1.getMessage().isRead()) {
                                                int index = it.previousIndex();
                                                it.remove();
                                                MessageBoxAty.this.adapter.notifyItemRemoved(index);
                                                // Rebinds the rows from the removed position onward,
                                                // since they each moved up by one.
                                                MessageBoxAty.this.adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                                            }
                                        }

                                        // The manager is reloaded after the deletion so that
                                        // updateUnreadCount, which reads the manager and not the
                                        // adapter, counts the remaining messages.
                                        dismissDialog();
                                        MessageManager.getInstance().reloadMessages();
                                        updateUnreadCount();
                                    }
                                }, 200);
                            }
                        });

                        confirmDialogBinding.cancelButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
                        confirmDialogBinding.cancelButton.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // Cancel only closes the dialog, after the same 200 ms delay as
                                // confirm.
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                    }
                                }, 200);
                            }
                        });

                        return;
                    }
                }
                // Reached only when no adapter item is read. The tip is placed in the content
                // layout, offset down by the title bar's height.
                TipPopup.show(activity, binding.contentLayout, "暂无已读消息", 0, binding.titleBar.getHeight());
            }
        });

        // Same flow as delete-read, but it qualifies items by their selected flag and deletes them
        // from the database one by one.
        binding.deleteSelectedButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MessageBoxAty activity = MessageBoxAty.this;
                if (isDialogShowing()) {
                    return;
                }
                //没有选中消息时提示
                List<MessageItem> items = MessageBoxAty.this.adapter.getItems();

                for (MessageItem item : items) {
                    if (item.isSelected()) {
                        dialog = new AlertDialog.Builder(MessageBoxAty.this).create();

                        ConfirmDialogBinding confirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(MessageBoxAty.this), R.layout.confirm_dialog, null, false);
                        dialog.setView(confirmDialogBinding.getRoot());
                        dialog.show();

                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.exitDialogAnimation); //添加动画
                        window.setBackgroundDrawableResource(R.color.transparent);

                        confirmDialogBinding.messageText.setText("确认要删除选中的消息吗？");

                        confirmDialogBinding.confirmButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
                        confirmDialogBinding.confirmButton.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //用ListIterator边遍历边删除，避免下标越界
                                        ListIterator<MessageItem> it = MessageBoxAty.this.adapter.getItems().listIterator();
                                        while (it.hasNext()) {
                                            MessageItem item = it.next();
                                            if (item.isSelected()) {
                                                // Each selected message is deleted from the database
                                                // before it is removed from the list, so the
                                                // database and the list stay in step item by item.
                                                Q71OptionsDB.getInstance().messageDao().delete(item.getMessage());
                                                int index = it.previousIndex();
                                                it.remove();
                                                MessageBoxAty.this.adapter.notifyItemRemoved(index);
                                                MessageBoxAty.this.adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                                            }
                                        }
                                        dismissDialog();
                                        MessageManager.getInstance().reloadMessages();
                                        updateUnreadCount();
                                    }
                                }, 200);
                            }
                        });

                        confirmDialogBinding.cancelButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
                        confirmDialogBinding.cancelButton.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                    }
                                }, 200);
                            }
                        });
                        // Returns after building one dialog, so only the first selected item
                        // triggers it. The deletion loop then handles every selected item.
                        return;
                    }
                }
                // Reached only when no adapter item is selected.
                TipPopup.show(activity, binding.contentLayout, "请至少选中一条消息", 0, binding.titleBar.getHeight());
            }
        });


        binding.markAllReadButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
        // Unlike the two delete buttons, this one checks for unread messages in MessageManager's
        // list rather than in the adapter's items.
        binding.markAllReadButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MessageBoxAty activity = MessageBoxAty.this;
                if (!isDialogShowing()) {
                    List<Message2> messages = MessageManager.getInstance().getMessages();

                    boolean flagUnread = false;
                    // Stops at the first unread message, since one is enough to offer the dialog.
                    for (Message2 message2 : messages) {
                        if (!message2.isRead()) {
                            //若有一条消息未读，则弹出确认框
                            flagUnread = true;
                            break;
                        }
                    }

                    if (flagUnread) {
                        dialog = new AlertDialog.Builder(MessageBoxAty.this).create();
                        ConfirmDialogBinding confirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(MessageBoxAty.this), R.layout.confirm_dialog, null, false);
                        dialog.setView(confirmDialogBinding.getRoot());
                        dialog.show();

                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.exitDialogAnimation); //添加动画
                        window.setBackgroundDrawableResource(R.color.transparent);

                        confirmDialogBinding.messageText.setText("确认要将全部消息标记为已读吗？");


                        confirmDialogBinding.cancelButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
                        confirmDialogBinding.cancelButton.setOnClickListener(new SafeClickListener() {  //取消按钮
                            @Override
                            public void onSafeClick(View v) {
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissDialog();
                                    }
                                }, 200);
                            }
                        });

                        confirmDialogBinding.confirmButton.setOnTouchListener(TouchFeedbackHelper.pressEffectListener);
                        confirmDialogBinding.confirmButton.setOnClickListener(new SafeClickListener() {  //确定按钮
                            @Override
                            public void onSafeClick(View v) {
                                Handler handler = new Handler(getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Walks the adapter items. Each unread message is set read
                                        // on its object, persisted with update, and its row
                                        // refreshed.
                                        ListIterator<MessageItem> it = MessageBoxAty.this.adapter.getItems().listIterator();
                                        while (it.hasNext()) {
                                            MessageItem item = it.next();
                                            // Reset on every pass and set only for unread items,
                                            // so notifyItemChanged never runs with a stale
                                            // position.
                                            int index = -1;
                                            if (!item.getMessage().isRead()) {
                                                index = it.previousIndex();
                                                Message2 message = item.getMessage();
                                                message.setRead(true);
                                                Q71OptionsDB.getInstance().messageDao().update(message);
                                                // The string payload lets the adapter do a partial
                                                // rebind of that row instead of a full bind.
                                                MessageBoxAty.this.adapter.notifyItemChanged(index, "FLAG_NOTIFY_IV_NEW_CHANGED");
                                            }
                                        }
                                        dismissDialog();
                                        //重新加载消息并刷新未读数
                                        MessageManager.getInstance().reloadMessages();
                                        updateUnreadCount();
                                    }
                                }, 200);
                            }
                        });
                    } else {
                        // Reached when the manager holds no unread message.
                        TipPopup.show(activity, binding.contentLayout, "没有未读消息", 0, binding.titleBar.getHeight());
                    }
                }
            }
        });

    }


    //统计并显示消息总数与未读消息数
    public void updateUnreadCount() {
        // Both numbers come from MessageManager, so callers reload it first. For example, 5
        // messages with 2 unread produce "共5条消息，未读消息2条".
        int unreadCount = 0;
        List<Message2> messages = MessageManager.getInstance().getMessages();
        for (Message2 message : messages) {
            if (!message.isRead()) {
                unreadCount++;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("共");
        builder.append(MessageManager.getInstance().getMessages().size());
        builder.append("条消息，");
        builder.append("未读消息");
        builder.append(unreadCount);
        builder.append("条");
        binding.countText.setText(builder);
    }


    /**
     * A single slot shared by every confirm dialog and showMessageDialog. Each new dialog
     * overwrites it, which the guards above rely on.
     */
    private AlertDialog dialog;


    /**
     * False when no dialog was ever created or the last one has closed.
     */
    private boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing when there is no open dialog, so the delayed runnables may call it even if the
     * dialog has already gone.
     */
    private void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ignored while another dialog is open. The message dialog fills the whole screen, and a tap
     * on its outside area or its close button dismisses it.
     */
    public void showMessageDialog(String title, String msg, String bottomTip) {
        if (isDialogShowing()) {
            return;
        }


        dialog = new AlertDialog.Builder(this).create();

        DialogMessageBoxBinding dialogMessageBoxBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_message_box, null, false);

        // The layout is attached through the window after show() rather than through setView, so
        // it replaces the dialog's own content area.
        dialog.show();

        Window window = dialog.getWindow();

        window.setContentView(dialogMessageBoxBinding.getRoot());

        // The window is stretched to match the parent in both dimensions. The translucent status
        // flag below lets it extend under the status bar.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.exitDialogAnimation); //添加动画

        dialogMessageBoxBinding.titleText.setText(title);
        dialogMessageBoxBinding.messageText.setText(msg);
        dialogMessageBoxBinding.bottomTipText.setText(bottomTip);

        dialogMessageBoxBinding.outsideArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialogMessageBoxBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

}
