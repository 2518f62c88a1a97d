/*
 * Shared state for one progress dialog: the activity that hosts it, the dialog created lazily by
 * ProgressDialogTask, and a main-looper handler of kind 0 that dismisses it.
 */
package app.ui;

import android.app.Activity;
import android.os.Looper;

import android.app.ProgressDialog;

public final class DialogHolder
{
  public final Activity activity;
  public ProgressDialog dialog;
  public final ActivityHandler handler = new ActivityHandler(this, Looper.getMainLooper(), 0);
  public final String url;

  public DialogHolder(Activity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
}
