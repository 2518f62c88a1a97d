package app.init;

import vip.VipItem;

import events.EventSink;

import app.core.AppTaskHandler;

import com.q71.q71camera.q71_main.Q71Application;

import android.content.Context;

import app.util.AppHelper;

/**
 * The first getInstance call constructs the loader, which immediately starts a load with an
 * AppCore(15) callback.
 */
public final class ConfigLoader {
    public static ConfigLoader instance;
    public String statusText = "";
    // Set by the loader once the user state below has been loaded
    public boolean enabled = false;
    // User state, filled by the loader from the stored account and the server's member record
    public boolean loggedIn = false;
    public String userName = "";
    public boolean member = false;
    public long expireTime = 0L;
    public boolean loading = false;
    public long lastTime = 0L;
    public ConfigLoader(){
        super();
        init(new AppCore(15));
    }
    public static ConfigLoader getInstance(){
        if(instance==null){
            synchronized(ConfigLoader.class){
                if(instance==null)instance = new ConfigLoader();
            }
        }
        return instance;
    }

    /**
     * Reads the stored account: logged in when both a user name and an access token are stored.
     */
    public final void fillUserState(Context context){
        userName = AppHelper.getStoredYhm(context);
        loggedIn = !"".equals(userName) && !"".equals(AppHelper.getActToken(context));
    }

    /**
     * Skips while a load is in progress or when no item is given.
     */
    public final boolean shouldSkip(VipItem vipPack){
        if(loading)return true;
        if(vipPack==null)return true;
        return false;
    }
    /**
     * If sending the task throws, the state is reset and callback.onFinish still runs, so the
     * caller is never left waiting.
     */
    public final void init(Callback2 callback){
        try{
            EventSink.send(Q71Application.instance, new AppTaskHandler(19, this, callback,false));
        }catch(Exception e){
            enabled = false;
            loading = false;
            lastTime = 0;
            callback.onFinish();
            e.printStackTrace();
        }
    }
}
