package app.init;

import vip.VipItem;

import events.EventSink;

import app.core.AppTaskHandler;

import com.q71.q71camera.q71_main.Q71Application;

import android.content.Context;

import app.util.AppHelper;
import app.util2.RequestHelper;

import com.google.gson.Gson;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCodeUserInfoTy;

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
        // The member state is the server's record for the signed-in user; without a sign-in or a
        // done reply there is none.
        boolean isMember = false;
        long end = 0L;
        if (loggedIn) {
            try {
                Q71ResponseCodeUserInfoTy status = new Gson().fromJson(RequestHelper.queryVipStatus(context), Q71ResponseCodeUserInfoTy.class);
                if ("0".equals(status.getCode()) && "success".equals(status.getStatus())) {
                    end = Long.parseLong(status.getQ71_hydqsj());
                    isMember = "1".equals(status.getQ71_sfhy());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        member = isMember;
        expireTime = end;
    }

    /**
     * Skips (lets the member feature be used) while a load is in progress, when no item is given,
     * and for a member whose membership has not ended.
     */
    public final boolean shouldSkip(VipItem vipPack){
        if(loading)return true;
        if(vipPack==null)return true;
        return member && expireTime > System.currentTimeMillis();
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
