/*
 * Passes WebView downloads to the system: each download URL is opened with a VIEW intent rather
 * than fetched by the app.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class DownloadIntentListener implements DownloadListener
{
  public final Context context;

  public DownloadIntentListener(Context context)
  {
    this.context = context;
  }

  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // Any failure, such as no activity able to handle the URL, is swallowed, so the WebView
    // carries on.
    try
    {
      Uri uri = Uri.parse(url);
      
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when the context is not an
      // activity.
      intent.setFlags(268435456);
      this.context.startActivity(intent);
    }
    catch (Throwable t)
    {
    }
  }
}
