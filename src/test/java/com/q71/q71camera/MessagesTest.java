/*
 * Robolectric tests drive the main screen and the message box against the real options database,
 * checking the member-agreement notice, the counts, reading, deleting, marking all read, the badge
 * and the schema upgrade. freshState clears the static database and loader references and saves
 * the user before every test. Messages must be stored before mainScreen runs so that the badge and
 * the box see them. mainScreen waits on the loader and on the sign file before it returns. The box
 * is opened by handing message 1001 straight to the main screen's handler and following the intent
 * that starts.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;
import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.databinding.MsgboxItemBindingBase;
import app.action.AgreementCheckTask;
import app.init.ConfigLoader;
import app.util.AppHelper;
import db.MessageRecordDao;
import member.MemberAgreementSignInfo;
import messagebox.MessageViewHolder;
import messagebox.SelectableItem;
import messagebox.data.MessageRecord;
import storage.AppDirs;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message database, the member-agreement notice, the badge and the message box. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /** The signed-in user's name, as sign-in stores it. */
    private static final String USER = "u5";

    /**
     * Runs before every test, so each one starts with no cached database instance, no loader and
     * the same signed-in user.
     */
    @Before
    public void freshState() throws Exception {
        // Each test has fresh files: the static database and loader must not keep the last one's.
        Q71OptionsDB.instanceRef = null;
        Q71OptionsDB.contextRef = null;
        Q71OptionsDB.dbPath = null;
        // A new loader is built on the next getInstance, so the poll on enabled in mainScreen
        // watches one made for this test.
        ConfigLoader.instance = null;
        // getByYhm(USER) and countByYhm(USER) in the tests match this saved name; records stored
        // under "other" must stay out of them.
        AppHelper.saveYhm(RuntimeEnvironment.getApplication(), USER);
        agreeBefore();
    }

    /**
     * Each call goes through getInstance, so once a test nulls instanceRef the next call reopens
     * the database from its file, which is how the options test proves data was persisted.
     */
    private static MessageRecordDao dao() {
        return Q71OptionsDB.getInstance(RuntimeEnvironment.getApplication()).getFirstDao();
    }

    /**
     * Its existence marks that the agreement sign record has been written; the first test asserts
     * it is absent before the main screen starts and present after.
     */
    private static File signFile() {
        return new File(AppDirs.dataDir, "MemberServiceAgreementSignInfo");
    }

    /** The main screen as the splash leaves it: the user state loaded, the sign record written. */
    private static Q71MainAty mainScreen(boolean signed) throws Exception {
        ConfigLoader loader = ConfigLoader.getInstance();
        // Polls at most 500 times at 10 ms, about 5 s, and stops as soon as enabled is true; a
        // timeout does not fail here, only in later asserts.
        for (int i = 0; i < 500 && !loader.enabled; i++) {
            Thread.sleep(10);
        }
        // With signed true the sign info is updated before the screen starts, so tests that store
        // their own messages get no agreement notice added (three stored, three listed).
        if (signed) {
            MemberAgreementSignInfo.update();
        }
        // setup() takes the activity through create, start and resume before it is returned.
        Q71MainAty main = Robolectric.buildActivity(Q71MainAty.class).setup().get();
        // Waits at most 200 × 10 ms, about 2 s, for the screen's agreement work to write the sign
        // file.
        for (int i = 0; i < 200 && !signFile().exists(); i++) {
            Thread.sleep(10);
        }
        idle(300);
        return main;
    }

    /**
     * The content is the title plus " 内容", and time becomes xxjsrqsj, which orders the list newest
     * first; isRead is set after construction.
     */
    private static void store(String user, String title, boolean read, long time) {
        MessageRecord record = new MessageRecord(user, title, title + " 内容", time);
        record.isRead = read;
        dao().insert(record);
    }

    /** Opens the box the way the main screen does (message 1001 to its launcher). */
    private static MessageBoxAty openBox(Q71MainAty main) {
        Message message = new Message();
        message.what = 1001;
        // handleMessage is called directly, so the launch happens synchronously and the next
        // started intent is the box.
        main.uiHandler.handleMessage(message);
        return follow(MessageBoxAty.class, nextStarted());
    }

    /** The row at position as the list shows it now (after a layout pass). */
    private static MsgboxItemBindingBase row(MessageBoxAty box, int position) {
        // Forces a measure and layout at 1080 × 1920 so view holders exist and show the adapter's
        // current data; without it findViewHolderForAdapterPosition can return null, so the
        // position must fit in that height.
        box.binding.messageList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        box.binding.messageList.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = box.binding.messageList.findViewHolderForAdapterPosition(position);
        return ((MessageViewHolder) holder).binding;
    }

    /** Taps Yes on the confirm dialog now showing. */
    private static void confirm() {
        // Takes the most recent dialog, which must still be showing, and presses its Yes view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_yes_alertdialog_confirm_general).performClick();
    }

    private static String summary(MessageBoxAty box) {
        return box.binding.summaryText.getText().toString();
    }

    /**
     * The agreement flow: the first start with no signature writes the sign file and one unread
     * notice. Opening the box shows that notice unread, and a later start plus a direct check add
     * nothing.
     */
    @Test
    public void agreementCheckPostsTheNoticeOnceAndTheBadgeShowsIt() throws Exception {
        assertFalse(signFile().exists());
        Q71MainAty first = mainScreen(false);
        assertTrue(signFile().exists());
        List<MessageRecord> mine = dao().getByYhm(USER);
        assertEquals(1, mine.size());
        assertEquals("《会员服务协议》更新", mine.get(0).xxbt);
        assertFalse(mine.get(0).isRead);

        // The first start's main screen shows the notice at once; tapping it opens the box with it unread.
        assertEquals(View.VISIBLE, first.getBinding().noticeButton.getVisibility());
        first.getBinding().noticeButton.performClick();
        Intent opened = null;
        // The notice tap may start the box only after posted work, so this polls up to 30 × 100 ms
        // of looper time for a started intent.
        for (int i = 0; i < 30 && opened == null; i++) {
            idle(100);
            opened = nextStarted();
        }
        MessageBoxAty box = follow(MessageBoxAty.class, opened);
        assertEquals("《会员服务协议》更新", row(box, 0).title.getText().toString());
        assertEquals(View.VISIBLE, row(box, 0).unreadDot.getVisibility());

        // The next start of the main screen shows the badge; its check posts no second notice.
        Q71MainAty next = mainScreen(false);
        assertEquals(View.VISIBLE, next.getBinding().noticeButton.getVisibility());
        // Running the check task again by hand must leave exactly one record, counted unread once
        // and listed once.
        new AgreementCheckTask(next, 1).run();
        assertEquals(1, dao().countByYhm(USER));
        assertEquals(1, dao().getByYhm(USER).size());
    }

    @Test
    public void messageBoxListsTheUsersMessagesWithTheirCounts() throws Exception {
        store(USER, "一", false, 1000L);
        store(USER, "二", true, 2000L);
        store(USER, "三", false, 3000L);
        store("other", "别人的", false, 4000L);
        Q71MainAty main = mainScreen(true);
        assertEquals(View.VISIBLE, main.getBinding().noticeButton.getVisibility());

        MessageBoxAty box = openBox(main);
        assertEquals("共3条消息，未读消息2条", summary(box));
        assertEquals(3, box.adapter.getItemCount());
        // Newest first; a read message has no dot.
        assertEquals("三", row(box, 0).title.getText().toString());
        assertEquals(View.VISIBLE, row(box, 0).unreadDot.getVisibility());
        // INVISIBLE rather than GONE, so a read row keeps the dot's space.
        assertEquals(View.INVISIBLE, row(box, 1).unreadDot.getVisibility());
        // The edit bar stays hidden until edit mode is opened.
        assertEquals(View.GONE, box.binding.editBar.getVisibility());
    }

    @Test
    public void tappingAMessageShowsItAndMarksItRead() throws Exception {
        store(USER, "一", false, 1000L);
        store(USER, "二", false, 2000L);
        MessageBoxAty box = openBox(mainScreen(true));

        // With newest first, row 1 is "一" (time 1000), so the detail dialog must show that title
        // and the unread count drops from 2 to 1.
        row(box, 1).root.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tvBtMsgboxDetailad);
        assertEquals("一", title.getText().toString());
        assertEquals("共2条消息，未读消息1条", summary(box));
        assertEquals(1, dao().countByYhm(USER));
        assertEquals(View.INVISIBLE, row(box, 1).unreadDot.getVisibility());
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps the view with this id on the box screen, as the user does. */
    private static void tap(MessageBoxAty box, int id) {
        box.findViewById(id).performClick();
    }

    @Test
    public void editModeDeletesTheSelectedMessagesAfterTheConfirm() throws Exception {
        // Only "二" is read; after selecting all and deselecting "二", deleting "一" and "三" leaves 1
        // message with 0 unread.
        store(USER, "一", false, 1000L);
        store(USER, "二", true, 2000L);
        store(USER, "三", false, 3000L);
        MessageBoxAty box = openBox(mainScreen(true));

        tap(box, R.id.ll_openmanage_msgbox);
        assertEquals(View.VISIBLE, box.binding.editBar.getVisibility());
        assertEquals(View.VISIBLE, row(box, 0).checkLayout.getVisibility());
        // Nothing selected: only a toast, no dialog.
        tap(box, R.id.llDelete);
        assertEquals("请至少选中一条消息", ShadowToast.getTextOfLatestToast());
        // null proves no dialog has been shown at all in this test, not just that one was closed.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Select all, then tap "二" off again.
        tap(box, R.id.llSelectAll);
        // In edit mode a row tap toggles its selection instead of opening the detail.
        row(box, 1).root.performClick();
        tap(box, R.id.llDelete);
        confirm();
        idle(300);
        // idle lets the deletion finish before the list, the store and the summary are checked.
        assertEquals(1, box.adapter.getItemCount());
        assertEquals("二", ((SelectableItem) box.adapter.items.get(0)).item.xxbt);
        assertEquals(1, dao().getByYhm(USER).size());
        assertEquals("共1条消息，未读消息0条", summary(box));
    }

    @Test
    public void markAllReadAfterItsConfirm() throws Exception {
        store(USER, "一", false, 1000L);
        store(USER, "二", false, 2000L);
        MessageBoxAty box = openBox(mainScreen(true));

        tap(box, R.id.cl_qbyd_msgbox_aty);
        confirm();
        idle(300);
        // The total stays 2 while the stored unread count becomes 0, so marking read keeps the
        // messages.
        assertEquals(0, dao().countByYhm(USER));
        assertEquals("共2条消息，未读消息0条", summary(box));
        assertEquals(View.INVISIBLE, row(box, 0).unreadDot.getVisibility());

        // Nothing left unread: only a toast.
        tap(box, R.id.cl_qbyd_msgbox_aty);
        assertEquals("没有未读消息", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks edit-mode exits and the main screen's badge. boxState 1 is the value read after
     * leaving edit mode.
     */
    @Test
    public void backLeavesEditModeFirstAndTheBadgeFollowsTheBox() throws Exception {
        store(USER, "一", false, 1000L);
        store(USER, "二", false, 2000L);
        Q71MainAty main = mainScreen(true);
        MessageBoxAty box = openBox(main);

        // Select all twice clears all; Done leaves edit mode.
        tap(box, R.id.ll_openmanage_msgbox);
        tap(box, R.id.llSelectAll);
        // A second Select all clears the selection, so row 0 ends up unselected.
        tap(box, R.id.llSelectAll);
        assertFalse(((SelectableItem) box.adapter.items.get(0)).selected);
        tap(box, R.id.ll_close_manage_msgbox);
        assertEquals(1, box.boxState);
        assertEquals(View.GONE, box.binding.editBar.getVisibility());

        // Back leaves edit mode (and its selection) before it leaves the screen.
        tap(box, R.id.ll_openmanage_msgbox);
        row(box, 0).root.performClick();
        assertTrue(((SelectableItem) box.adapter.items.get(0)).selected);
        // Back in edit mode leaves edit mode and drops the selection, but the screen must not
        // finish.
        pressBack(box);
        assertEquals(1, box.boxState);
        assertFalse(box.isFinishing());
        assertFalse(((SelectableItem) box.adapter.items.get(0)).selected);

        // Read one, go back: the main screen's badge follows the stored unread count.
        readAndGoBack(main, box, 0, false);
        assertEquals(View.VISIBLE, main.getBinding().noticeButton.getVisibility());
        readAndGoBack(main, openBox(main), 1, true);
        assertEquals(View.GONE, main.getBinding().noticeButton.getVisibility());
    }

    /**
     * Reads one row, closes its detail dialog and leaves the box by the back key or by the return
     * view, which must finish it.
     */
    private static void readAndGoBack(Q71MainAty main, MessageBoxAty box, int position, boolean backKey) {
        row(box, position).root.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llClose).performClick();
        if (backKey) {
            pressBack(box);
        } else {
            tap(box, R.id.ll_returnto_msgbox);
        }
        assertTrue(box.isFinishing());
        // The result is delivered by hand as RESULT_CANCELED with no data, so the main screen's
        // result handling runs and updates the badge before the caller asserts on it.
        shadowOf(main).receiveResult(new Intent(main, MessageBoxAty.class), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void optionsDatabaseOpensAtVersion7AndReadsBackWhatWasWritten() throws Exception {
        store(USER, "一", false, 1000L);
        Q71OptionsDB db = Q71OptionsDB.getInstance(RuntimeEnvironment.getApplication());
        // The open database must report version 7 and live in baseDir as q71storedb.db; the second
        // DAO must be empty.
        assertEquals(7, db.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(new File(AppDirs.baseDir, "q71storedb.db").getAbsolutePath(), Q71OptionsDB.dbPath);
        assertEquals(0, db.getSecondDao().count());
        db.close();
        // Closing and dropping the instance forces dao() to reopen from the file, so the reads
        // below come from disk.
        Q71OptionsDB.instanceRef = null;

        MessageRecord back = dao().getByYhm(USER).get(0);
        assertEquals("一", back.xxbt);
        assertEquals(1000L, back.xxjsrqsj);
        back.isRead = true;
        // update and delete each report one affected row; marking it read takes the unread count
        // to 0.
        assertEquals(1, dao().update(back));
        assertEquals(0, dao().countByYhm(USER));
        assertEquals(1, dao().delete(back));
        assertEquals(0, dao().getByYhm(USER).size());
    }

    @Test
    public void aVersion5StoreMigratesAndKeepsItsMessages() throws Exception {
        // The version 5 file is written by hand before any getInstance in this test, so the first
        // dao() opens this file and upgrades it.
        File file = new File(AppDirs.baseDir, "q71storedb.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `XXHZBEntity` (`xxbh` TEXT NOT NULL, `yhm` TEXT, `xxjsrqsj` INTEGER NOT NULL, `xxbt` TEXT, `xxnr` TEXT, `isRead` INTEGER NOT NULL, PRIMARY KEY(`xxbh`))");
        // One unread row for USER with key 'm1'; the test expects it to survive the upgrade with
        // its title.
        old.execSQL("INSERT INTO `XXHZBEntity` VALUES ('m1', ?, 5, '旧', '旧内容', 0)", new Object[]{USER});
        old.setVersion(5);
        old.close();

        assertEquals("旧", dao().getByYhm(USER).get(0).xxbt);
        // After the upgrade the second DAO's table must exist and be empty.
        assertEquals(0, Q71OptionsDB.getInstance(RuntimeEnvironment.getApplication()).getSecondDao().count());
    }
}
