/*
 * Singleton front for the current user's IM profile. It passes profile updates and lookups
 * straight to IMManagerUser's message operator, and it offers a pure helper that moves an avatar
 * URL onto another host.
 */
package com.galmeto.im;

import com.example.basebean.bean.UserInfoSubBean;
import com.im.libim.IMManagerUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TCUserInfoMgr {

    private  String TAG = getClass().getName();

    private TCUserInfoMgr() {}

    private static TCUserInfoMgr instance = new TCUserInfoMgr();

    public static TCUserInfoMgr getInstance() {
        return instance;
    }

    /**
     * 更新自己帐号信息
     * @param nickName   昵称
     * @param headerImage    自己的头像地址
     */
    public void modifySelfProfile(String nickName, String headerImage) {
        IMManagerUser.INSTANCE.getIMMessageOperator().modifySelfProfile(nickName, headerImage);
    }

    /**
     * 拉取用户资料
     */
    public static void getUserProfile(final String uid, final Function1<UserInfoSubBean, Unit> function) {
            // The given function is invoked with whatever bean the operator returns, including
            // null.
            IMManagerUser.INSTANCE.getIMMessageOperator().getUserProfile(uid, new Function1<UserInfoSubBean, Unit>() {
                @Override
                public Unit invoke(UserInfoSubBean userinfoBean) {
                    function.invoke(userinfoBean);

                    return null;
                }
            });
    }

    //把头像地址的域名部分替换为 hosts
    public static String replaceFaceUrl(String faceUrl, String hosts) {
        String resultUrl;
        if (faceUrl.startsWith("http")) {
            int schemeEnd = faceUrl.indexOf("://");
            int pathStart = faceUrl.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
            resultUrl = hosts + "/" + (pathStart < 0 ? "" : faceUrl.substring(pathStart + 1));
        } else if (faceUrl.startsWith("/")) {
            resultUrl = hosts + faceUrl;
        } else {
            resultUrl = faceUrl;
        }
        return resultUrl;
    }
}
