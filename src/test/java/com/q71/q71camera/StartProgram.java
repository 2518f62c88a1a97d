package com.q71.q71camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.q71.q71camera.q71_main.RequestPermissionAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the launcher under Robolectric as Android would, starts every
 * activity the app asks for in turn, and saves a PNG of each screen under target/screens/. Where
 * the first-run agreement dialog waits for the user, it taps Agree, as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        // The back-end, wallpaper page and time host are the loopback stand-ins in stubs/.
        System.setProperty("q71.wallpaper", q71server.Q71Server.start() + q71server.WallpaperEndpoint.PATH);
        q71server.NtpServer.start();
        dir.mkdirs();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionAty.class);
        boolean agreed = false;
        for (int hop = 0; next != null && hop < 12; hop++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            Activity activity = controller.get();
            settle();
            save(activity);
            System.out.println("[start] screen " + activity.getClass().getName());
            if (activity instanceof RequestPermissionAty && !agreed && ((RequestPermissionAty) activity).binding != null) {
                System.out.println("[start] agreement shown: tapping Agree");
                ((RequestPermissionAty) activity).binding.btnAgree.performClick();
                agreed = true;
                settle();
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A dialog has a window of its own: dim the screen and draw it centred on top.
            View top = dialog.getWindow().getDecorView();
            top.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((w - top.getMeasuredWidth()) / 2f, (h - top.getMeasuredHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] saved " + file);
    }
}
