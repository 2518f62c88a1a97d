/*
 * Keeps the user's cover choice, turns it into a Drawable for the main screen and builds the
 * full-screen dialog for picking a cover. One lazily created instance holds a list of built-in
 * cover drawables, the SelectionState cached from CryptoUtil storage slot 2, and the binding and
 * two adapters of the last dialog shown. getCoverDrawable may resolve a random choice into a
 * concrete one and persist it through saveConfig. The dialog's click listeners and adapters
 * receive this manager, and refresh and updateVisibility update that dialog's check icons and
 * lists after the selection changes.
 */
package app.cover;

import app.core.AppTaskHandler;
import app.databinding.HomeScreenBindingBase;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.launch.LauncherCallback;
import app.ui.SdkWorker;
import app.vip.ClickHandler;
import app.vip.NetworkCheckTask;
import app.vip.list.DismissClickListener;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.R;

import app.mode.ImageModeHelper;
import storage.AppDirs;
import coverfile.CoverFileStore;
import util.CryptoUtil;
import touch.TouchListeners;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;

public final class CoverDialogManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile CoverDialogManager instance;
    /**
     * Stays null until showCoverDialog first runs; updateVisibility checks for this.
     */
    public HomeScreenBindingBase binding;
    public AlbumAdapter mainAdapter, subAdapter;

    /**
     * Cached after the first loadConfig; every later read and saveConfig uses this same object.
     */
    public SelectionState selection;
    public int position;
    public ArrayList covers;

    public CoverDialogManager(Context context) {
        initCovers();
        CoverFileStore.getInstance(context);
    }

    /**
     * The first caller's context is the one passed to the constructor and to CoverFileStore. Later
     * calls ignore their argument.
     */
    public static CoverDialogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CoverDialogManager.class) {
                if (instance == null) instance = new CoverDialogManager(context);
            }
        }
        return instance;
    }

    /**
     * Rebuilds the built-in list with 36 entries, drawables mine_background3 through
     * mine_background38, each added with the same 2 and false arguments.
     */
    public void initCovers() {
        covers = new ArrayList<>();
        covers.add(new MediaItem(2, R.drawable.mine_background3, false));
        covers.add(new MediaItem(2, R.drawable.mine_background4, false));
        covers.add(new MediaItem(2, R.drawable.mine_background5, false));
        covers.add(new MediaItem(2, R.drawable.mine_background6, false));
        covers.add(new MediaItem(2, R.drawable.mine_background7, false));
        covers.add(new MediaItem(2, R.drawable.mine_background8, false));
        covers.add(new MediaItem(2, R.drawable.mine_background9, false));
        covers.add(new MediaItem(2, R.drawable.mine_background10, false));
        covers.add(new MediaItem(2, R.drawable.mine_background11, false));
        covers.add(new MediaItem(2, R.drawable.mine_background12, false));
        covers.add(new MediaItem(2, R.drawable.mine_background13, false));
        covers.add(new MediaItem(2, R.drawable.mine_background14, false));
        covers.add(new MediaItem(2, R.drawable.mine_background15, false));
        covers.add(new MediaItem(2, R.drawable.mine_background16, false));
        covers.add(new MediaItem(2, R.drawable.mine_background17, false));
        covers.add(new MediaItem(2, R.drawable.mine_background18, false));
        covers.add(new MediaItem(2, R.drawable.mine_background19, false));
        covers.add(new MediaItem(2, R.drawable.mine_background20, false));
        covers.add(new MediaItem(2, R.drawable.mine_background21, false));
        covers.add(new MediaItem(2, R.drawable.mine_background22, false));
        covers.add(new MediaItem(2, R.drawable.mine_background23, false));
        covers.add(new MediaItem(2, R.drawable.mine_background24, false));
        covers.add(new MediaItem(2, R.drawable.mine_background25, false));
        covers.add(new MediaItem(2, R.drawable.mine_background26, false));
        covers.add(new MediaItem(2, R.drawable.mine_background27, false));
        covers.add(new MediaItem(2, R.drawable.mine_background28, false));
        covers.add(new MediaItem(2, R.drawable.mine_background29, false));
        covers.add(new MediaItem(2, R.drawable.mine_background30, false));
        covers.add(new MediaItem(2, R.drawable.mine_background31, false));
        covers.add(new MediaItem(2, R.drawable.mine_background32, false));
        covers.add(new MediaItem(2, R.drawable.mine_background33, false));
        covers.add(new MediaItem(2, R.drawable.mine_background34, false));
        covers.add(new MediaItem(2, R.drawable.mine_background35, false));
        covers.add(new MediaItem(2, R.drawable.mine_background36, false));
        covers.add(new MediaItem(2, R.drawable.mine_background37, false));
        covers.add(new MediaItem(2, R.drawable.mine_background38, false));
    }

    /**
     * Reads slot 2 only while nothing is cached. An object of another type, or any exception
     * during the read, leaves a fresh default SelectionState, so the result is never null.
     */
    public SelectionState loadConfig() {
        try {
            if (this.selection == null) {
                Object deserialized = CryptoUtil.read(2);
                if (deserialized instanceof SelectionState) this.selection = (SelectionState) deserialized;
                else this.selection = new SelectionState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.selection = new SelectionState();
        }
        return this.selection;
    }

    /**
     * Chooses a branch by ImageModeHelper.ordinal of the stored type, so the case labels are
     * ordinal values, not raw type numbers. Any exception in a branch, such as a stored file that
     * is null, falls back to mine_background3.
     */
    public Drawable getCoverDrawable(Q71MainAty activity) {
        Drawable defaultDrawable = ContextCompat.getDrawable(activity, R.drawable.mine_background3);
        String str = null;
        SelectionState config = loadConfig();
        try {
            switch (ImageModeHelper.ordinal(config.type)) {
                case 0:
                    Random random = new Random();
                    if (covers == null || covers.isEmpty()) initCovers();
                    // With the 36 built-in covers this picks an index from 0 to 35.
                    int randomIndex = random.nextInt(covers.size());
                    if (covers == null || covers.isEmpty()) initCovers();
                    MediaItem selectedCover = (MediaItem) covers.get(randomIndex);
                    // The random pick is saved as a fixed built-in choice of type 1 with the
                    // drawable id. A later call then takes the ordinal-1 branch only if
                    // ImageModeHelper maps type 1 to that ordinal.
                    config.type = 1;
                    config.id = selectedCover.id;
                    config.file = null;
                    saveConfig();
                    return ContextCompat.getDrawable(activity, config.id);
                case 1:
                    return ContextCompat.getDrawable(activity, loadConfig().id);
                case 5:
                    // Fixed file name inside AppDirs.coverDir. The BitmapDrawable is built from
                    // this path with no check that the file exists.
                    str = new File(AppDirs.coverDir, "q71_mycover_zxtp.png").getAbsolutePath();
                    return new BitmapDrawable(activity.getResources(), str);
                case 2:
                case 4:
                    str = loadConfig().file.getAbsolutePath();
                    return new BitmapDrawable(activity.getResources(), str);
                case 3:
                    // pick a random file among the first 31 cached covers
                    ArrayList files = CoverFileStore.getInstance(activity).getFiles();
                    int idx_max;
                    // The cap keeps the pick among the first 31 cached files. With 50 files idx
                    // falls in 0..30; with 10 files in 0..9. With no files, nextInt(0) throws and
                    // the catch returns the default cover.
                    if (files.size() > 31) idx_max = 31;
                    else idx_max = files.size();
                    int idx = new Random().nextInt(idx_max);
                    // The list is fetched a second time here and is expected to match the one used
                    // for the size.
                    File randomFile = (File) CoverFileStore.getInstance(activity).getFiles().get(idx);
                    // The choice is saved as type 4 only for an existing file. Otherwise the
                    // previously stored file is decoded, and if that is null the catch supplies
                    // the default cover.
                    if (randomFile != null && randomFile.exists()) {
                        config.type = 4;
                        config.id = 0;
                        config.file = randomFile;
                        saveConfig();
                    }
                    str = config.file.getAbsolutePath();
                    return new BitmapDrawable(activity.getResources(), str);
                case 6:
                default:
                    return defaultDrawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ContextCompat.getDrawable(activity, R.drawable.mine_background3);
        }
    }

    public void saveConfig() {
        // Writes to the same slot 2 that loadConfig reads. The selection must already be loaded,
        // which every caller in this class ensures.
        CryptoUtil.write(this.selection, 2);
    }

    public void showCoverDialog(FragmentActivity activity, View anchorView, AppCore init, ConfigLoader config, FilePickerCallback filePicker, LauncherCallback dialogSettings) {
        // Reloads the cached cover files before the lists are built so the dialog shows the
        // current files.
        CoverFileStore.getInstance(activity).reload();

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.alertdialog___mycover, null, false);

        // The dialog is shown before setContentView, so the binding root replaces the content
        // AlertDialog installs while showing.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(binding.getRoot());
        final WindowManager.LayoutParams params = window.getAttributes();
        // -1 is MATCH_PARENT for both sides, making the dialog full-screen.
        params.width = -1;
        params.height = -1;
        window.setAttributes(params);
        // Flag 2 is FLAG_DIM_BEHIND, cleared so nothing dims behind the dialog. 67108864 is
        // FLAG_TRANSLUCENT_STATUS, letting the layout extend under the status bar.
        window.clearFlags(2);
        window.addFlags(67108864);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_anim_slide_from_bottom);
        // Called now because the binding has only just been assigned, and updateVisibility does
        // nothing while it is null.
        this.updateVisibility();

        final LinearLayoutManager layoutSecond = new LinearLayoutManager(activity);
        // 0 is LinearLayoutManager.HORIZONTAL; both lists scroll sideways.
        layoutSecond.setOrientation(0);
        this.mainAdapter = new AlbumAdapter(activity, dialog, anchorView, 2, init, config, filePicker);
        this.binding.rvSecond.setLayoutManager(layoutSecond);
        this.binding.rvSecond.setAdapter(this.mainAdapter);

        CoverFileStore cache = CoverFileStore.getInstance(activity);
        final AppTaskHandler task = new AppTaskHandler(25, this, layoutSecond, false);
        // The single-thread executor is created once and kept on the shared cache, so later
        // dialogs queue their loading work on the same thread.
        if (cache.executor == null) cache.executor = Executors.newSingleThreadExecutor();
        cache.executor.execute(new SdkWorker(2, cache, filePicker, task));

        final RecyclerView rv2 = this.binding.rvSecond;
        final LinearLayoutManager lm = layoutSecond;
        final AlbumAdapter adapter = this.mainAdapter;
        // Posting defers the SdkWorker until the RecyclerView has been attached and processed its
        // pending layout.
        rv2.post(new SdkWorker(rv2, lm, adapter));

        this.binding.llMore.setOnClickListener(new DismissClickListener(dialog, 11));
        this.binding.clVip4.setOnTouchListener(TouchListeners.pressListener);
        this.binding.clVip4.setOnClickListener(new ActionClickListener(this, config, dialogSettings, activity, anchorView, dialog, init, 2));

        this.binding.clUserInfo.setOnTouchListener(TouchListeners.pressListener);
        this.binding.clUserInfo.setOnClickListener(new ActionClickListener(this, config, activity, filePicker, anchorView, dialog, init));

        this.binding.clVip1.setOnTouchListener(TouchListeners.pressListener);
        this.binding.clVip1.setOnClickListener(new ActionClickListener(this, config, filePicker, activity, anchorView, dialog, init, 1));

        this.binding.clVip3.setOnTouchListener(TouchListeners.pressListener);
        this.binding.clVip3.setOnClickListener(new DelayedClickListener(this, config, dialogSettings, dialog, activity, anchorView, init));

        this.binding.clVip2.setOnTouchListener(TouchListeners.pressListener);
        this.binding.clVip2.setOnClickListener(new NetworkCheckTask(this, activity, dialogSettings, dialog, 5));

        this.binding.clReturn.setOnTouchListener(TouchListeners.pressListener);
        this.binding.clReturn.setOnClickListener(new ClickHandler(7, this, filePicker));

        final LinearLayoutManager layoutFirst = new LinearLayoutManager(activity);
        layoutFirst.setOrientation(0);

        // The second adapter takes mode 1 where mainAdapter took 2, and serves the upper list,
        // rvFirst.
        this.subAdapter = new AlbumAdapter(activity, dialog, anchorView, 1, init, config, filePicker);
        this.binding.rvFirst.setLayoutManager(layoutFirst);
        this.binding.rvFirst.setAdapter(this.subAdapter);

        final RecyclerView rv1 = this.binding.rvFirst;
        final LinearLayoutManager lm1 = layoutFirst;
        final AlbumAdapter menuAdapter = subAdapter;
        rv1.post(new SdkWorker(rv1, lm1, menuAdapter));
        this.binding.clTop.setVisibility(View.GONE);
    }

    /**
     * Safe to call before any dialog exists: updateVisibility skips a null binding and each
     * adapter is null-checked.
     */
    public void refresh() {
        updateVisibility();
        if (mainAdapter != null) mainAdapter.loadItems();

        if (subAdapter != null) subAdapter.loadItems();
    }

    /**
     * Shows at most one check icon for the stored raw type: 1 shows ifvIcon1, 3 shows ifvIcon2, 4
     * shows ifvIcon3 and 6 shows ifvIcon4. Visibility 4 is INVISIBLE, so hidden icons keep their
     * layout space. Types 0, 2 and 5 show none.
     */
    public void updateVisibility() {
        SelectionState config;
        int visibility;
        if (binding != null) {
            config = loadConfig();
            if (config.type == 6) {
                visibility = 0;
            } else visibility = 4;
            binding.ifvIcon4.setVisibility(visibility);

            if (config.type == 3) {
                visibility = 0;
            } else visibility = 4;
            binding.ifvIcon2.setVisibility(visibility);

            if (config.type == 4) {
                visibility = 0;
            } else visibility = 4;
            binding.ifvIcon3.setVisibility(visibility);

            if (config.type == 1) {
                visibility = 0;
            } else visibility = 4;
            binding.ifvIcon1.setVisibility(visibility);
        }
    }

}
