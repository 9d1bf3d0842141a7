/*
 * Loads remote config and registers and logs in users through HttpReposity's generic data-item
 * calls. Each call names a table and passes a filter string built as a JSON array of [field,
 * operator, value] triples. Responses to config and login go through checkXiaobaiObject: a first
 * value of 0 means the second is JSON to parse into a bean. Results reach the UI only through the
 * four public LiveData. getTime instead writes the server time into UserInfoManager.currentTime.
 */
package com.galmeto.base.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.AppBaseViewModel
import com.galmeto.base.bean.ConfigSubBean
import com.galmeto.base.config.Constant
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.base.utils.ChannelUtil
import io.reactivex.functions.Consumer

class RegisterViewModel(application: Application, data: Bundle?) : AppBaseViewModel(application, data) {

    /**
     * Set only when the config lookup returns code 0; stays empty on any other outcome.
     */
    val hostConfigLiveData by lazy { MutableLiveData<ConfigSubBean>() }
    val userInfoLiveData by lazy { MutableLiveData<UserInfoSubBean>() }
    val loginLiveData by lazy { MutableLiveData<UserInfoSubBean>() }
    val registerLiveData by lazy { MutableLiveData<Int>() }

    fun getConfig() {
        // The channel is inserted raw between quotes, so channel abc yields the filter
        // [["config_type", "=", "abc"]].
        getRepo(HttpReposity::class.java)
            .getConfig("YOUR_APP_KEY", Constant.CONFIG_NAME, "and",
                "[" +
                        "[\"config_type\", \"=\", \"${ChannelUtil.getChannel(AppCache.getContext())}\"]" +
                        "]")
            .subscribe(Consumer {
                // Any code other than 0 toasts the raw response text and leaves hostConfigLiveData
                // unset.
                val result = checkXiaobaiObject(it)
                if (result.first == 0) {
                    val hostConfig = JSON.parseObject(result.second, ConfigSubBean::class.java)
                    hostConfigLiveData.value = hostConfig
                } else {
                    ToastUtil.show(AppCache.getContext(),
                        "数据异常\n$it")
                }
            }, Consumer {
                // Transport failures are only toasted and printed; nothing is posted.
                ToastUtil.show(AppCache.getContext(), "网络异常，请检查网络并重新打开App！")
                it.printStackTrace()
            })

    }

    fun register(userInfoBean: UserInfoSubBean) {
        // The whole bean is serialized to JSON, with "userId" passed as the key field name.
        getRepo(HttpReposity::class.java)
            .addDataItemCheck("YOUR_APP_KEY", "new_51manhua_userinfo", "userId", JSON.toJSONString(userInfoBean))
            .subscribe(Consumer {
                val result = checkXiaobai(it)
                LogUtil.d("注册成功！")
                // Observers receive the raw result code; null means the request itself failed.
                registerLiveData.value = result
            }, Consumer {
                registerLiveData.value = null
                it.printStackTrace()
            })
    }

    fun login(account: String, psd: String) {
        // An empty account or password only logs an error, so loginLiveData emits nothing in that
        // case.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psd)) {
            // 用户输入经 JSON 转义后再拼入查询条件
            getRepo(HttpReposity::class.java)
                .getUserInfo("YOUR_APP_KEY", "new_51manhua_userinfo", "and", "[" +
                        "[\"userId\", \"=\", ${JSON.toJSONString(account)}]," +
                        "[\"psword\", \"=\", ${JSON.toJSONString(psd)}]," +
                        "[\"deleteAccount\", \"=\", \"0\"]" +
                        "]")
                .subscribe(Consumer {
                    // toJSONString quotes and escapes the input, so account a"b enters the filter
                    // as "a\"b". The deleteAccount "0" triple is a third condition every match
                    // must meet.
                    val result = checkXiaobaiObject(it)
                    if (result.first == 0) {
                        val userInfo = JSON.parseObject(result.second, UserInfoSubBean::class.java)
                        loginLiveData.value = userInfo
                    } else if (result.first == 3){
                        loginLiveData.value = null
                    } else {
                        loginLiveData.value = null
                    }
                }, Consumer {
                    // Every non-success path ends as null, so observers cannot tell no-match from
                    // network failure.
                    loginLiveData.value = null
                    it.printStackTrace()
                })
        } else {
            LogUtil.e("账号和密码为空")
        }
    }

    /**
     * Same lookup as login, but it matches on userId alone, with no password or deleteAccount
     * condition.
     */
    fun loginNoPsd(account: String) {
        if (TextUtils.isEmpty(account)) {
            LogUtil.e("账号为空")
            return
        }
        LogUtil.d("开始新的登录")
        getRepo(HttpReposity::class.java)
            .getUserInfo("YOUR_APP_KEY", "new_51manhua_userinfo", "and", "[" +
                    "[\"userId\", \"=\", ${JSON.toJSONString(account)}]" +
                    "]")
            .subscribe(Consumer {
                val result = checkXiaobaiObject(it)
                if (result.first == 0) {
                    val userInfo = JSON.parseObject(result.second, UserInfoSubBean::class.java)
                    loginLiveData.value = userInfo
                } else if (result.first == 3){
                    loginLiveData.value = null
                } else {
                    loginLiveData.value = null
                }
            }, Consumer {
                loginLiveData.value = null
                it.printStackTrace()
            })
    }

    fun getTime(){
        getRepo(HttpReposity::class.java)
            .getTime().subscribe(Consumer {
                // If data is null, the !! throws inside onNext; RxJava passes that to the error
                // consumer, which only prints it, and currentTime keeps its old value.
                UserInfoManager.currentTime = it.data!!.unixTime
            },Consumer {
                it.printStackTrace()
            })
    }

}
