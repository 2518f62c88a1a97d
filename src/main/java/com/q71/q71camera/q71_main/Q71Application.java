/*
 * Holds process-wide setup and shared static state. onCreate stores the instance and context,
 * starts crash reporting, statistics and the ad SDKs, and measures the status bar. It also gives
 * non-main processes their own WebView data directory, creates the internal config and db
 * directories, and records the installed version. createDirs builds the external image directories
 * from the stored instance, so it only works after onCreate has assigned instance. Each directory
 * step and the version lookup sit in their own try/catch, so one failure is printed and the
 * remaining steps still run.
 */
package com.q71.q71camera.q71_main;

import storage.AppDirs;

import version.VersionInfo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.q71.q71camera.R;
import com.q71.q71camera.q71_ad_pkg.ChapingAdsForFinishRatio;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public class Q71Application extends Application {
    /**
     * Assigned first in onCreate and read by createDirs. It is null before the Application has
     * been created.
     */
    public static Q71Application instance;
    public static Context appContext;
    /**
     * The directory fields stay null until onCreate or createDirs fills them. They also stay null
     * when the step that sets them throws.
     */
    public static File filesDir;
    public static File configDir;
    public static File dbDir;
    public static File externalDir;
    public static File imageDir;
    public static File processDir;
    public static File finishDir;
    /**
     * Created when the class loads, which is before onCreate runs.
     */
    public static ChapingAdsForFinishRatio finishRatioAds = new ChapingAdsForFinishRatio();
    /**
     * currentVersion comes from the package. latestVersion starts as a copy of it, so the about
     * screen shows no new-version badge until something replaces it.
     */
    public static VersionInfo currentVersion;
    public static VersionInfo latestVersion;

    /**
     * A fallback of 20 px, kept when the platform has no status_bar_height dimension.
     */
    public static int statusBarHeight = 20;//状态栏高度
    /**
     * The camera screens hand the photo and the crop source to each other through these.
     * imageCacheDir is filled by createDirs.
     */
    public static File imageCacheDir;
    public static File captureFile;
    public static Bitmap cropBitmap;


    /**
     * activityRef must already be assigned. The result is null once that activity has been
     * collected.
     */
    public static Q71MainAty getMainAty() {
        return (Q71MainAty) activityRef.get();
    }

    public static WeakReference activityRef;
    public ExecutorService executor;


    /**
     * Each field is built from the one set just before it: externalDir, then imgstorage with
     * process and finish inside it, then a gallery folder. AppDirs.prepare then works on
     * externalDir.
     */
    public static void createDirs() {
        {
            // ========== 初始化外部存储目录 ==========
            try {
                externalDir = instance.getExternalFilesDir("");
                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                imageDir = new File(externalDir, "imgstorage");
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                processDir = new File(imageDir, "process");
                if (!processDir.exists()) {
                    processDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                finishDir = new File(imageDir, "finish");
                if (!finishDir.exists()) {
                    finishDir.mkdirs();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                // 相机图库目录
                imageCacheDir = new File(externalDir, instance.getString(R.string.app_name) + "图库");
                if (!imageCacheDir.exists()) {
                    imageCacheDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                AppDirs.prepare(externalDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Finds this process by matching its pid in the running-process list. It returns null for a
     * null context or when no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo proInfo : activityManager.getRunningAppProcesses()) {
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName;
            }
        }
        return null;
    }

    /**
     * Initialises the GDT manager, then scans the manifest's activities. For each one whose
     * metadata has id, content and action keys, it logs the name and loads the class; a missing
     * class is ignored. A failed package lookup is only printed.
     */
    void initAdsAndCheckActivities(Context context) {
        try {
            GDTADManager.getInstance().initWith(context,"YOUR_GDT_APP_ID");//进行广点通adSDK的初始化工作
            GlobalSetting.setChannel(1);
            GlobalSetting.setEnableMediationTool(true);

            String mainPackage = context.getPackageName();
            //特别校验：检测AndroidManifest中广告SDK相关的Activity配置项
            PackageInfo pkgInfo = null;
            pkgInfo = context.getPackageManager().getPackageInfo(mainPackage,
                    PackageManager.GET_META_DATA
                            | PackageManager.GET_ACTIVITIES);
            if (pkgInfo.activities != null) {
                for (ActivityInfo a : pkgInfo.activities) {
                    Bundle data = a.metaData;
                    if (data != null && data.containsKey("id")
                            && data.containsKey("content")
                            && data.containsKey("action")) {
                        Log.e("gdt", a.name);
                        try {
                            Class.forName(a.name);
                            String id = data.getString("id");
                            String content = data.getString("content");
                            String action = data.getString("action");
                        } catch (ClassNotFoundException e) {
                        }
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before anything else, so createDirs and other static readers find it.
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        appContext = getApplicationContext();

        // 初始化Bugly
        // The crash-report host can be pointed elsewhere (e.g. this machine) with q71.crash.
        if (System.getProperty("q71.crash") != null) {
            CrashReport.setServerUrl(System.getProperty("q71.crash"));
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 初始化MTA
        StatConfig.setDebugEnable(false);
        StatService.registerActivityLifecycleCallbacks(this);
        try {
            // 初始化并启动MTA。第三方无需关注MtaSDkException异常
            StatService.startStatService(getApplicationContext(), "YOUR_MTA_APP_KEY", "3.4.7");
        } catch (MtaSDkException e) {
            // MTA初始化失败
            e.printStackTrace();
        }

        // ========== 初始化状态栏高度 ==========
        // Measured once here so every activity can size its status bar spacer from the static
        // field.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, which keeps the default of
        // 20.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(getString(R.string.app_name))
                .titleBarTheme(0)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程，true支持
                .build();

        TTAdSdk.init(getApplicationContext(), config);

        //初始化广点通广告组件
        initAdsAndCheckActivities(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //同一个app多个进程访问一个webview会崩溃(私有数据目录加锁了)，
            //由于gdt的部分功能在其它进程，这导致一个进程中有多个webview的情况，
            //因此非主进程的WebView使用单独的数据目录后缀
            String processName = getCurrentProcessName(this);
            // Only processes whose name differs from the package name get a suffix, so the main
            // process keeps the default WebView directory.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        try {
            // configDir and dbDir below are built from this value.
            filesDir = getFilesDir();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            configDir = new File(filesDir, "configdb");
            if (!configDir.exists()) {
                configDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // mkdir creates only the last level, so this step depends on filesDir already
            // existing.
            dbDir = new File(filesDir, "db");
            if (!dbDir.exists()) {
                dbDir.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs only after both directories it is given have been set up.
            AppDirs.migrate(filesDir, dbDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The latest version starts as the installed one until the update check answers.
        try {
            // If the lookup fails, both versions get code 0. The about screen treats 0 as unknown
            // and then never shows the new-version badge.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = new VersionInfo(packageInfo.versionCode, packageInfo.versionName, "");
        } catch (Exception e) {
            currentVersion = new VersionInfo(0L, "", "");
        }
        latestVersion = new VersionInfo(currentVersion.versionCode, currentVersion.versionName, currentVersion.updateUrl);

        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APPKEY", "Umeng");
    }
}
