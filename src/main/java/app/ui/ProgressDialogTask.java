/*
 * Shows or hides a DialogHolder's progress dialog and is meant to run on the UI thread. Action 0
 * creates the dialog on first use and shows it. Any other action dismisses the dialog if it is
 * showing. Showing also queues message 1 on the holder's handler 10 seconds later. Dismissing
 * removes that pending message, so a stale timeout cannot fire afterwards.
 */
package app.ui;

import android.app.ProgressDialog;

import app.network.CommonUtils;

public final class ProgressDialogTask
  implements Runnable
{
  public final int action;
  public final DialogHolder holder;

  public ProgressDialogTask(DialogHolder holder, int action)
  {
    this.action = action;
    this.holder = holder;
  }

  public final void run()
  {
    switch(this.action)
    {
      default:
    	  
        DialogHolder h = holder;

        if ((h.dialog != null) && (h.dialog.isShowing()))
          try
          {
            h.handler.removeMessages(1);
            h.dialog.dismiss();
          }
        catch (Exception e)
          {
            CommonUtils.stackTraceToString(e);
          }
        return;
      case 0:
    	  
        DialogHolder h2 = holder;

        if (h2.dialog == null)
        {
          h2.dialog = new ProgressDialog(h2.activity);
          // Not cancelable, so back presses do not close it.
          h2.dialog.setCancelable(false);
        }

        try
        {
          if (!h2.dialog.isShowing())
          {
            h2.dialog.show();
            // auto-dismiss after a timeout
            h2.handler.sendEmptyMessageDelayed(1, 10000L);
          }

        }catch (Exception e){

	        CommonUtils.stackTraceToString(e);

      }
    }
  }
}
