/*
 * Handles clicks on the cover-choice controls and branches on an action code that is fixed at
 * construction. Actions 0 and 1 first ask the config loader about the daily option. If shouldSkip
 * returns true, they rewrite the SelectionState from CoverDialogManager, save it, refresh the
 * manager and ask the main activity to refresh. Otherwise they open FileOpener. Any other action
 * code posts an AuthTimeoutTask to the main looper after 200 ms.
 */
package app.cover;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.action.AuthTimeoutTask;
import app.dialog.FileOpener;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.init.OptionCatalog;
import coverfile.CoverFileStore;

import com.q71.q71camera.q71_main.Q71MainAty;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Action 0 switches the cover to type 3 with a found image file, action 1 switches it to type 4
   * with no file, and any other value defers to AuthTimeoutTask.
   */
  public final int action;
  public final CoverDialogManager manager;
  public final ConfigLoader configLoader;
  public final Object callback;
  public final FragmentActivity activity;
  public final View anchorView;
  public final AppCore appCore;

  public ActionClickListener(CoverDialogManager manager, ConfigLoader configLoader,
                             FragmentActivity activity, FilePickerCallback callback, View anchorView, AlertDialog dialog, AppCore appCore) {
    // This constructor always yields action 0. Neither constructor stores the dialog argument.
    this.action = 0;
    this.manager = manager;
    this.configLoader = configLoader;
    this.activity = activity;
    this.callback = callback;
    this.anchorView = anchorView;
    this.appCore = appCore;
  }

  public ActionClickListener(CoverDialogManager manager, ConfigLoader configLoader, Object callback,
                             FragmentActivity activity, View anchorView, AlertDialog dialog, AppCore appCore, int action) {
    this.action = action;
    this.manager = manager;
    this.configLoader = configLoader;
    this.callback = callback;
    this.activity = activity;
    this.anchorView = anchorView;
    this.appCore = appCore;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        ConfigLoader configLoader = this.configLoader;
        // A true result takes the state-update path; false shows FileOpener instead and leaves the
        // state alone.
        if (configLoader.shouldSkip(OptionCatalog.dailyOption)) {
          CoverDialogManager controller = this.manager;
          SelectionState state = controller.loadConfig();
          FragmentActivity activity = this.activity;

          CoverFileStore imageManager = CoverFileStore.getInstance(activity);
          // A null result means nothing is changed or refreshed.
          File randomImageFile = imageManager.findImageFile();

          // The update runs only when the cover is not already type 3, so clicking again on a
          // type-3 cover neither swaps the file nor triggers a refresh.
          if (state.type != 3 && randomImageFile != null) {
            state.type = 3;
            state.id = 0;
            state.file = randomImageFile;
            // Saving, refreshing and the activity message run only after all three fields are set.
            // The callback must be a Q71MainAty here, or the cast fails.
            controller.saveConfig();
            controller.refresh();
            ((Q71MainAty) this.callback).sendRefreshMessage();
          }
        } else {
          FileOpener.show(this.activity, this.anchorView, false, this.appCore, this.configLoader);
        }
        break;

      case 1:
        ConfigLoader loader = this.configLoader;
        if (loader.shouldSkip(OptionCatalog.dailyOption)) {
          CoverDialogManager controller = this.manager;
          SelectionState state = controller.loadConfig();
          // Unlike action 0, this sets type 4 unconditionally, clearing the id to 0 and the file
          // to null whatever the current type is.
          state.type = 4;
          state.id = 0;
          state.file = null;
          controller.saveConfig();
          controller.refresh();
          ((Q71MainAty) this.callback).sendRefreshMessage();
        } else {
          FileOpener.show(this.activity, this.anchorView, false, this.appCore, this.configLoader);
        }
        break;

      default:
        (new Handler(Looper.getMainLooper())).postDelayed(
            new AuthTimeoutTask(5, this), 200L);
    }
  }
}
