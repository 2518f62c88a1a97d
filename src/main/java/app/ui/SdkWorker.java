/*
 * Runnable whose job is chosen by kind. Kind 0 shows a warning dialog on the target activity that
 * cannot be dismissed, and its button goes to SslClickListener action 0, which reads this worker's
 * fields. Kind 1 scrolls an album list so that the selected item starts at mid-width. Kind 2
 * queues auth timeout task 22 on a single-thread executor that is created lazily. Any other kind
 * copies a native library from assets into app storage when needed, loads it, and then posts
 * ActivityTask 10 to the activity held by the AuthConfig in adapter.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.open.web.security.JniInterface;

import app.action.AuthTimeoutTask;
import app.cover.AlbumAdapter;
import app.qq.auth.AuthConfig;
import app.network3.LegacyClientHolder;
import jsbridge.ServiceHolder;
import sdklog.SdkLog;
import sdkutil.SdkGlobals;
import tasks.ActivityTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkWorker implements Runnable
{
  public final int kind;
  public final Object adapter;
  public final Object target;
  public final Object layoutManager;

  /**
   * Field names fit kind 1 only: for kind 0, SslClickListener reads target as the Activity,
   * adapter as a WebContainer and layoutManager as an SslErrorHandler; for other kinds, adapter
   * must be an AuthConfig.
   */
  public SdkWorker(int kind, Object adapter, Object target, Object layoutManager)
  {
    this.kind = kind;
    this.adapter = adapter;
    this.target = target;
    this.layoutManager = layoutManager;
  }

  /**
   * Kind 1 constructor: target is the list, and adapter supplies the selected index.
   */
  public SdkWorker(RecyclerView recyclerView, LinearLayoutManager layoutManager, AlbumAdapter albumAdapter)
  {
    this.kind = 1;
    this.target = recyclerView;
    this.layoutManager = layoutManager;
    this.adapter = albumAdapter;
  }

  public final void run() {
	    // kind 0: certificate warning dialog
	    if (kind == 0){
	        Activity activity = (Activity)target;
	        // The listener keeps this worker, so its click handler can reach the activity,
	        // WebContainer and SslErrorHandler stored in the fields.
	        SslClickListener listener = new SslClickListener(0, this);
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        String txt = null;

	          if (!TextUtils.isEmpty(txt))
	          builder.setPositiveButton(txt, listener);
	          builder.setTitle("安全警告");

	          builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");

	          if (!TextUtils.isEmpty("确定"))
	          builder.setNegativeButton("确定", listener);

	  	        Dialog dialog = builder.create();
	        // Touching outside and, through BackKeyListener, pressing back cannot close the
	        // dialog, so only its button ends it.
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setOnKeyListener(new BackKeyListener());
	        
	        // A failure in show is caught and not rethrown, so the runnable returns normally.
	        try{
	          	dialog.show();
	        }                 
	        catch (Throwable t)
	        {
	        	
	        	StringWriter stringWriter = new StringWriter();
	        	t.printStackTrace(new PrintWriter(stringWriter));
	        	String stackTrace = stringWriter.toString();
	        }
	        
	    }
	    // kind 1: center the selected album item
	    else if(kind == 1){
	    	
	      RecyclerView recyclerView = (RecyclerView)target;
	      LinearLayoutManager layoutManager = (LinearLayoutManager)this.layoutManager;
	      AlbumAdapter albumAdapterCameraAlbum = (AlbumAdapter)adapter;
	      // The offset is measured from the list's start edge to the item's start edge; for
	      // example, a width of 1080 gives 540, so the item begins at the middle.
	      int scrollOffset = recyclerView.getWidth() / 2;
	      int targetIndex = 0;
	      // An out-of-range selection, such as -1 or an index at or past getItemCount(), falls
	      // back to position 0.
	      if(albumAdapterCameraAlbum.selectedIndex >= 0 && albumAdapterCameraAlbum.selectedIndex < albumAdapterCameraAlbum.getItemCount()){
	        targetIndex = albumAdapterCameraAlbum.selectedIndex;
	      }
	      layoutManager.scrollToPositionWithOffset(targetIndex, scrollOffset);
	    }
	    else if(kind == 2){
	    	
		    ServiceHolder serviceHolder = ServiceHolder.getInstance();
		    // LegacyClientHolder 15 wraps this worker and is handed to AuthTimeoutTask 22.
		    LegacyClientHolder asyncTask = new LegacyClientHolder(15, this);  
		    // The shared executor is created on the first kind 2 run and reused by later ones.
		    if (serviceHolder.mInner == null) {
		        serviceHolder.mInner = Executors.newSingleThreadExecutor();
		    }
		    ((ExecutorService) serviceHolder.mInner).execute(new AuthTimeoutTask(22, asyncTask));
	      
	    }
	    // otherwise: extract the secure library from assets, load it and notify the activity
	    else{
	    	
	      String libName = AuthConfig.libName;
	      String soName = AuthConfig.soName;
	      
	      SdkLog.info("openSDK_LOG.SystemUtils", "-->extractSecureLib, libName: ".concat(libName));
	      
	      Context context = SdkGlobals.appContext;
	      
	      if (context == null)
	        context = null;
	      
	      extractLib:
	      if (context == null){
	        SdkLog.info("openSDK_LOG.SystemUtils", "-->extractSecureLib, global context is null. ");
	      }
	      else
	      {
	        // The version of the extracted copy is kept in the private secure_lib preferences
	        // under the key version.
	        SharedPreferences share = context.getSharedPreferences("secure_lib", Context.MODE_PRIVATE);
	        File file = new File(context.getFilesDir(), soName);
	        // When the file is missing, the version check is skipped and the copy below always
	        // runs.
	        if (!file.exists()){
	  
	          File parentFile = file.getParentFile();
	            
	          if ((parentFile != null) && (parentFile.mkdirs())) {
	            try {
	                file.createNewFile();
	            }
	            catch (IOException e1)
	            {
	              e1.printStackTrace();
	            }
	          }
	        }
	        else
	        {
	          // A stored version of 5, the value this code writes, means the existing file is
	          // current and break skips the copy; any other value, 0 when absent, forces a fresh
	          // copy.
	          int oldversion = share.getInt("version", 0);
	          SdkLog.info("openSDK_LOG.SystemUtils", "-->extractSecureLib, libVersion: " + 5 + " | oldVersion: " + oldversion);
	
	          // already extracted in this version
	          if (5 == oldversion)
	            break extractLib;
	        }
	          
	        FileOutputStream outputStream = null;
	        InputStream inputStream = null;
	        
	        try{
	          inputStream = context.getAssets().open(libName); 
	          // Mode 0 is MODE_PRIVATE, which replaces any existing file of that name in the files
	          // directory, the same path checked above.
	          outputStream = context.openFileOutput(soName, 0);
	          
	          SdkGlobals.copyStream(inputStream, outputStream);
	
	          // The version is recorded only after the copy completes, so a failed copy is retried
	          // on the next run.
	          SharedPreferences.Editor editor = share.edit();
	          editor.putInt("version", 5);
	          editor.commit();
	         
	        }
	        catch (Exception eLibCopy){
	          // Copy failures are logged and not rethrown; loading below is still attempted.
	          SdkLog.error("openSDK_LOG.SystemUtils", "-->extractSecureLib, when copy lib execption.", eLibCopy);
	        }
	        finally{
	          // Each stream is closed on its own, so a failed close of one does not leave the
	          // other open.
	          if (inputStream != null){
	              try{
	                inputStream.close();
	              }
	              catch (IOException e3){
	              }
	            }

	            if (outputStream != null)
	              try
	              {
	                outputStream.close();
	                
	              }catch (IOException e3){}
	        }
	      }
	      
	      
	          if (!JniInterface.a)
	          {
	            try
	            {
	              Context context2 = SdkGlobals.appContext;
	    
	              if (context2 == null)
	                context2 = null;
	    
	              if (context2 == null)
	              {
	                SdkLog.info("openSDK_LOG.JniInterface", "-->load lib fail, because context is null:" + soName);
	              }
	              else
	              {
	                // System.load needs an absolute path, so the files directory is joined with
	                // the library name, and loading happens only if that file exists.
	                boolean isExists = new File(context2.getFilesDir() + "/" + soName).exists();
	                
	                if (isExists){
	                  System.load(context2.getFilesDir() + "/" + soName);
	                  JniInterface.a = true;
	                  SdkLog.info("openSDK_LOG.JniInterface", "-->load lib success:" + soName);
	                }else{
	                  
	                  SdkLog.info("openSDK_LOG.JniInterface", "-->fail, because so is not exists:" + soName);
	                  
	                }
	                
	              }
	              
	            }
	            catch (Throwable loadError)
	            {
	            	
	              // Any Throwable, including an UnsatisfiedLinkError from System.load, is logged,
	              // so the activity is still notified below.
	              SdkLog.error("openSDK_LOG.JniInterface", "-->load lib error:" + soName, loadError);
	            }
	          }
	      
	          // The activity is held through a Reference; if it is unset or already cleared,
	          // nothing is posted.
	          Reference mActivity = ((AuthConfig)adapter).activityRef;
	                
	          if (mActivity != null)
	          {
	            Activity activity = (Activity)mActivity.get();
	                  
	            if (activity != null)
	            {
	              // ActivityTask 10 is posted after extraction and loading whether or not they
	              // succeeded.
	              activity.runOnUiThread(new ActivityTask(10, this, activity));
	            }
	          }
	     
	    }
  }
}
