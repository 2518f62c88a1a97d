/*
 * Runs one of two jobs on the main activity, picked by mode. Mode 0 shows a dialog through
 * DialogUtil with a TaskCallback tagged 11 that points back to this task. Any other mode checks
 * whether the stored member agreement sign record can be read, but only when ConfigLoader's
 * enabled flag is set. When the record can't be loaded, the code does four things in order: it
 * stores a notice in the options database, refreshes the message store, updates the badge and
 * calls MemberAgreementSignInfo.update.
 */
package app.action;

import android.os.Message;

import callback.TaskCallback;
import app.init.ConfigLoader;
import app.util.AppHelper;
import member.MemberAgreementSignInfo;
import messagebox.data.MessageRecord;
import messagebox.data.MessageStore;
import storage.AppDirs;
import app.util2.AppUtils;
import app.util2.DialogUtil;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Objects;

public final class AgreementCheckTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the dialog, any other value for the agreement check.
     */
    public final int mode;
    public final Q71MainAty activity;

    public AgreementCheckTask(Q71MainAty activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:
            {
                final Q71MainAty this_ = this.activity;
                try {
                    DialogUtil.show(this_, new TaskCallback(11, this));
                } catch (Exception e) {
                    // If the dialog can't be shown, message 1001 is sent to the activity's
                    // uiHandler instead, so the failure goes through the handler rather than
                    // escaping run.
                    Message message = new Message();
                    message.what = 1001;
                    this_.uiHandler.sendMessage(message);
                }
            }
            break;

            default:
            {
                // 使用协议内容检查逻辑
                if (ConfigLoader.getInstance().enabled) {
                    try {
                        File file = new File(AppDirs.dataDir, "MemberServiceAgreementSignInfo");
                        // try-with-resources closes the reader whether parsing succeeds or throws.
                        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                            Gson gson = new Gson();

                            MemberAgreementSignInfo aCheckToDeleteSig = gson.fromJson(reader, MemberAgreementSignInfo.class);
                            // an empty sign record is treated like a missing one
                            Objects.requireNonNull(aCheckToDeleteSig);
                        }
                    } catch (Exception e) {
                        // Every failure above leads to this same path: a missing file, unreadable
                        // JSON or a null result.
                        e.printStackTrace();

                        final Q71MainAty that = this.activity;
                        MessageRecord record = new MessageRecord(
                                AppHelper.getStoredYhm(that),
                                "《会员服务协议》更新",
                                "《会员服务协议》更新，您可以前往会员页面查看最新版内容。",
                                AppUtils.getGmtPlus8Calendar().getTimeInMillis()
                        );
                        // A failed insert is only logged, so the store refresh, badge update and
                        // sign-info update below still run.
                        try {
                            Q71OptionsDB.getInstance(that).getFirstDao().insert(record);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        MessageStore.instance.refresh(that);
                        // The notice button shows the new unread notice at once.
                        that.runOnUiThread(that::updateBadgeVisibility);

                        // Runs last, after the notice has been stored and the badge updated.
                        MemberAgreementSignInfo.update();
                    }
                }
            }
            break;

        }
    }
}
