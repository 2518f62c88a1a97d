/*
 * Click handler for the finish screen's close control and its nine image slots. Index 0 sets
 * result code 1002 and closes the activity; every other index hands one slot's thumbnail, tile
 * bitmap and guard to the static loadImages.
 */
package app.action;

import android.app.Activity;
import android.view.View;

import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;

/**
 * ImageView 点击监听器
 */
public final class ImageViewClickListener implements View.OnClickListener {

    /**
     * 0 is the close action; 1 to 8 reach slots 0 to 7, and every other value, including 9 and
     * negatives, reaches slot 8.
     */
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
        // The slot fields are read from the activity when the click happens, so a thumbnail or
        // tile reassigned after construction is picked up.
        switch (viewIndex) {
            case 0:
                Activity host = activity;
                // setResult comes before finish, so code 1002 is what the calling screen receives
                // when this activity closes.
                host.setResult(1002);
                host.finish();
                break;
            case 1:
                // Slot N opens thumbnail, tileBitmap and guard number N-1, paired by the same
                // number. The same bitmap is passed as both image arguments.
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail0, activity.tileBitmap0, activity.tileBitmap0, activity.guard0);
                break;
            case 2:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail1, activity.tileBitmap1, activity.tileBitmap1, activity.guard1);
                break;
            case 3:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail2, activity.tileBitmap2, activity.tileBitmap2, activity.guard2);
                break;
            case 4:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail3, activity.tileBitmap3, activity.tileBitmap3, activity.guard3);
                break;
            case 5:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail4, activity.tileBitmap4, activity.tileBitmap4, activity.guard4);
                break;
            case 6:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail5, activity.tileBitmap5, activity.tileBitmap5, activity.guard5);
                break;
            case 7:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail6, activity.tileBitmap6, activity.tileBitmap6, activity.guard6);
                break;
            case 8:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail7, activity.tileBitmap7, activity.tileBitmap7, activity.guard7);
                break;
            default:
                ControlPanelAtyJiugeFinish.loadImages(activity, activity.thumbnail8, activity.tileBitmap8, activity.tileBitmap8, activity.guard8);
                break;
        }
    }
}
