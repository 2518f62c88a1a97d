package app.ui;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.m.s.a$d;

public final class DialogHolder
{
  public final Activity activity;
  public a$d dialog;
  /**
   * Bound to the main looper, so the timeout message is handled on the main thread whichever
   * thread builds the holder.
   */
  public final ActivityHandler handler = new ActivityHandler(this, Looper.getMainLooper(), 0);
  public final String url;

  public DialogHolder(Activity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
}
