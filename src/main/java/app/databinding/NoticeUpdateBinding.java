/*
 * Stores the update notice dialog's views: four FrameLayout parts including its root, a close
 * button, the two step containers, a rounded progress bar, and three texts for the title and the
 * two versions. A subclass constructor passes them in once. This class binds no data, so switching
 * between steps and updating progress are left to the code that uses these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

/**
 * Views of the update notice dialog. Step 1 asks, step 2 shows the download progress.
 * downloadButton is the "do not notice again" button.
 */
public abstract class NoticeUpdateBinding extends ViewDataBinding {
    public final FrameLayout downloadButton;
    public final FrameLayout updateButton;
    public final FrameLayout laterButton;
    public final FrameLayout rootLayout;
    public final LinearLayout closeButton;
    public final LinearLayoutCompat llStep01;
    public final LinearLayoutCompat llStep02;
    public final RoundCornerProgressBar progressBar;
    public final TextView currentVersionText;
    public final TextView latestVersionText;
    public final TextView tvTitle;

    /**
     * The order is downloadButton, updateButton, laterButton, rootLayout, then closeButton. The
     * first four share the FrameLayout type, so a mix-up among them compiles and leaves a button
     * doing another button's action. The three TextView parameters carry the same risk.
     */
    public NoticeUpdateBinding(DataBindingComponent bindingComponent, View root,
            FrameLayout downloadButton,
            FrameLayout updateButton,
            FrameLayout laterButton,
            FrameLayout rootLayout,
            LinearLayout closeButton,
            LinearLayoutCompat llStep01,
            LinearLayoutCompat llStep02,
            RoundCornerProgressBar progressBar,
            TextView currentVersionText,
            TextView latestVersionText,
            TextView tvTitle) {
        // Registers no observable fields.
        super((Object) bindingComponent, root, 0);
        this.downloadButton = downloadButton;
        this.updateButton = updateButton;
        this.laterButton = laterButton;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.llStep01 = llStep01;
        this.llStep02 = llStep02;
        this.progressBar = progressBar;
        this.currentVersionText = currentVersionText;
        this.latestVersionText = latestVersionText;
        this.tvTitle = tvTitle;
    }
}
