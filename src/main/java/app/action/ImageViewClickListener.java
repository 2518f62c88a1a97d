package app.action;

import android.app.Activity;
import android.view.View;

import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;

/**
 * ImageView 点击监听器
 */
public final class ImageViewClickListener implements View.OnClickListener {

    public final int viewIndex;
    public final ControlPanelAtyJiugeFinish activity;

    /**
     * 构造函数
     */
    public ImageViewClickListener(ControlPanelAtyJiugeFinish activity, int viewIndex) {
        this.viewIndex = viewIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 closes the screen with result code 1002. Indexes 1 to 8 reload their own slot,
        // and any other value falls through to slot 9.
        switch (viewIndex) {
            case 0:
                Activity host = activity;
                // The result is set before finish so that the calling screen receives it.
                host.setResult(1002);
                host.finish();
                break;
            case 1:
                // Each slot keeps imageViewN, bitmapN and gridItemN paired by the same number. The
                // same bitmap is passed as both image arguments.
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView1, activity.bitmap1, activity.bitmap1, activity.gridItem1);
                break;
            case 2:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView2, activity.bitmap2, activity.bitmap2, activity.gridItem2);
                break;
            case 3:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView3, activity.bitmap3, activity.bitmap3, activity.gridItem3);
                break;
            case 4:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView4, activity.bitmap4, activity.bitmap4, activity.gridItem4);
                break;
            case 5:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView5, activity.bitmap5, activity.bitmap5, activity.gridItem5);
                break;
            case 6:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView6, activity.bitmap6, activity.bitmap6, activity.gridItem6);
                break;
            case 7:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView7, activity.bitmap7, activity.bitmap7, activity.gridItem7);
                break;
            case 8:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView8, activity.bitmap8, activity.bitmap8, activity.gridItem8);
                break;
            default:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.imageView9, activity.bitmap9, activity.bitmap9, activity.gridItem9);
                break;
        }
    }
}
