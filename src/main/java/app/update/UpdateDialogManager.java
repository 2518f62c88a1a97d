/*
 * Lazily created singleton that shows one update dialog at a time and queues the rest. show adds
 * the item to a sorted pending set while a dialog is visible; otherwise it builds a new
 * full-screen dialog. For a VersionPair, that dialog shows both version names and wires the close,
 * update, later and download buttons. Each dialog it creates gets a DialogDismissListener, which
 * clears the progress bar and posts a delayed task when the pending set is not empty.
 */
package app.update;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.R;

import java.util.TreeSet;

import app.vip.NetworkCheckTask;
import app.databinding.NoticeUpdateBinding;
import app.handler.MainHandler;
import app.vip.list.ItemClickAction;
import touch.TouchListeners;

public final class UpdateDialogManager {
    public static UpdateDialogManager instance;
    public AlertDialog dialog;
    /**
     * A TreeSet with natural ordering, so queued items must be Comparable: adding any other object
     * throws ClassCastException, and items that compare equal are kept only once.
     */
    public TreeSet pending;
    public RoundCornerProgressBar progressBar;
    /**
     * Built from Looper.myLooper() of whichever thread first calls getInstance.
     */
    public final MainHandler handler = new MainHandler(Looper.myLooper(), 1);

    /**
     * Double-checked creation under the class lock. The first call creates the instance, and every
     * later call returns that same object.
     */
    public static UpdateDialogManager getInstance() {
        if (instance == null) {
            Object obj = UpdateDialogManager.class;
            synchronized (obj) {
                if (instance == null) {
                    instance = new UpdateDialogManager();
                }
            }
        }
        return instance;
    }

    public final TreeSet getPending() {
        if (pending == null) {
            pending = new TreeSet();
        }
        return pending;
    }

    // Queues the item while a dialog is showing, otherwise shows it
    public final void show(Q71MainAty q71MainAty, Object obj) {
        // Only a dialog that is still showing causes queuing. A dismissed or never-created dialog
        // is simply replaced.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            getPending().add(obj);
            return;
        }
        this.dialog = new AlertDialog.Builder(q71MainAty).create();
        if (obj instanceof VersionPair) {
            VersionPair versionPair = (VersionPair) obj;
            NoticeUpdateBinding noticeUpdateBinding = (NoticeUpdateBinding) DataBindingUtil.inflate(LayoutInflater.from(q71MainAty),
                    R.layout.main___alertdialog_noticeupdate, null, false);
            // show runs before setContentView because the dialog installs its own layout when it
            // is first shown, which would replace a content view set earlier.
            this.dialog.show();
            this.dialog.setContentView(noticeUpdateBinding.getRoot());
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
            window.addFlags(67108864);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_anim_slide_from_bottom);
            this.dialog.setCanceledOnTouchOutside(false);
            this.progressBar = noticeUpdateBinding.progressBar;
            // The bar runs from 0 to 100 and starts empty. The dismiss listener later clears this
            // reference.
            noticeUpdateBinding.progressBar.setMax(100.0f);
            this.progressBar.setProgress(0);
            noticeUpdateBinding.closeButton.setOnClickListener(new DialogTask(this, 0));
            // Concatenating with an empty string turns a null versionName into the text null
            // instead of throwing.
            String str = "" + versionPair.current.versionName;
            String str2 = "" + versionPair.latest.versionName;
            noticeUpdateBinding.currentVersionText.setText(str);
            noticeUpdateBinding.latestVersionText.setText(str2);
            noticeUpdateBinding.updateButton.setOnTouchListener(TouchListeners.pressListener);
            noticeUpdateBinding.updateButton.setOnClickListener(new NetworkCheckTask(this, noticeUpdateBinding, q71MainAty, versionPair, 1));
            noticeUpdateBinding.laterButton.setOnTouchListener(TouchListeners.pressListener);
            noticeUpdateBinding.laterButton.setOnClickListener(new DialogTask(this, 1));
            noticeUpdateBinding.downloadButton.setOnTouchListener(TouchListeners.pressListener);
            noticeUpdateBinding.downloadButton.setOnClickListener(new ItemClickAction(3, this, versionPair));
        }
        // Attached to each newly created dialog, so however it closes, the listener gets to handle
        // the pending set.
        this.dialog.setOnDismissListener(new DialogDismissListener(this, q71MainAty));
    }
}
