/*
 * Routes setup, login, logout and group joins to the IM library through one eagerly created
 * instance, and keeps a guild do-not-disturb flag. The flag is cached per guild in a static map
 * and also saved under one preference key shared by every guild. switchLogin logs out and then
 * re-runs init once the logout callback fires.
 */
package com.galmeto.im;

import android.content.Context;

import com.example.libv2im.V2MessageTool;
import com.im.libim.IMManagerUser;
import com.im.libim.IMMiddleInterface;
import com.im.libim.iminterface.IMTIMCallBack;
import com.quararen.ut.SpUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * 管理IM容定义单例，所有需要调用IM功能的，统一走这里。
 */
public class IMManager {

    private static IMManager instance=new IMManager();

    private String TAG = IMManager.class.getSimpleName();

    private static Map<String, Boolean> guildMsgUnDisturbMap = new HashMap<>();

    public static IMManager getInstance() {
        return instance;
    }

    private IMManager() {

    }

    public void init(final Context context) {
        IMManagerUser.INSTANCE.init(new V2MessageTool(),context);
    }

    public void registTCLoginCallback(IMTIMCallBack tcLoginCallback, boolean regist) {
        IMMiddleInterface.Companion.registTCLoginCallback(tcLoginCallback,regist);
    }

    /**
     * A guild with a cached value returns it; any other guild reads the single stored flag. After
     * updateGuildMsgUnDisturb("a", true), a lookup for uncached "b" also returns true, and the
     * default false applies only when nothing was saved.
     */
    public static boolean isGuildMsgUnDisturb(String guildId) {
        if (guildMsgUnDisturbMap.containsKey(guildId)) {
            return guildMsgUnDisturbMap.get(guildId);
        }
        return SpUtil.get("config:guild").readBoolean("msg_disturb",false);
    }

    public static void applyJoinGroup(final String groupId) {
        // The outcome of the join request is ignored.
        IMManagerUser.INSTANCE.getIMMessageOperator().applyJoinGroup(groupId, new Function3<Boolean, Integer, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer code, String msg) {
                return null;
            }
        });
    }

    public static void updateGuildMsgUnDisturb(String guildId, boolean undisturb) {
        guildMsgUnDisturbMap.put(guildId, undisturb);
        SpUtil.get("config:guild").saveData("msg_disturb",undisturb);
    }


    public void imLogin(String identify, String userSig) {
        IMManagerUser.INSTANCE.getIMMessageOperator().imLogin(identify,userSig);
    }

    public void logout() {
        // Logout is skipped when the library has no operator; imLogin and switchLogin call it
        // without this check.
        if (IMManagerUser.INSTANCE.getIMMessageOperator() != null) {
            IMManagerUser.INSTANCE.getIMMessageOperator().loginOut(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    return null;
                }
            });
        }
    }

    public void switchLogin(final Context applicationContext){
        IMManagerUser.INSTANCE.getIMMessageOperator().loginOut(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                IMManager.this.init(applicationContext);
                return null;
            }
        });
    }
}
