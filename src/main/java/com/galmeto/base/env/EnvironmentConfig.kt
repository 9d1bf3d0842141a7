package com.galmeto.base.env

import android.content.Context
import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.HostConfig
import com.galmeto.base.config.AppHttpConfig
import com.galmeto.base.R
import com.galmeto.base.helper.UserInfoManager
import com.quararen.http.HttpHelper
import com.quararen.ut.constans.Constants

/**
 * The servers the app talks to. Every host comes from the `env_host` setting (res/values/env.xml),
 * which points at this machine.
 */
object EnvironmentConfig {

    @JvmField
    var HOST_URL = ""

    @JvmField
    var HOST_WEB_URL = ""

    @JvmField
    var HOST_NEW_WEB_URL = ""

    @JvmField
    var HOST_CONFIG = ""

    @JvmField
    var G_URL = ""

    @JvmField
    var STATIC = ""

    @JvmField
    var ROOM_ID = ""

    @JvmField
    var IMSDK_APPID = 0

    @JvmField
    var IMSDK_SECRECT: String? = null

    @JvmField
    var baidu_key: String? = null

    @JvmField
    var baidu_sec: String? = null

    /**
     * 本次直播间里用过的平安道具选择
     */
    var SAFETY_LIST: ArrayList<com.galmeto.base.bean.RoomUserInfoBean.SafetyListBean>? = ArrayList()

    @JvmField
    var linkMicLevel = 0

    @JvmStatic
    fun init(context: Context) {
        val host = context.getString(R.string.env_host)
        HOST_URL = host
        HOST_WEB_URL = host
        HOST_NEW_WEB_URL = host
        HOST_CONFIG = host
        G_URL = host
        STATIC = host
        HttpHelper.init(context, HOST_URL, AppHttpConfig::class.java, Constants.DEBUG)
    }

    /**
     * Takes the hosts the config server hands out; a missing one keeps its current value.
     */
    @JvmStatic
    fun updateCahceConfig(hostConfig: HostConfig) {
        hostConfig.main?.let { HOST_WEB_URL = it }
        hostConfig.gurl?.let { G_URL = it }
        hostConfig.staticX?.let { STATIC = it }
    }

    @JvmStatic
    fun onLogin(loginModel: LoginModel) {
        UserInfoManager.updateLoginModel(loginModel)
    }

    /**
     * @param type why the user left (1: logged out by the user)
     */
    @JvmStatic
    fun onLogout(type: Int) {
        UserInfoManager.onLogout()
    }
}
