/*
 * Static entry points show toast text from any thread through one shared instance, created lazily
 * as a CustomToast. Off the main thread, a call is posted to a main-looper handler, and the
 * message's what code picks which internal path runs. On the main thread, that path runs directly.
 * The instance's duration is read before showToast and written back after it. setContext must
 * store a context before any show, since the constructor throws without one and resource lookups
 * use it. On API N_MR1, each new toast's internal handler is wrapped so a BadTokenException is
 * logged.
 */
package app.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import app.device5.context.AppContext;

import java.lang.reflect.Field;

public class Toaster {
  private static final boolean DEBUG_ENABLED = false;
  private static final int DEFAULT_FLAGS = 0;

  public static final int LENGTH_LONG = 1;
  public static final int LENGTH_SHORT = 0;
  private static final int MSG_SHOW_ALT_DURATION = 1367;
  private static final int MSG_SHOW_DEFAULT = 1366;
  private static final int MSG_SHOW_WITH_DURATION = 1365;
  public static Context appContext;
  /**
   * Shared by all static show paths. It is created on first use and cleared by reset, so the next
   * show builds a new CustomToast.
   */
  private static Toaster current;
  private static Handler mainHandler;
  public Toast toast = null;


  static {
	current = null;
    mainHandler= new Handler(Looper.getMainLooper()){
    	@Override
    	public void handleMessage(Message msg){
    		 int what = msg.what;
  	       // MSG_SHOW_WITH_DURATION goes to the guarded path (empty check plus catch).
  	       // MSG_SHOW_DEFAULT uses the short default. MSG_SHOW_ALT_DURATION takes
  	       // showInternalFast, which has neither guard.
  	       if (what == MSG_SHOW_WITH_DURATION) {
  	          Toaster.showNow((CharSequence)msg.obj,msg.arg1);
  	       } else if (what == MSG_SHOW_DEFAULT) {
  	          Toaster.showNoDuration((CharSequence)msg.obj);
  	       } else if (what == MSG_SHOW_ALT_DURATION) {
  	          Toaster.showSyncNow((CharSequence)msg.obj,msg.arg1);
  	       }
    	}
    };
    
  }
    public static void showDelayed(CharSequence msg, int duration) {
       if (!AppContext.isEnabled()) {
          return;
       }
       // No delay is added: on the main thread it shows immediately, and from other threads it
       // shows when the main looper handles the posted message.
       if (AppContext.isMainThread()) {
          showInternalFast(msg, duration);
       } else {
          Message message = new Message();
          message.what = MSG_SHOW_ALT_DURATION;
          message.obj = msg;
          message.arg1 = duration;
          mainHandler.sendMessage(message);
       }
    }

    public static void showNoDuration(CharSequence msg) {
       showInternalNoDuration(msg);
    }

    public static void showNow(CharSequence msg, int duration) {
       showInternal(msg, duration);
    }

    public static void showSyncNow(CharSequence msg, int duration) {
       showInternalFast(msg, duration);
    }
    public static void logDebugShow(CharSequence msg){
    	
    }
    public static void logDebugHide(CharSequence msg){
    	
    }
    
    public static void setCustomView(View v){
        // Needs current to be non-null, meaning a show must already have created it. CustomToast
        // rebuilds its toast on each show, as noted in showToast.
        current.setView(v);
     }
    
    public static void setContext(Context context){
        appContext = context;
     }
    

    
    /**
     * Null or empty text returns before anything is created. Any throwable, including the
     * constructor's missing-context exception, sets CustomToast.disabled and is logged instead of
     * propagating.
     */
    private static void showInternal(CharSequence msg,int duration) {
        if (TextUtils.isEmpty(msg)) {
           return;
        }
        try {
           if (current == null) {
              current = CustomToast.create();
           }
          int oldDuration = current.getDuration();
          current.showToast(msg, false, duration);
          // The restored value was read from the toast current held before showToast. CustomToast
          // replaces that toast while showing, so the value lands on the new one.
          current.setDuration(oldDuration);
        } catch (Throwable throwable) {
           CustomToast.disabled = true;
           Log4Android.getInstance().error(throwable);
        }
     }

     private static void showInternalNoDuration(CharSequence msg) {
        if (current == null) {
           current = CustomToast.create();
        }
        // Goes through showMessageShort with LENGTH_SHORT, which CustomToast may promote to long
        // for texts over 9 characters.
        current.showMessage(msg);
     }

     /**
      * Same steps as showInternal but with no empty check and no catch, so a failure in create
      * reaches the caller.
      */
     private static void showInternalFast(CharSequence msg,int duration) {
        if (current == null) {
           current = CustomToast.create();
        }
        int oldDuration = current.getDuration();
        current.showToast(msg, false, duration);
        current.setDuration(oldDuration);
     }

     // Wraps the toast's internal handler so that a BadTokenException is logged instead of crashing
     public static void hookHandler(Toast toast) {
        try {
           // Reads Toast's private mTN object, then its mHandler field, and puts a HandlerProxy
           // around the original handler. Any failure is only logged, and the toast keeps its
           // unwrapped handler.
           Field tnField = Toast.class.getDeclaredField("mTN");
           tnField.setAccessible(true);
           Object tn = tnField.get(toast);
           Field mhField = tn.getClass().getDeclaredField("mHandler");
           mhField.setAccessible(true);
           Handler handler = (Handler)mhField.get(tn);
           mhField.set(tn, new Toaster.HandlerProxy(handler));
        } catch (NoSuchFieldException e) {
           MDLog.printErrStackTrace(Toaster.class.getSimpleName(), e);
        } catch (IllegalAccessException e) {
           MDLog.printErrStackTrace(Toaster.class.getSimpleName(), e);
        } catch (Throwable e) {
           MDLog.printErrStackTrace(Toaster.class.getSimpleName(), e);
        }

     }
     

  public static void reset() {
    current = null;
  }

  public static void showResourceText(int stringId) {
      // Requires setContext first, since appContext resolves the string id.
      showTextShort(appContext.getString(stringId));
  }
  
  public static void showResourceWithDuration(int stringId, int duration) {
      showText(appContext.getString(stringId), duration);
  }
 
  public static void showTextShort(CharSequence msg) {
    showText(msg, LENGTH_SHORT);
  }
  
  public static void showText(CharSequence msg, int duration) {
    if (!AppContext.isEnabled())
      return;
    if (AppContext.isMainThread()) {
    	showInternal(msg, duration);
    } else {
      Message message = Message.obtain();
      message.what = MSG_SHOW_WITH_DURATION;
      message.obj = msg;
      message.arg1 = duration;
      mainHandler.sendMessage(message);
    } 
  }
  
  public static void showObject(Object msg) {
    showObjectWithDuration(msg, 0);
  }
  
  public static void showObjectWithDuration(Object msg, int duration) {
    // msg must be non-null because toString is called on it.
    showText(msg.toString(), duration);
  }
 
  public static void showResourceDelayed(int stringId) {
    showDelayedNoDuration(appContext.getString(stringId));
  }
  
  public static void showResourceDelayedWithDuration(int stringId, int duration) {
    showDelayed(appContext.getString(stringId), duration);
  }
  
  public static void showDelayedNoDuration(CharSequence msg) {
    if (!AppContext.isEnabled())
      return;
    if (AppContext.isMainThread()) {
    	showInternalNoDuration(msg);
    } else {
      // Sends no arg1, since this path always uses the short default.
      Message message = new Message();
      message.what = MSG_SHOW_DEFAULT;
      message.obj = msg;
      mainHandler.sendMessage(message);
    } 
  }
  
  public Toaster() {
    if (appContext == null)
      throw new RuntimeException("Showner not been activated. You must call 'doEnable(Context c)' method before"); 
    // A virtual call, so CustomToast inflates its layout here too. CustomToast.create then calls
    // createToast again, replacing this toast.
    createToast();
  }
  
  public void setTextResource(int resStringId) {
    showMessage(appContext.getString(resStringId));
  }
  
  public void showMessage(CharSequence msg) {
    showMessageShort(msg, false);
  }
  
  public void showMessageShort(CharSequence msg, boolean cancelCurrent) {
    // Both cancelCurrent and any caller choice are dropped: the call always passes false and
    // LENGTH_SHORT.
    showToast(msg, false, LENGTH_SHORT);
  }
  
  public void showToast(CharSequence msg, boolean cancelCurrent, int duration) {
    try {
      // Only this base version honours cancelCurrent, by building a fresh toast before the text is
      // set. Any throwable below is swallowed without logging.
      if (cancelCurrent)
        createToast(); 
      toast.setText(msg);
      toast.setDuration(duration);
      toast.show();
    } catch (Throwable throwable) {}
  }
  
  public void showObjectMessage(Object msg) {
    showMessage(msg.toString());
  }
  
  public int getDuration() {
    return toast.getDuration();
  }
  
  public void createToast() {
    Toast toast = Toast.makeText(appContext, "", LENGTH_SHORT);
    this.toast = toast;
    // The reflective handler wrap is applied only on API 25 (N_MR1).
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
      hookHandler(toast); 
  }
  
  public void setDuration(int duration) {
    this.toast.setDuration(duration);
  }
  
  public void setGravity(int gravity, int xOffset, int yOffset) {
    this.toast.setGravity(gravity, xOffset, yOffset);
  }
  
  public void setView(View view) {
    this.toast.setView(view);
  }
  
  /**
   * Forwards each message to the wrapped handler and catches only BadTokenException. Other
   * exceptions still propagate.
   */
  public static class HandlerProxy extends Handler {
    private Handler delegate;
    
    public HandlerProxy(Handler delegate) {
      this.delegate = delegate;
    }
    
    @Override
    public void handleMessage(Message msg) {
      try {
        this.delegate.handleMessage(msg);
      } catch (WindowManager.BadTokenException e) {
        MDLog.printErrStackTrace(Toaster.class.getSimpleName(), e);
      } 
    }
  }
}
