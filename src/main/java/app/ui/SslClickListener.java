/*
 * Button handler for certificate-error dialogs. Action 0, used by SdkWorker's warning dialog,
 * cancels the worker's SslErrorHandler, records an SSLDenied network error for the WebContainer's
 * URL, reloads the config into ConfigReader.lastSync and finishes the activity. Any other action
 * treats target itself as the SslErrorHandler and only cancels it.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.net.AppUtils;
import config.ConfigReader;

public final class SslClickListener
  implements DialogInterface.OnClickListener
{
  public final int action;
  public final Object target;

  public SslClickListener(int action, Object target)
  {
    this.action = action;
    this.target = target;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    switch (this.action)
    {
    case 0:
    	
      SdkWorker sdkWorker = (SdkWorker)target;
      
      ((SslErrorHandler)sdkWorker.layoutManager).cancel();
      
      AppUtils.recordErrorDetail(((WebContainer)sdkWorker.adapter).url, "net", "SSLDenied", "2");
      
      ConfigReader.lastSync = ConfigReader.load();
     
      ((Activity)sdkWorker.target).finish();
      
      return;
      
    default:
    
      ((SslErrorHandler)target).cancel();
    }
  }
}
