package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A row of the about screen's family-apps dialog: opens the app's page in an app market. Index 0
 * is this app, 1 and 2 the words-home and images-home apps named by the dialog's rows.
 */
public final class ShortcutItemClickListener implements View.OnClickListener {
    public final AboutDialogAction action;
    public final int index;

    public ShortcutItemClickListener(AboutDialogAction action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Context context = this.action.aboutActivity;
        String packageName;
        switch (index) {
            case 0:
                packageName = context.getPackageName();
                break;
            case 1:
                packageName = "com.q71.q71wordshome";
                break;
            default:
                packageName = "com.q71.q71imageshome";
                break;
        }
        // Without an app market the click does nothing more than log the failure.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
