/*
 * One Handler subclass whose behaviour is chosen by the kind given at construction, with target
 * cast to the type that kind expects. dispatchMessage is overridden only for kind 0, where it
 * replaces normal dispatch entirely: any message posts a dismiss task for a DialogHolder's dialog
 * onto its activity's UI thread, so handleMessage never runs for kind 0. Other kinds dispatch
 * normally. handleMessage then routes worker messages to executors, closes the assist or share
 * activity, or updates the tile panel.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.tencent.connect.common.AssistActivity;

import app.action.AuthTimeoutTask;
import sdklog.SdkLog;
import worker.WorkerHost;
import worker.WorkerHostTask;

public final class ActivityHandler extends Handler
{
  public final int kind;
  public final Object target;

  /**
   * With no Looper argument the handler binds to the constructing thread's looper, and the
   * activity becomes the target.
   */
  public ActivityHandler(Activity activity, int kind)
  {
	  super();
    this.kind = kind;
    this.target = activity;
  }

  public ActivityHandler(Object target, Looper looper, int kind)
  {
    super(looper);
    this.kind = kind;
    this.target = target;
  }

  public void dispatchMessage(Message message)
  {
    switch (kind)
    {
    

      default:
    	  
        super.dispatchMessage(message);
        
        return;
        
      case 0:
    	  
        // DialogHolder builds its handler with kind 0, so target is cast to that holder; a null
        // activity drops the message.
        DialogHolder holder = (DialogHolder)target;
        Activity activity = holder.activity;
        
        if (activity != null)
        {

          // Action 1 of ProgressDialogTask dismisses the dialog if it is showing, which completes
          // the 10-second timeout queued when the dialog was shown.
          activity.runOnUiThread(new ProgressDialogTask(holder, 1));
        }
    }
  }

  public void handleMessage(Message message)
  {
    int k = this.kind;
    Object t = target;
    
    switch (k)
    {
    case 4:
    	
      WorkerHost sdkHandler = (WorkerHost)t;
      int what = message.what;
      
      // Message 1000 runs the host task on the secondary executor and 1001 queues auth timeout
      // task 17 on the primary one; other values only reach the base handler.
      if (what != 1000)
      {
        if (what == 1001)
        {
        	
          sdkHandler.primaryExecutor.execute(new AuthTimeoutTask(17, sdkHandler));
        }
      }
      else
      {
        sdkHandler.secondaryExecutor.execute(new WorkerHostTask(sdkHandler));
      }

      super.handleMessage(message);
      
      return;
      
    case 3:
    	
      AssistActivity activity = (AssistActivity)t;
      
      // Message 0 closes the assist activity unless it is already finishing, so a repeated timeout
      // has no effect.
      if ((message.what == 0) && (!activity.isFinishing()))
      {
        SdkLog.warn("openSDK_LOG.AssistActivity", "-->finish by timeout");
        activity.finish();
      }
      
      return;
      
    case 2:
    	
      ShareTransActivity activity2 = (ShareTransActivity)t;
      super.handleMessage(message);
      
      // Only what 1 carrying an Intent is passed back as the share result; any other message,
      // including what 1 with a non-Intent obj, closes the share screen without one.
      if (message.what == 1)
      {
        Object obj = message.obj;
        
        if ((obj instanceof Intent))
        {
          Intent intent = (Intent)obj;
          
          activity2.setResult(Activity.RESULT_OK, intent);
          activity2.finish();
      
          return;
        }
      }

      activity2.finish();
      
      return;
      
    case 1:
    	
      ControlPanelAtyJiuge2 jiuge = (ControlPanelAtyJiuge2)t;
      
      if (message.what == 1001)
      {
    	  
        // After message 1001 the tile is redrawn only when index 9 is current, while the loading
        // layout is hidden in every case.
        if (jiuge.currentIndex == 9){
        	
          jiuge.updateTileImage(jiuge.currentIndex);
        }
        jiuge.loadingLayout.setVisibility(View.GONE);
      }
      super.handleMessage(message);
      
      return;
  
    default:
    	
      super.handleMessage(message);
    }
  }
}
