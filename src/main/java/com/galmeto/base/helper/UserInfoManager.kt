/*
 * Holds the logged-in session in memory: the login model with uid and token, the live user info,
 * the sub user info kept in the static UserInfoBean.mUserInfo, and the server config. init()
 * restores the first three from the SpUtil user store as JSON; until it runs, the getters return
 * null, -1 or "". Each update method writes memory first and then persists JSON, except
 * updateConfig, which is held only in memory. onLogout clears memory and storage and then notifies
 * UserStatusMonitor.
 */
package com.galmeto.base.helper

import android.text.TextUtils
import com.example.basebean.UserInfoBean
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.json.JsonUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.ConfigSubBean
import com.example.basebean.bean.LoginModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.env.EnvironmentConfig

object UserInfoManager {
    var configBean:ConfigSubBean = ConfigSubBean()
    private var loginModel: LoginModel? = null
    private var liveUserInfo: UserInfo? = null

    /**
     * Property forms of getUserId() and getUserInfo(), as many callers read them.
     */
    val userId: Int
        /**
         * Renamed on the JVM so that it does not clash with the getUserId() function, which
         * compiles to the same signature.
         */
        @JvmName("userIdProperty") get() = getUserId()
    val userInfo: UserInfo?
        @JvmName("userInfoProperty") get() = getUserInfo()

    fun init() {
        val userSp = SpUtil.get(SPConstant.User.spName)
        UserInfoBean.mUserInfo = JsonUtil.fromJson(
            userSp.readString(
                SPConstant.User.KEY_USER_INFO
            ), UserInfoSubBean::class.java
        )
        loginModel = JsonUtil.fromJson(userSp.readString(SPConstant.User.KEY_USER_LOGIN_MODEL), LoginModel::class.java)
        liveUserInfo = JsonUtil.fromJson(userSp.readString(KEY_LIVE_USER_INFO), UserInfo::class.java)
    }

    private const val KEY_LIVE_USER_INFO = "live_user_info"

    /**
     * Set once, when the object is first accessed, and shared by every caller.
     */
    var currentTime = System.currentTimeMillis()

    fun setUid(newUid: Int) {
        // With no login model loaded, the new uid is dropped and nothing is saved.
        loginModel?.let {
            it.uid = newUid
            saveUserLoginModelToSp()
        }
    }

    fun setLastReferer(value:String){

    }

    fun updateLoginModel(loginModel: LoginModel) {
        this.loginModel = loginModel
        saveUserLoginModelToSp()
    }

    fun updateUserInfo(userInfo: UserInfo) {
        this.liveUserInfo = userInfo
        SpUtil.get(SPConstant.User.spName).saveData(KEY_LIVE_USER_INFO, JsonUtil.toJson(userInfo))
    }
    fun updateUserInfo(userInfo: UserInfoSubBean) {
        UserInfoBean.mUserInfo = userInfo
        saveUserInfoToSp()
    }
    fun updateConfig(config: ConfigSubBean) {
        // The config's SDK and map keys are copied into the EnvironmentConfig globals, so code
        // reading those globals sees the new values at once.
        EnvironmentConfig.IMSDK_APPID=config.app_id
        EnvironmentConfig.IMSDK_SECRECT=config.IMSDK_SECRECT
        EnvironmentConfig.baidu_key=config.baidu_key
        EnvironmentConfig.baidu_sec=config.baidu_sec
        configBean = config
    }

    fun getConfig():ConfigSubBean{
        return configBean
    }

    private fun saveUserLoginModelToSp() {
        SpUtil.get(SPConstant.User.spName).saveData(SPConstant.User.KEY_USER_LOGIN_MODEL, JsonUtil.toJson(loginModel))
    }

    fun getLoginModel():LoginModel?{
        return loginModel
    }
    fun getUserInfo(): UserInfo? {
        return liveUserInfo
    }


    fun getSubUserInfo(): UserInfoSubBean? {
        return UserInfoBean.mUserInfo
    }

    fun getUserId(): Int {
        // This returns -1 when nobody is logged in, so callers such as RoomStartCheckHelper send
        // -1 as the user id.
        return loginModel?.uid ?: -1
    }

    fun getUserToken(): String? {
        // This never returns null; a missing login model or token gives "".
        return loginModel?.token ?: ""
    }

    fun isVip(): Boolean {
        return true
    }


    fun isVipGuiZu(): Boolean {
        return true
    }

    fun isStarCard(): Boolean {
        return false;
    }


    fun isAudio(): Boolean {
        // This is true only when auditMode is 1 and audio_version equals the installed version
        // code. For example, auditMode 1 with audio_version 42 on build 42 gives true, and the
        // same config on build 43 gives false.
        return configBean.auditMode == 1 && configBean.audio_version == AppUtil.getVersionCode(AppCache.getContext())
    }


    private fun saveUserInfoToSp() {
        // A null user info is not written, so the previously stored JSON stays.
        if (UserInfoBean.mUserInfo != null) {
            val sp = SpUtil.get(SPConstant.User.spName)
            sp.saveData(SPConstant.User.KEY_USER_INFO, JsonUtil.toJson(UserInfoBean.mUserInfo))
        }
    }

    fun getUserName():String?{
        return UserInfoBean.mUserInfo?.nickName?:""
    }


    fun hasLogin(): Boolean {
        // Both conditions must hold. For example, uid 0 or -1 fails even with a token, and a
        // positive uid with token "" also fails.
        return getUserId() > 0 && !TextUtils.isEmpty(getUserToken())
    }


    fun onLogout() {
        loginModel = null
        liveUserInfo = null
        UserInfoBean.mUserInfo = null
        //清空数据
        SpUtil.get(SPConstant.User.spName).clear()
        //清空数据
        SpUtil.get(SPConstant.User.KEY_USER_INFO).clear()
        //清除密码
        SpUtil.get("login").saveData("password", "")

        //分发
        UserStatusMonitor.disPatchLoginOut()
    }



    fun onLogSwitch(loginData:LoginModel){
        // Only the persisted user store is cleared; the in-memory login model and user info remain
        // until replaced.
        SpUtil.get(SPConstant.User.spName).clear()

    }

}
