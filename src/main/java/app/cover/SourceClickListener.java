/*
 * Handles taps on the two rotate controls of the cover activity. It calls the static
 * ManageMyCoverZDYAty.rotateView on the activity's cover image, passing 1 in mode 0 and 2 in any
 * other mode.
 */
package app.cover;

import android.view.View;

import com.q71.q71lib.covertools.ManageMyCoverZDYAty;

public final class SourceClickListener implements View.OnClickListener {
    public final int mode;
    public final ManageMyCoverZDYAty activity;

    public SourceClickListener(ManageMyCoverZDYAty activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ManageMyCoverZDYAty activity0 = this.activity;
                ManageMyCoverZDYAty.rotateView(activity0, activity0.getBinding().coverImage, 1);
                break;
            }
            default: {
                ManageMyCoverZDYAty activity0 = this.activity;
                ManageMyCoverZDYAty.rotateView(activity0, activity0.getBinding().coverImage, 2);
                break;
            }
        }

    }
}
