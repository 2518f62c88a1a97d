/*
 * Main screen activity. In onCreate it registers its five result launchers, loads the two config
 * tables into their caches inside transactions, wires the buttons and starts background tasks. It
 * may also show an update dialog and, now and then, a phone-state permission prompt. Picking an
 * image and saving a file to the gallery both pass through a storage-permission gate. When the
 * gate needs a runtime request, the pending work is parked in AppStartupState and resumed from
 * onRequestPermissionsResult by request code. Capture first creates a target Uri in captureUri,
 * then launches the camera. Q71Application.activityRef is refreshed at each lifecycle step, and
 * uiHandler carries message codes back to the UI.
 */
package com.q71.q71camera.q71_main;

import download.DownloadListener2;

import app.compat.ExtensionLevel;

import permission.PermissionUtil;

import toast.ToastUtil;

import app.action.AgreementCheckTask;
import app.action.AppStartupState;
import app.action.DelayedAction;
import app.action.DialogDismissAction;
import app.action.GalleryResultCallback;
import app.action.PermissionDialogAction;
import app.action.PermissionDialogDismissListener;

import app.anim.CustomAnimators;

import app.binding.AlbumDialogBinding;
import app.binding.CameraDialogBinding;
import app.binding.IncludeBindingBase;
import app.binding.PhoneStateDialogBinding;
import app.binding.StorageDialogBinding;

import app.configdb.ConfigGlobalDaoImpl;
import app.configdb.ConfigJiugeDaoImpl;
import app.configdb.ConfigRegistry;

import app.core.AppTaskHandler;

import app.cover.CoverDialogManager;
import app.cover.FilePickerCallback;

import app.dialog.ActivityHandler;

import storage.AppDirs;

import coverfile.CoverFileStore;

import app.launch.LauncherCallback;
import app.launch.ResultLauncher;

import app.network2.NetworkCallbackHolder;

import auth.MultiTypeHandler;

import app.sdk.auth.SdkBridge;

import app.startup.StartupHelper;

import com.q71.q71camera.version.NoticeUpdate;

import touch.TouchListeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.ui.SdkWorker;

import app.update.DialogDismissListener;
import app.update.UpdateDialogManager;
import app.update.VersionPair;

import app.util.AppHelper;

import app.util2.AppUtils;
import app.util2.DialogUtil;

import app.vip.list.DismissClickListener;

import jsbridge.ServiceHolder;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.room.RoomDatabase;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_db_pkg.configdb.ConfigDB;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Executors;

public class Q71MainAty extends AppCompatActivity implements LauncherCallback, FilePickerCallback {

    /**
     * Request code for the storage request made by pickImage. onRequestPermissionsResult treats
     * this code as "resume the parked image pick".
     */
    public static final int REQUEST_NONE = 0;

    /**
     * Bound to the looper of the thread that builds the activity, so messages sent from
     * sendRefreshMessage and initStorageSetup are handled on that thread.
     */
    public final ActivityHandler uiHandler = new ActivityHandler(Looper.myLooper(), this);
    /**
     * Starts at 0, so the first back press always counts as outside the two-second window and
     * shows the exit hint.
     */
    public long lastBackPressTime;
    /**
     * Created lazily by getBinding. Code should read it through getBinding rather than this field,
     * so the content view is set before the first use.
     */
    public IncludeBindingBase binding;

    /**
     * Target of the last camera capture. It is kept in a field so it outlives captureImage while
     * the camera activity runs.
     */
    public Uri captureUri;

    /**
     * Launchers are registered in onCreate with the callbacks given there. Each pairs a launched
     * intent with its own result handler.
     */
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher captureLauncher;
    public ActivityResultLauncher cropLauncher;
    public ActivityResultLauncher albumLauncher;
    public ActivityResultLauncher cameraPermissionLauncher;

    /**
     * Takes the launcher so the caller decides which result handler receives the picked image.
     */
    public final void pickImage(ResultLauncher launcher) {
        // On API 33 and up with extension level 2 or more, the system photo picker needs no
        // storage permission, so it is launched at once. For example, API 34 at level 1 falls
        // through to the permission checks below.
        if (Build.VERSION.SDK_INT >= 33 && ExtensionLevel.current() >= 2) {
            Q71Application.createDirs();
            Intent photoPicker = new Intent(MediaStore.ACTION_PICK_IMAGES);
            photoPicker.setType("image/*");
            try {
                launcher.launch(photoPicker);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // If either storage permission is missing, an explanation dialog comes first. Closing it
        // hands the launcher to DialogDismissListener, which carries the flow on; this method
        // stops here.
        if (!(ContextCompat.checkSelfPermission(Q71MainAty.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Q71MainAty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            AlertDialog alertDialog1 = new AlertDialog.Builder(Q71MainAty.this).create();
            StorageDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(Q71MainAty.this), R.layout.alertdialog_permissions_read_write_external_storage, null, false);
            alertDialog1.setView(binding.getRoot());

            alertDialog1.show();
            Window window = alertDialog1.getWindow();
            window.setWindowAnimations(R.style.loginWindowAnimationStyle);
            window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);

            binding.deniedPanel.setVisibility(View.GONE);
            binding.explainPanel.setVisibility(View.VISIBLE);

            // Only the explain panel is visible, so this confirm button is the one the user can
            // reach.
            binding.explainConfirm.setOnClickListener(new DismissClickListener(alertDialog1, 2));

            alertDialog1.setOnDismissListener(new DialogDismissListener(Q71MainAty.this, launcher));
        } else {
            // Both permissions are already granted here. This second check against
            // AppStartupState.storagePermissions decides between launching now and asking for that
            // set.
            if (PermissionUtil.hasPermissions(Q71MainAty.this, AppStartupState.storagePermissions))  {
                Q71Application.createDirs();
                Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    launcher.launch(photoPicker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Parks the activity and launcher so the REQUEST_NONE branch of
                // onRequestPermissionsResult can launch the picker once the user answers.
                AppStartupState.pendingCallback = new AppTaskHandler(Q71MainAty.this, launcher);
                ActivityCompat.requestPermissions(Q71MainAty.this, AppStartupState.storagePermissions, REQUEST_NONE);
            }
        }
    }

    /**
     * The first call sets the content view to aty_q71_main. Later calls return the same binding,
     * so the layout is inflated once.
     */
    public final IncludeBindingBase getBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.aty_q71_main);
        }
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Q71Application.configDir must already exist here, because the database path below is
        // built from it.
        super.onCreate(savedInstanceState);

        Q71Application.activityRef = new WeakReference<>(this);

        // Result launchers must be registered before the activity reaches STARTED, so all five are
        // created at the top of onCreate.
        captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeHandler(10, Q71MainAty.this));
        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultCallback(this, 1));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultCallback(this, 0));
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ServiceHolder(8, Q71MainAty.this));
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SdkBridge(9, this));

        // dbPath has to be set before ConfigDB.getInstance, because both DAOs below open the
        // database at that path.
        ConfigRegistry.dbPath = Q71Application.configDir.getAbsolutePath() + "/configdb";
        ConfigRegistry.globalDao = ConfigDB.getInstance(this, ConfigRegistry.dbPath).globalDao();
        ConfigRegistry.jiugeDao = ConfigDB.getInstance(this, ConfigRegistry.dbPath).jiugeDao();
        // The cast reaches the DAO's own database field, which the transaction calls below need.
        ConfigGlobalDaoImpl globalDaoImpl = (ConfigGlobalDaoImpl) ConfigRegistry.globalDao;
        RoomDatabase globalDb = globalDaoImpl.database;
        // The defaults go in inside a transaction. If loading them throws, endTransaction runs
        // without success being set, so nothing partial stays.
        globalDb.beginTransaction();
        try {
            ConfigGlobalDaoImpl.loadGlobalConfig(globalDaoImpl, ConfigRegistry.globalCache);
            globalDb.setTransactionSuccessful();
        } finally {
            globalDb.endTransaction();
        }
        // Same all-or-nothing load as above, for the second DAO and its cache.
        ConfigJiugeDaoImpl jiugeDaoImpl = (ConfigJiugeDaoImpl) ConfigRegistry.jiugeDao;
        RoomDatabase jiugeDb = jiugeDaoImpl.database;
        jiugeDb.beginTransaction();
        try {
            ConfigJiugeDaoImpl.loadJiugeConfig(jiugeDaoImpl, ConfigRegistry.jiugeCache);
            jiugeDb.setTransactionSuccessful();
        } finally {
            jiugeDb.endTransaction();
        }

        // Runs after both caches are filled, so anything it reads from ConfigRegistry caches is
        // already loaded.
        StartupHelper.getInstance().init(this, true);

        try {
            AppUtils.activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Worked case: a device reporting 805,306,368 bytes of total memory sets the flag. One
            // reporting 3,000,000,000 bytes leaves it unchanged.
            ActivityManager.MemoryInfo memoryInfo = AppUtils.memoryInfo = new ActivityManager.MemoryInfo();
            AppUtils.activityManager.getMemoryInfo(memoryInfo);
            // Total RAM below 1,000,000,000 bytes marks the device as low memory. On an exception,
            // the flag keeps its prior value.
            if (AppUtils.memoryInfo.totalMem < 1000000000L) {
                AppUtils.initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int statusBarHeight1 = -1;
        // An id of 0 means the platform does not define this dimension, so the height stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        int statusBarHeight = statusBarHeight1;

        // Sets the content view now. Every getBinding call below then returns views from the
        // inflated layout.
        getBinding();

        InputMethodManager mInput = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The single-thread executor is created only once and shared through CoverFileStore, so
        // SdkWorker tasks run one after another in the order they are submitted.
        CoverFileStore executorHolder = CoverFileStore.getInstance(this);
        if (executorHolder.executor == null) {
            executorHolder.executor = Executors.newSingleThreadExecutor();
        }
        executorHolder.executor.execute(new SdkWorker(2, executorHolder, Q71MainAty.this, null));

        // Runs after the binding exists. If the storage check throws, message 1002 goes to
        // uiHandler instead.
        initStorageSetup();
        updateBadgeVisibility();
        // False sets the cover directly with no fade, which suits the first paint.
        loadImage(false);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

        // Each button gets the shared press listener for touch feedback. A DelayedAction carries
        // the button's own code, 0 to 3.
        getBinding().startButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().startButton.setOnClickListener(new DelayedAction(this, 0));

        getBinding().galleryButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().galleryButton.setOnClickListener(new DelayedAction(this, 1));

        getBinding().moreButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().moreButton.setOnClickListener(new DelayedAction(this, 2));

        getBinding().noticeButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().noticeButton.setOnClickListener(new DelayedAction(this, 3));

        // The update dialog shows only when both version codes are known (above 0) and the current
        // one is older. It also needs the notice flag set, or the last noticed version to differ
        // from the latest. Example: current 5, latest 7, noticed 7 and flag off gives no dialog;
        // noticed 6 shows it.
        if ((NoticeUpdate.getInstance().isNoticeUpdate() || NoticeUpdate.getInstance().getVersionCodeThatNotice() != Q71Application.latestVersion.versionCode) && Q71Application.currentVersion.versionCode > 0 && Q71Application.latestVersion.versionCode > 0 && Q71Application.currentVersion.versionCode < Q71Application.latestVersion.versionCode) {
            UpdateDialogManager.getInstance().show(this, new VersionPair(Q71Application.currentVersion, Q71Application.latestVersion));
        }

        // One timestamp serves both the three-day check and the value stored, so they agree.
        long gmtP8Stamp = AppUtils.getGmtPlus8Calendar().getTimeInMillis();
        // At most once every three days, and then only by chance, ask about the phone state permission
        if (this.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE).getLong("SP_RPS_PERMI_TIMESTAMP", 0L) != 0 &&
                (Math.abs(gmtP8Stamp - this.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE).getLong("SP_RPS_PERMI_TIMESTAMP", 0L)) > 259200000L)) {
            // nextInt(2) yields 0 or 1, so about half of eligible launches prompt. The stored time
            // is rewritten only when the draw fires, so a losing draw leaves the next launch
            // eligible again.
            Random rand = new Random();
            boolean shouldTriggerNow = rand.nextInt(2) == 0;
            if (shouldTriggerNow) {
                // If the permission is already granted, no dialog appears, but the timestamp is
                // still refreshed below.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                    AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
                    PhoneStateDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_read_phone_state, null, false);
                    alertDialog1.setView(binding1.getRoot());
                    alertDialog1.show();
                    Window window = alertDialog1.getWindow();
                    window.setWindowAnimations(R.style.permissionWindowAnimationStyle);
                    window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);
                    binding1.deniedPanel.setVisibility(View.GONE);
                    binding1.explainPanel.setVisibility(View.VISIBLE);
                    binding1.explainConfirm.setOnClickListener(new DismissClickListener(alertDialog1, 10));
                    // Closing the explanation hands on to DialogDismissAction with code 2.
                    alertDialog1.setOnDismissListener(new DialogDismissAction(2, Q71MainAty.this));
                }
                this.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE).edit().putLong("SP_RPS_PERMI_TIMESTAMP", gmtP8Stamp).apply();
            }
        }

        // On the very first launch the stored time is 0. The check above was therefore skipped and
        // the clock starts here, so the earliest prompt comes more than three days later.
        if ((this.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE).getLong("SP_RPS_PERMI_TIMESTAMP", 0L) == 0)) {
            this.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE).edit().putLong("SP_RPS_PERMI_TIMESTAMP", gmtP8Stamp).apply();
        }

        Q71Application app = Q71Application.instance;
        // The shared pool of ten threads is created once. AgreementCheckTask with code 1 then runs
        // off the main thread.
        if (app.executor == null) {
            app.executor = Executors.newFixedThreadPool(10);
        }
        app.executor.execute(new AgreementCheckTask(Q71MainAty.this, 1));
    }

    /**
     * Explains the camera permission (scoped storage, code 3) or the camera and storage ones
     * (code 4). Closing it hands on to DialogDismissAction 0 or 1, which asks for them.
     */
    public final void showCameraExplainDialog(boolean scoped) {
        // One dialog serves both variants. Only the inflated layout and the confirm code differ,
        // and the shared window setup follows the switch.
        AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        if (scoped) {
            CameraDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_paishe, null, false);
            alertDialog1.setView(binding1.getRoot());
            binding1.deniedPanel.setVisibility(View.GONE);
            binding1.explainPanel.setVisibility(View.VISIBLE);
            binding1.explainConfirm.setOnClickListener(new DismissClickListener(alertDialog1, 0));
        } else {
            AlbumDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_paishe_and_read_write_external_storage, null, false);
            alertDialog1.setView(binding1.getRoot());
            binding1.deniedPanel.setVisibility(View.GONE);
            binding1.explainPanel.setVisibility(View.VISIBLE);
            binding1.explainConfirm.setOnClickListener(new DismissClickListener(alertDialog1, 1));
        }
        alertDialog1.show();
        Window window = alertDialog1.getWindow();
        window.setWindowAnimations(R.style.permissionWindowAnimationStyle);
        window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);
        alertDialog1.setOnDismissListener(new DialogDismissAction(scoped ? 0 : 1, Q71MainAty.this));
    }

    /**
     * Shown after a storage request is refused, for both the image pick and the save. Only the
     * denied panel is visible, so its confirm and cancel buttons are the ones in use.
     */
    public final void showPermissionDeniedDialog() {
        StorageDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_read_write_external_storage, null, false);
        AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        alertDialog1.setView(binding1.getRoot());
        alertDialog1.show();
        Window window = alertDialog1.getWindow();
        window.setWindowAnimations(R.style.permissionWindowAnimationStyle);
        window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);
        binding1.explainPanel.setVisibility(View.GONE);
        binding1.deniedPanel.setVisibility(View.VISIBLE);

        // Confirm goes to PermissionDialogAction with code 10, and cancel goes to
        // DismissClickListener with code 8.
        binding1.deniedConfirm.setOnClickListener(new PermissionDialogAction(this, alertDialog1, 10));
        binding1.deniedCancel.setOnClickListener(new DismissClickListener(alertDialog1, 8));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_NONE:
                if (PermissionUtil.allGranted(grantResults)) {
                    AppTaskHandler pendingPick = AppStartupState.pendingCallback;
                    // The parked request holds the activity weakly. If that instance is gone,
                    // nothing is launched, but the callback is still cleared below.
                    if (pendingPick != null && (Q71MainAty) ((WeakReference) pendingPick.activityRef).get() != null) {
                        ResultLauncher launcher = (ResultLauncher) pendingPick.launcher;
                        Q71Application.createDirs();
                        Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            launcher.launch(photoPicker);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showPermissionDeniedDialog();
                }
                // Cleared on grant and on refusal alike, so a stale launcher is never reused by a
                // later request.
                AppStartupState.pendingCallback = null;
                break;
            case 1:
                // A refusal shows the denied panel of the phone-state dialog. A grant needs no
                // further step.
                if (!PermissionUtil.allGranted(grantResults)) {
                    PhoneStateDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_read_phone_state, null, false);
                    AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
                    alertDialog1.setView(binding1.getRoot());
                    alertDialog1.show();
                    Window window = alertDialog1.getWindow();
                    window.setWindowAnimations(R.style.permissionWindowAnimationStyle);
                    window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);
                    binding1.explainPanel.setVisibility(View.GONE);
                    binding1.deniedPanel.setVisibility(View.VISIBLE);

                    binding1.deniedConfirm.setOnClickListener(new PermissionDialogAction(this, alertDialog1, 8));
                    binding1.deniedCancel.setOnClickListener(new DismissClickListener(alertDialog1, 6));
                }
                break;
            // Codes 3 and 4 both lead to captureImage when granted. They differ only in which
            // denied dialog appears and which codes its buttons carry.
            case 3:
                if (PermissionUtil.allGranted(grantResults)) {
                    captureImage();
                } else {
                    CameraDialogBinding binding2 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_paishe, null, false);
                    AlertDialog alertDialog2 = new AlertDialog.Builder(this).create();
                    alertDialog2.setView(binding2.getRoot());
                    alertDialog2.show();
                    Window window = alertDialog2.getWindow();
                    window.setWindowAnimations(R.style.permissionWindowAnimationStyle);
                    window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);
                    binding2.explainPanel.setVisibility(View.GONE);
                    binding2.deniedPanel.setVisibility(View.VISIBLE);

                    binding2.deniedConfirm.setOnClickListener(new PermissionDialogAction(this, alertDialog2, 9));
                    binding2.deniedCancel.setOnClickListener(new DismissClickListener(alertDialog2, 7));
                }
                break;
            case 4:
                if (PermissionUtil.allGranted(grantResults)) {
                    captureImage();
                } else {
                    AlbumDialogBinding binding3 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_paishe_and_read_write_external_storage, null, false);
                    AlertDialog alertDialog3 = new AlertDialog.Builder(this).create();
                    alertDialog3.setView(binding3.getRoot());
                    alertDialog3.show();
                    Window window = alertDialog3.getWindow();
                    window.setWindowAnimations(R.style.permissionWindowAnimationStyle);
                    window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);
                    binding3.explainPanel.setVisibility(View.GONE);
                    binding3.deniedPanel.setVisibility(View.VISIBLE);

                    binding3.deniedConfirm.setOnClickListener(new PermissionDialogAction(this, alertDialog3, 11));
                    binding3.deniedCancel.setOnClickListener(new DismissClickListener(alertDialog3, 9));
                }
                break;
            case 2:
                if (PermissionUtil.allGranted(grantResults)) {
                    // Same pattern as REQUEST_NONE: the parked dialog and file are used only if
                    // their activity still exists, and the slot is cleared either way.
                    DownloadListener2 listener = AppStartupState.pendingPermissionCallback;
                    if (listener != null) {
                        Q71MainAty activity = (Q71MainAty) ((WeakReference) listener.activityRef).get();
                        if (activity != null) {
                            activity.copyFileToGallery((AlertDialog) listener.dialog, (File) listener.file);
                        }
                    }
                } else {
                    showPermissionDeniedDialog();
                }
                AppStartupState.pendingPermissionCallback = null;
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each lifecycle step points the app-wide weak reference at this instance, so after
        // recreation other code reaches the live screen. Being weak, it does not keep a destroyed
        // one in memory.
        Q71Application.activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        Q71Application.activityRef = new WeakReference<>(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Q71Application.activityRef = new WeakReference<>(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked case: presses at 0 ms and 1,500 ms reach super on the second one. A press at
        // 2,500 ms after the first shows the hint again. Returning false without calling super
        // keeps the first press from closing the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (System.currentTimeMillis() - lastBackPressTime >= 2000)) {
            ToastUtil.show(this, "再按一次退出词典");
            lastBackPressTime = System.currentTimeMillis();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Posts code 1003 to uiHandler, whose handler runs on the activity's looper. It can therefore
     * be called from a worker thread.
     */
    public final void sendRefreshMessage() {
        Message msg = new Message();
        msg.what = 1003;
        uiHandler.sendMessage(msg);
    }

    /**
     * Follows the same steps as pickImage, but with request code 2,
     * AppStartupState.storageReadWritePermissions and pendingSave.
     */
    @Override
    public final void saveFileWithPermission(AlertDialog dialog, File file) {
        // Like the photo picker case, this path needs no storage permission and copies at once.
        if (Build.VERSION.SDK_INT >= 33 && ExtensionLevel.current() >= 2) {
            copyFileToGallery(dialog, file);
            return;
        }

        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();

            StorageDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_read_write_external_storage, null, false);
            alertDialog1.setView(binding1.getRoot());
            alertDialog1.show();
            Window window = alertDialog1.getWindow();
            window.setWindowAnimations(R.style.loginWindowAnimationStyle);
            window.setBackgroundDrawableResource(R.drawable.shape_bg_r16);

            binding1.deniedPanel.setVisibility(View.GONE);
            binding1.explainPanel.setVisibility(View.VISIBLE);

            binding1.explainConfirm.setOnClickListener(new DismissClickListener(alertDialog1, 3));

            // Closing the explanation passes the original dialog and file to
            // PermissionDialogDismissListener, which continues the save.
            alertDialog1.setOnDismissListener(new PermissionDialogDismissListener(Q71MainAty.this, dialog, file));
        } else {
            if (PermissionUtil.hasPermissions(Q71MainAty.this, AppStartupState.storageReadWritePermissions))  {
                copyFileToGallery(dialog, file);
            } else {
                // Parked for the code 2 branch of onRequestPermissionsResult.
                AppStartupState.pendingPermissionCallback = new DownloadListener2(Q71MainAty.this, dialog, file);
                ActivityCompat.requestPermissions(Q71MainAty.this, AppStartupState.storageReadWritePermissions, 2);
            }
        }
    }

    /**
     * Copies the file into the shared Pictures collection, then shows a saved toast. Every failure
     * path returns before the toast, so it appears only after a complete copy.
     */
    public final void copyFileToGallery(AlertDialog dialog, File file) {
        try {
            String fileName = file.getName();
            // The MIME type is guessed from the file name's extension, so a .png name gives
            // image/png. An unknown extension gives null.
            String mimeType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = getContentResolver();
                Uri uri = null;
                OutputStream os = null;
                InputStream is = null;
                ContentValues downloadValues = new ContentValues();
                try {
                    downloadValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                    downloadValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                    downloadValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    // IS_PENDING 1 hides the new row from other apps while the bytes are written.
                    // It is cleared to 0 below only after both streams close.
                    downloadValues.put(MediaStore.Images.Media.IS_PENDING, 1);
                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, downloadValues);
                    if (uri == null) return;
                    os = contentResolver.openOutputStream(uri);
                    is = Files.newInputStream(file.toPath());
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) os.write(buf, 0, len);
                    os.flush();
                    is.close();
                    os.close();
                    // Nulled after closing so the finally block does not close the output again.
                    os = null;
                    downloadValues.clear();
                    downloadValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                    contentResolver.update(uri, downloadValues, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes the half-written row, so the gallery does not keep a broken entry.
                    contentResolver.delete(uri, null, null);
                    return;
                } finally {
                    if (os != null) os.close();
                    if (is != null) is.close();
                }
            } else {
                FileInputStream is = null;
                FileOutputStream out = null;
                try {
                    // Before API 29 the copy goes straight into AppDirs.pictureDir under the same
                    // name, replacing any file already there.
                    File destFile = new File(AppDirs.pictureDir, file.getName());
                    is = new FileInputStream(file);
                    out = new FileOutputStream(destFile);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) out.write(buf, 0, len);
                    out.flush();
                    is.close();
                    out.close();
                    if (destFile.exists()) {
                        Uri reteriveUri = Uri.parse("file://" + destFile.getAbsolutePath());
                        // A file written directly is not indexed by itself. The scan broadcast
                        // asks the media scanner to add it so the gallery shows it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(reteriveUri);
                        sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (is != null) is.close();
                    if (out != null) out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The toast is shown against the dialog when one is given, and against this activity
        // otherwise.
        if (dialog != null) {
            ToastUtil.show(dialog, "图片已保存到手机图库");
        } else {
            ToastUtil.show(this, "图片已保存到手机图库");
        }
    }

    /**
     * Notifies NetworkCallbackHolder about the progress footer first. AgreementCheckTask with code
     * 0 then runs 200 ms later on the main thread, and any exception is only logged.
     */
    public final void scheduleDelayedQuery() {
        try {
            NetworkCallbackHolder.getSyncInstance().notifyViewShown(getBinding().progressBar.footerLayout);
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new AgreementCheckTask(this, 0), 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void captureImage() {
        Q71Application.createDirs();
        // The stamp is stored in AppStartupState so later code can rebuild the file name. A stamp
        // of 12345 gives q71_12345_00.png.
        AppStartupState.photoStamp = String.valueOf(System.currentTimeMillis());
        String fileName = "q71_" + AppStartupState.photoStamp + "_00.png";
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 29 a MediaStore row in Pictures becomes the capture target. Earlier versions
        // use a file Uri inside AppDirs.pictureDir with the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // MediaStore refuses a wildcard type; this one matches the name's extension.
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = getContentResolver();
            captureUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            File tempFile = new File(AppDirs.pictureDir, "q71_" + AppStartupState.photoStamp + "_00.png");
            captureUri = Uri.fromFile(tempFile);
        }
        // The camera app writes the photo to captureUri. Its result arrives at the
        // MultiTypeHandler registered with code 10.
        intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            captureLauncher.launch(intentToTakePhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isBack true, the cover is loaded through Glide with a cross-fade factory built from
     * 10. With false, it is set directly. Any exception falls back to cover_default2.
     */
    public final void loadImage(boolean isBack) {
        try {
            CoverDialogManager manager = CoverDialogManager.getInstance(this);
            if (isBack) {
                Drawable coverDrawable = manager.getCoverDrawable(this);
                int timeout = 10;

                // Glide's builder reads the number as the fade length in milliseconds, so the new
                // cover fades over 10 ms.
                DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder(timeout).build();

                ImageView target = getBinding().coverImage;
                Glide.with(this).load(coverDrawable).transition(DrawableTransitionOptions.with(fadeFactory)).into(target);
            } else {
                Drawable drawable = manager.getCoverDrawable(this);
                getBinding().coverImage.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            getBinding().coverImage.setImageResource(R.drawable.cover_default2);
        }
    }

    /**
     * Counts stored entries for the stored user name. Any count above 0 fades the notice button in
     * over 200, and 0 hides it. On an exception the visibility is left as it was.
     */
    public final void updateBadgeVisibility() {
        try {
            Q71OptionsDB db = Q71OptionsDB.getInstance(this);
            int badgeCount = db.getFirstDao().countByYhm(AppHelper.getStoredYhm(this));
            if (badgeCount > 0) {
                CustomAnimators.fadeIn(getBinding().noticeButton, 200);
            } else {
                getBinding().noticeButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current unread badge and cover again, e.g. after the signed-in user changed.
     */
    public final void refresh() {
        updateBadgeVisibility();
        loadImage(false);
    }

    /**
     * The storage check reports through NetworkCallbackHolder with code 11. If it throws, code
     * 1002 is sent to uiHandler so the failure still reaches the UI thread.
     */
    public final void initStorageSetup() {
        try {
            DialogUtil.checkStorage(this, new NetworkCallbackHolder(11, this));
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 1002;
            uiHandler.sendMessage(msg);
        }
    }
}
