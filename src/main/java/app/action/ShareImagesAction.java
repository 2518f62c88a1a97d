/*
 * Action on the finish screen. Type 0 shares nine image Uris from AppStartupState's item list
 * through a multi-send chooser and grants receivers read and write access. Any other type opens
 * the help screen.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinishHelp;

import java.util.ArrayList;

import app.click.ActionBase;

/**
 * 分享图片动作
 */
public final class ShareImagesAction extends ActionBase {

    public final int actionType;
    public final ControlPanelAtyJiugeFinish activity;

    /**
     * 构造函数
     */
    public ShareImagesAction(ControlPanelAtyJiugeFinish activity, int actionType) {
        super();
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void a() {
        switch (actionType) {
            case 0:
                try {
                    ArrayList<Uri> uris = new ArrayList<>();
                    // Positions 2 to 10 of the list are taken in order, nine in all. A list
                    // shorter than 11 throws IndexOutOfBoundsException, which the catch below
                    // prints, and no chooser opens.
                    uris.add(AppStartupState.getItemList().get(2));
                    uris.add(AppStartupState.getItemList().get(3));
                    uris.add(AppStartupState.getItemList().get(4));
                    uris.add(AppStartupState.getItemList().get(5));
                    uris.add(AppStartupState.getItemList().get(6));
                    uris.add(AppStartupState.getItemList().get(7));
                    uris.add(AppStartupState.getItemList().get(8));
                    uris.add(AppStartupState.getItemList().get(9));
                    uris.add(AppStartupState.getItemList().get(10));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent.setType("image/*");
                    // The grant flags let the receiving app open these content Uris without
                    // holding its own permission to them.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any value other than 0 lands here, and nothing catches a failure of this launch.
                Context context = activity;
                Intent intent2 = new Intent(context, ControlPanelAtyJiugeFinishHelp.class);
                context.startActivity(intent2);
                break;
        }
    }
}
