/*
 * Holds the download dialog's progress bar and its text, stored as given so progress can be shown
 * without id lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

/**
 * Views of the download progress dialog.
 */
public abstract class DownloadDialogBinding extends ViewDataBinding {
    /**
     * RoundCornerProgressBar comes from a library; its maximum and current value are set on the
     * bar itself.
     */
    public final RoundCornerProgressBar progressBar;
    public final TextView tvDownloading;

    public DownloadDialogBinding(DataBindingComponent bindingComponent, View root,
            RoundCornerProgressBar progressBar,
            TextView tvDownloading) {
        super((Object) bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.tvDownloading = tvDownloading;
    }
}
