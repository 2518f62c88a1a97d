package com.q71.q71camera.q71_main;

import storage.AppDirs;

import version.VersionInfo;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.q71.q71camera.q71_ad_pkg.ChapingAdsForFinishRatio;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

/**
 * Holds the process-wide context, the storage directories and version info in static fields. All
 * of them are filled in by onCreate or createDirs.
 */
public class Q71Application extends Application {
    public static Q71Application instance;
    public static Context appContext;
    public static File filesDir;
    public static File configDir;
    public static File dbDir;
    public static File externalDir;
    public static File imageDir;
    public static File processDir;
    public static File finishDir;
    public static ChapingAdsForFinishRatio finishRatioAds = new ChapingAdsForFinishRatio();
    public static VersionInfo currentVersion;
    public static VersionInfo latestVersion;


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
     * Reads instance, so this may only run after onCreate. Each directory sits in its own try, so
     * one failure does not stop the later steps. imageDir must come before its two subdirectories.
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
                AppDirs.prepare(externalDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext so the extra dex files are loaded before onCreate touches
        // their classes.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first, so static helpers such as createDirs can use it.
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        appContext = getApplicationContext();

        // ========== 初始化状态栏高度 ==========
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        try {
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

        // mkdir creates only the last level, so this relies on filesDir existing.
        try {
            dbDir = new File(filesDir, "db");
            if (!dbDir.exists()) {
                dbDir.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only after both filesDir and dbDir are resolved.
        try {
            AppDirs.migrate(filesDir, dbDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The latest version starts as the installed one until the update check answers.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = new VersionInfo(packageInfo.versionCode, packageInfo.versionName, "");
        } catch (Exception e) {
            currentVersion = new VersionInfo(0L, "", "");
        }
        latestVersion = new VersionInfo(currentVersion.versionCode, currentVersion.versionName, currentVersion.updateUrl);

        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APPKEY", "Umeng");
    }
}
