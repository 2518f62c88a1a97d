package com.q71.q71camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.RequestPermissionAty;

import q71server.Q71Server;
import storage.AppDirs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: move the main looper on, follow the screen the app starts, and the consent file. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper's tasks due in the next ms milliseconds, letting background threads post theirs. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that the intent starts the expected screen and starts it as Android would. */
    public static <T extends Activity> T follow(Class<T> expected, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * A later start with the replacement server up, as far as the splash: waits until the launcher
     * has handed on and the update check has answered, and returns the splash screen's intent.
     */
    public static Intent startWithServerUp() throws Exception {
        Q71Server.start();
        agreeBefore();
        RequestPermissionAty gate = Robolectric.buildActivity(RequestPermissionAty.class).setup().get();
        for (int i = 0; i < 150 && !(gate.isFinishing()
                && Q71Application.latestVersion.versionCode != Q71Application.currentVersion.versionCode); i++) {
            idle(100);
        }
        return nextStarted();
    }

    public static File consentFile() {
        return new File(AppDirs.dataDir, "yonghuqianshuxieyihezhengce.json");
    }

    /** Writes the consent file a user's earlier agreement leaves, so the app goes straight on. */
    public static void agreeBefore() throws IOException {
        consentFile().getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(consentFile())) {
            writer.write("{\"tongyi\":true}");
        }
    }
}
