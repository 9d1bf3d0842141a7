/*
 * After app start, a user id stored in the companion object is checked and, if that user is live,
 * the app opens the viewer room for their stream. check() fetches the user's home page and hands
 * the live model to startEnterRoom. Managers go straight to getEnterRoom with the password "1".
 * Other users first pass checkIsInBlackList, and only rooms where the lookup count is zero and
 * that are not secret are entered, with an empty password. getEnterRoom fetches the entry model
 * and routes to ViewerLiveRoomActivity.
 */
package com.galmeto.base.helper

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.renovace2.Renovace
import com.example.basebean.bean.LiveModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.service.live.LiveService
import com.galmeto.base.service.user.UserService

class RoomStartCheckHelper(val context: Context) {


    companion object {
        var aUidToEnterAfaterStartApp: String = ""
            /**
             * The JVM setter is renamed so that it does not clash with the explicit
             * setAUidToEnterAfaterStartApp function below, which has the same JVM signature.
             */
            @JvmName("putAUidToEnterAfaterStartApp") set

        fun setAUidToEnterAfaterStartApp(uid: String) {
            aUidToEnterAfaterStartApp = uid
        }
    }


    fun check() {
        // Both an empty string and "0" mean there is no pending user, so no request is made.
        if (!TextUtils.isEmpty(aUidToEnterAfaterStartApp) && aUidToEnterAfaterStartApp != "0") {
            Renovace.create(UserService::class.java)
                .userHomePage(Integer.parseInt(aUidToEnterAfaterStartApp), UserInfoManager.getUserId())
                .filterHttpCode()
                .subscribe(
                    {
                        // The pending uid is cleared on success and on error alike, so each stored
                        // uid is tried only once.
                        aUidToEnterAfaterStartApp = ""
                        if (it.isIsLive) {
                            startEnterRoom(it.onLiving)
                        }
                    },
                    {
                        it.printStackTrace()
                        aUidToEnterAfaterStartApp = ""
                    }
                )
        }
    }


    fun startEnterRoom(liveModel: LiveModel) {
        // Without cached user info, entry is silently skipped.
        val userInfo = UserInfoManager.getUserInfo() ?: return

        if (userInfo.isManager) {
            // Managers bypass the blacklist and secret-room checks, but a model without a host
            // still aborts, because the host uid is needed for the request.
            if (liveModel.host == null) return
            getEnterRoom(liveModel, "1")
        } else {
            checkIsInBlackList(liveModel)
        }
    }

    private fun getEnterRoom(liveModel: LiveModel, password: String) {
        Renovace.create(LiveService::class.java).getEntenModel(
            liveModel.host.uid,
            liveModel.avRoomId,
            password,
            UserInfoManager.getUserId()
        ).filterHttpCode().subscribe(
            {
                // The room receives an empty ROOM_LIST here, since only a single live model is
                // known.
                val roomList = ArrayList<LiveModel>()

                PRouter.openUrl(
                    context,
                    ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                        .withParcelable("liveModel", liveModel)
                        .withSerializable("entenModel", it)
                        .withSerializable("ROOM_LIST", roomList)

                    , null
                )
            },
            {
                it.printStackTrace()
            }
        )

    }


    private fun checkIsInBlackList(liveModel: LiveModel) {
        if (liveModel.host == null) return
        // The host's group list is searched with type "blacklist", and the current user id is sent
        // last; the result's countNum decides entry.
        Renovace.create(LiveService::class.java).getGroupManage(
            0, liveModel.host.uid, liveModel.host.uid, "blacklist",
            "search", UserInfoManager.getUserId()
        ).listOnlyFilterHttpCode().subscribe(
            {
                //在黑名单
                if (it.countNum != 0) {
                    Log.d("checkIsInBlackList", " //在黑名单")
                } else {
                    //密码
                    if (liveModel.isSecret) {
                        Log.d("checkIsInBlackList", " //密码")
                    } else {
                        // This is the only non-manager path into a room. Blacklisted users and
                        // secret rooms only log, and nothing is opened.
                        getEnterRoom(liveModel, "")
                    }
                }
            },
            {
                it.printStackTrace()
            }
        )

    }

}
