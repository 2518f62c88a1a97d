/*
 * Handles two activity results on the main screen, chosen by actionId. For 0 it counts the
 * options-database rows for the stored user and shows the notice button only when the count is
 * positive. For any other value it treats the result as an image pick. It decodes the returned Uri
 * into a mutable bitmap, scales and rotates it, and stores it in the static
 * AppStartupState.splashBitmap. Only after that does it start ControlPanelAtyJiuge1.
 */
package app.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.io.InputStream;
import java.math.BigDecimal;

import app.image.ImageUtils;

import app.util.AppHelper;

import app.util2.AppUtils;

import app.filter.ImageFilterHelper;
import toast.ToastUtil;

/**
 * 相册启动结果回调
 */
public final class GalleryResultCallback implements ActivityResultCallback {

    /**
     * 0 selects the notice-count handling; every other value selects the image-pick handling.
     */
    public final int actionId;
    public final Q71MainAty mainActivity;

    /**
     * 构造函数
     */
    public GalleryResultCallback(Q71MainAty mainActivity, int actionId) {
        this.actionId = actionId;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (actionId) {
            case 0:
                // Neither the result code nor the data of this result is read; only the database
                // count decides the button state.
                ActivityResult openItemResult = (ActivityResult) result;
                Q71MainAty activity1 = mainActivity;
                // Counts rows that match the value from getStoredYhm. Zero hides the button with
                // GONE, so it takes no layout space, and any positive count fades it in over 200.
                int resultCode = Q71OptionsDB.getInstance(activity1).getFirstDao()
                        .countByYhm(AppHelper.getStoredYhm(activity1));
                if (resultCode > 0) {
                    ImageFilterHelper.fadeIn(activity1.getBinding().noticeButton, 200);
                } else {
                    activity1.getBinding().noticeButton.setVisibility(View.GONE);
                }
                break;
            default:
                ActivityResult pickItemResult = (ActivityResult) result;
                Q71MainAty activity2 = mainActivity;
                // A cancelled pick, missing data or a missing Uri does nothing.
                if (pickItemResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = pickItemResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                // 缩放上限取屏幕最长边与 1920 中的较大值
                                int maxWidth = 1920;
                                int pxWidth = Math.max(
                                        activity2.getResources().getDisplayMetrics().widthPixels,
                                        activity2.getResources().getDisplayMetrics().heightPixels);
                                // Worked example: on a 1080x2400 screen pxWidth is 2400 and
                                // paramWidth stays 2400, but on a 720x1280 screen pxWidth is 1280
                                // and the 1920 floor wins. The height limit is computed the same
                                // way, so both limits always come out equal.
                                int paramWidth = Math.max(pxWidth, maxWidth);
                                int maxHeight = 1920;
                                int pxHeight = Math.max(
                                        activity2.getResources().getDisplayMetrics().widthPixels,
                                        activity2.getResources().getDisplayMetrics().heightPixels);
                                int paramHeight = Math.max(pxHeight, maxHeight);
                                // If the resolver returns a null stream, rotateAction stays 0 and
                                // decoding still goes ahead from the Uri below.
                                InputStream inputStream = activity2.getContentResolver()
                                        .openInputStream(uri);
                                int rotateAction = 0;
                                if (inputStream != null) {
                                    // ImageDecoder (API 28+) already turns the image by its EXIF orientation.
                                    rotateAction = Build.VERSION.SDK_INT < 28 ? ImageUtils.getExifRotation(inputStream) : 0;
                                    inputStream.close();
                                }
                                // Either decoder may return an immutable bitmap, and
                                // ImageDecoder's may be hardware-backed. copy(ARGB_8888, true)
                                // turns it into a mutable software bitmap before scaling.
                                Bitmap bitmap = Build.VERSION.SDK_INT < 28 ?
                                        MediaStore.Images.Media.getBitmap(
                                                activity2.getContentResolver(), uri)
                                                .copy(Bitmap.Config.ARGB_8888, true) :
                                        ImageDecoder.decodeBitmap(
                                                ImageDecoder.createSource(
                                                        activity2.getContentResolver(), uri))
                                                .copy(Bitmap.Config.ARGB_8888, true);
                                if (AppUtils.initialized) {
                                    // Each int limit becomes a BigDecimal through its decimal
                                    // string. The scaled bitmap is then rotated by rotateAction,
                                    // which is always 0 on API 28 and later.
                                    AppStartupState.splashBitmap = ImageUtils.rotateBitmap(
                                            ImageUtils.scaleDown(bitmap,
                                                    new BigDecimal(Integer.toString(paramWidth)),
                                                    new BigDecimal(Integer.toString(paramHeight))),
                                            rotateAction);
                                } else {
                                    AppStartupState.splashBitmap = ImageUtils.rotateBitmap(
                                            ImageUtils.scaleDown(bitmap,
                                                    new BigDecimal(Integer.toString(paramWidth)),
                                                    new BigDecimal(Integer.toString(paramHeight))),
                                            rotateAction);
                                }
                                // The next screen starts only after splashBitmap has been
                                // assigned; an exception anywhere above skips this launch.
                                Intent intent = new Intent(activity2, ControlPanelAtyJiuge1.class);
                                activity2.startActivity(intent);
                            } catch (Exception e) {
                                // Any decode or IO failure is logged and told in a toast, and the
                                // next screen is not opened.
                                e.printStackTrace();
                                ToastUtil.show(activity2, "图片读取失败");
                            }
                        }
                    }
                }
                break;
        }
    }
}
