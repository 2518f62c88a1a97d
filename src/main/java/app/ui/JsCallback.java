/*
 * One class serving two unrelated roles, chosen by its constructor. Built with a WebPanel, it
 * sends one JSON result to page JavaScript through a javascript: URL, holding the panel weakly so
 * that a collected panel is skipped. Built with a DiskCache and an entry, it acts as that entry's
 * editor: getFile hands out the entry's first file, and commit ends the edit through
 * DiskCache.completeEdit.
 */
package app.ui;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import diskcache.CacheEntry;
import diskcache.DiskCache;
import util.StringHelper;

public final class JsCallback
{
	
  public boolean called = false;
  public final Object ref;
  public final Serializable written;
  public final Object cache;

  public JsCallback(WebPanel webview, String callbackId, String callbackName)
  {
    ref = new WeakReference<>(webview);
    written = callbackId;
    cache = callbackName;
  }

  public JsCallback(DiskCache cache, CacheEntry entry){
	  
    this.cache = cache;
    ref = entry;
    // Written flags, one per cache value, are tracked only for entries that are not yet readable;
    // for readable entries the field stays null.
    written = entry.readable ? null : new boolean[cache.valueCount];
  }
  
  public void sendResult(JSONObject data)
  {
    if (called)
      return;

    Reference<WebPanel> webViewRef = ((WeakReference<WebPanel>)this.ref);
    
    WebPanel webView = (webViewRef == null ? null : webViewRef.get());

    if (webView == null)
      return;

    // Set before loading, so any later sendResult returns early and each callback fires at most
    // once.
    called = true;
    
    String name = (String)this.cache;
    
    String dataString = data.toString();
    
    // Single quotes are stripped from both values because the values sit inside single-quoted
    // JavaScript literals; empty values become empty strings.
    webView.loadUrl(StringHelper.join("javascript:window.AlipayJSBridge.callBackFromNativeFunc('", TextUtils.isEmpty(name) ? "" : name.replace("'", ""), "','", TextUtils.isEmpty(dataString) ? "" : dataString.replace("'", ""), "');"));
  }
  
  public void commit()
    throws IOException
  {
    DiskCache.completeEdit((DiskCache)cache, this, false);
  }

  public File getFile()
  {
    synchronized ((DiskCache)cache){
      
      // Only the entry's current editor may obtain the file.
      if (((CacheEntry)ref).currentEditor != this)
        throw new IllegalStateException();

      if (!((CacheEntry)ref).readable)
        ((boolean[])written)[0] = true;

      File outFile = ((CacheEntry)ref).files[0];

      if (!((DiskCache)cache).directory.exists())
        ((DiskCache)cache).directory.mkdirs();

      return outFile;
    }
  }
}
