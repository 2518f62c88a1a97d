package app.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.cover.CoverDialogManager;
import app.dialog.DialogHolder;
import app.filter.ImageFilterHelper;
import app.image.ImageUtils;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.init.OptionCatalog;
import app.layout.LayoutSetupListener;
import app.mode.ImageModeHelper;
import app.model.UserAgreementPolicy;
import app.network2.NetworkCallbackHolder;
import app.sdk.auth.SdkBridge;
import app.util2.DialogUtil;
import app.util2.RequestHelper;
import app.vip.ActionClickListener;
import auth.MultiTypeHandler;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.RequestPermissionAty;
import com.q71.q71camera.q71_main.ThemeAty;
import com.q71.q71camera.q71_main.VIPAty;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import permission.PermissionUtil;
import storage.AppDirs;
import theme.ThemeManager;

/**
 * The app's own merged Runnable: {@code job} picks the job and {@code target} is the object that
 * job works on (mostly the listener or task that posted it).
 * <ul>
 * <li>2: crop screen, next: crop the image, open the tile screen.</li>
 * <li>3/4, 5/6: crop screen exit dialog, yes (close the screen) / no.</li>
 * <li>7/8, 11/12: tile screen exit dialog, yes / no.</li>
 * <li>9: tile screen, done: save the nine tiles, open the result screen.</li>
 * <li>10: tile screen (background thread): every tile takes the selected style.</li>
 * <li>13: tile screen (background thread): apply the newly picked filter style.</li>
 * <li>14: result screen: show the saved tiles.</li>
 * <li>15: update download finished: close the download dialog.</li>
 * <li>16/24/26: main screen buttons: take a photo / pick a photo / more (cover dialog).</li>
 * <li>17-23, 25: permission dialog buttons: close the dialog.</li>
 * <li>27/28: agreement dialog: disagree (leave) / agree (record consent, start up).</li>
 * <li>29: theme screen, confirm: keep the picked theme, or offer membership for a member
 * theme.</li>
 * </ul>
 */
public final class AppJob implements Runnable {
    public final int job;
    public final Object target;

    public AppJob(int job, Object target) {
        this.job = job;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            switch (this.job) {
                case 2:
                    cropAndContinue(((ControlPanelToggleListener) target).panel);
                    break;
                case 3:
                    closeWith(((DelayedDismissAction) target).dialog, ((DelayedDismissAction) target).holder.panel);
                    break;
                case 4:
                    DialogUtil.dismiss(((DelayedDismissAction) target).dialog);
                    break;
                case 5:
                    closeWith(((DelayedCloseAction) target).dialog, ((DelayedCloseAction) target).panel);
                    break;
                case 6:
                    DialogUtil.dismiss(((DelayedCloseAction) target).dialog);
                    break;
                case 7:
                    closeWith(((ExitDialogTask) target).dialog, ((ExitDialogTask) target).exitListener.activity);
                    break;
                case 8:
                    DialogUtil.dismiss(((ExitDialogTask) target).dialog);
                    break;
                case 9:
                    saveTiles((ControlPanelAtyJiuge2) ((ActionClickListener) target).target);
                    break;
                case 10:
                    resetTiles((ControlPanelAtyJiuge2) target);
                    break;
                case 11:
                    closeWith(((ExitDialogDelayTask) target).dialog, ((ExitDialogDelayTask) target).activity);
                    break;
                case 12:
                    DialogUtil.dismiss(((ExitDialogDelayTask) target).dialog);
                    break;
                case 13:
                    applyStyle(((FilterViewHolder) target).adapter.activity);
                    break;
                case 14:
                    showTiles((ControlPanelAtyJiugeFinish) ((LayoutSetupListener) target).target);
                    break;
                case 15:
                    DialogUtil.dismiss((AlertDialog) ((DialogHolder) ((NetworkCallbackHolder) target).delegate).dialog);
                    break;
                case 16:
                    takePhoto(((DelayedAction) target).mainActivity);
                    break;
                case 24:
                    ((DelayedAction) target).mainActivity.pickImage(new MultiTypeHandler(0, this));
                    break;
                case 26: {
                    Q71MainAty main = ((DelayedAction) target).mainActivity;
                    CoverDialogManager.getInstance(main).showCoverDialog(main, main.getBinding().moreButton,
                            AppCore.getInstance(), ConfigLoader.getInstance(), main, main);
                    break;
                }
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 25:
                    DialogUtil.dismiss(((PermissionDialogAction) target).dialog);
                    break;
                case 27:
                    ((DelayedActionTask) target).activity.finish();
                    break;
                case 28:
                    agree(((DelayedActionTask) target).activity);
                    break;
                case 29:
                    confirmTheme(((ThemeExitTask) target).activity);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void closeWith(AlertDialog dialog, Activity activity) {
        DialogUtil.dismiss(dialog);
        activity.finish();
    }

    /** The crop under the crop frame becomes the nine-grid source; the frame overlay its background. */
    private static void cropAndContinue(ControlPanelAtyJiuge1 panel) {
        Bitmap cropped = panel.getBinding().gestureImageView.crop();
        if (cropped != null) {
            AppStartupState.logoBitmap = cropped;
            Drawable overlay = panel.getBinding().previewImage.getDrawable();
            AppStartupState.backgroundBitmap = overlay instanceof BitmapDrawable
                    ? ((BitmapDrawable) overlay).getBitmap() : null;
            panel.startActivity(new Intent(panel, ControlPanelAtyJiuge2.class));
        }
        panel.getBinding().loadingView.setVisibility(View.GONE);
    }

    /**
     * Every tile takes the selected style (runs off the main thread). Where the filter fails (no
     * OpenGL ES 2.0, out of memory) the tiles stay as they were and the screen is freed all the same.
     */
    private static void resetTiles(ControlPanelAtyJiuge2 activity) {
        try {
            activity.sourceBitmaps = ImageFilterHelper.applyFilter(activity, AppStartupState.logoBitmap,
                    activity.thumbnails, activity.blankTile);
            for (int i = 0; i < 9; i++) {
                activity.editedBitmaps.set(i, activity.sourceBitmaps.get(i).copy(Bitmap.Config.ARGB_8888, true));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(() -> {
                activity.updateTileImage(9);
                activity.loadingLayout.setVisibility(View.GONE);
            });
        }
    }

    /**
     * The selected style is applied to the tiles; index 9 means all tiles (runs off the main thread).
     * A failing filter leaves the tiles as they were, as in resetTiles.
     */
    private static void applyStyle(ControlPanelAtyJiuge2 activity) {
        int index = activity.currentIndex;
        try {
            ArrayList<Bitmap> styled = ImageFilterHelper.applyFilter(activity, AppStartupState.logoBitmap,
                    activity.thumbnails, activity.blankTile);
            activity.sourceBitmaps = styled;
            for (int i = 0; i < 9; i++) {
                if (index == 9 || index == i) {
                    activity.tiles.set(i, activity.blankTile);
                    activity.editedBitmaps.set(i, styled.get(i).copy(Bitmap.Config.ARGB_8888, true));
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            activity.runOnUiThread(() -> {
                activity.updateTileImage(index);
                activity.loadingLayout.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Saves the picture to the gallery: the whole nine-grid as q71_[t]_01 and the tiles as _02 to
     * _10; their Uris go to items 1 to 10 of the shared item list (item 0 stays free), which the
     * result screen shows and shares.
     */
    private static void saveTiles(ControlPanelAtyJiuge2 activity) throws Exception {
        String prefix = "q71_" + System.currentTimeMillis();
        List<Uri> items = AppStartupState.getItemList();
        try {
            items.clear();
            items.add(null);
            int size = activity.editedBitmaps.get(0).getWidth() * 3;
            items.add(shareable(activity, ImageUtils.saveImageToGallery(activity,
                    ImageUtils.makeNineGrid(activity.editedBitmaps, size), prefix + "_01.png")));
            for (int i = 0; i < 9; i++) {
                items.add(shareable(activity, ImageUtils.saveImageToGallery(activity, activity.editedBitmaps.get(i),
                        prefix + "_" + String.format("%02d", i + 2) + ".png")));
            }
        } finally {
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.startActivity(new Intent(activity, ControlPanelAtyJiugeFinish.class));
    }

    /** Before Android Q the gallery copy is a file: it is handed on through the app's FileProvider. */
    private static Uri shareable(Activity activity, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".q71fileprovider",
                    new File(uri.getPath()));
        }
        return uri;
    }

    /** The result screen shows the tiles saved by code 9. */
    private static void showTiles(ControlPanelAtyJiugeFinish activity) {
        List items = AppStartupState.getItemList();
        ImageView[] views = {activity.thumbnail0, activity.thumbnail1, activity.thumbnail2,
                activity.thumbnail3, activity.thumbnail4, activity.thumbnail5,
                activity.thumbnail6, activity.thumbnail7, activity.thumbnail8};
        Bitmap[] tiles = new Bitmap[9];
        for (int i = 0; i < 9 && i + 2 < items.size(); i++) {
            Uri uri = (Uri) items.get(i + 2);
            if (uri == null) {
                continue;
            }
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                tiles[i] = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestHelper.loadBitmap(views[i], tiles[i]);
            views[i].setOnClickListener(new ImageViewClickListener(activity, i + 1));
        }
        activity.tileBitmap0 = tiles[0];
        activity.tileBitmap1 = tiles[1];
        activity.tileBitmap2 = tiles[2];
        activity.tileBitmap3 = tiles[3];
        activity.tileBitmap4 = tiles[4];
        activity.tileBitmap5 = tiles[5];
        activity.tileBitmap6 = tiles[6];
        activity.tileBitmap7 = tiles[7];
        activity.tileBitmap8 = tiles[8];
    }

    /**
     * Photo with the camera; where the camera permission (and storage before Android Q) is missing,
     * its explain dialog comes first and closing it asks for them.
     */
    private static void takePhoto(Q71MainAty main) {
        boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        String[] perms = scoped ? AppStartupState.cameraPermissions : AppStartupState.cameraStoragePermissions;
        if (PermissionUtil.hasPermissions(main, perms)) {
            main.captureImage();
        } else {
            main.showCameraExplainDialog(scoped);
        }
    }

    /** Records the consent, then starts up as an agreed launch does. */
    private static void agree(RequestPermissionAty activity) throws Exception {
        UserAgreementPolicy policy = new UserAgreementPolicy();
        policy.yonghuxieyi_banben = "user_service_agreement_20250118.html";
        policy.yinsizhengce_banben = "privacy_policy_20250118.html";
        policy.tongyi = true;
        File file = new File(AppDirs.dataDir, "yonghuqianshuxieyihezhengce.json");
        try (FileWriter out = new FileWriter(file)) {
            out.write(new Gson().toJson(policy));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.isAgreed = true;
        ConfigLoader.getInstance().init(new SdkBridge(10, activity));
    }

    /** The default theme, or any theme for a member, is kept; a member theme otherwise opens the VIP screen. */
    private static void confirmTheme(ThemeAty activity) {
        int theme = activity.themeAdapter.currentTheme;
        int position = ImageModeHelper.ordinal(theme);
        if (position == 0 || ConfigLoader.getInstance().shouldSkip(OptionCatalog.themeOption)) {
            ImageFilterHelper.getAppPreferences(activity).edit().putInt("SP_CURRENT_THEME", position).apply();
            ThemeManager.getInstance().load(activity, true);
            activity.setResult(1001);
            activity.finish();
        } else {
            activity.startActivityForResult(new Intent(activity, VIPAty.class), 9070);
        }
    }
}
