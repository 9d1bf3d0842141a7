/*
 * Drives phone-number binding through SMS verification against UserReposity. sendSms stores the
 * returned smsid and fires showTimeCountLiveData. bindPhone, changePhoneCheck and changePhoneBind
 * each do nothing but toast until that id is non-empty, then send it along with the entered code.
 * The check step reports on checkPhoneLivedata. Both bind paths write the new number into
 * UserInfoManager's cached profile before reporting on bindPhoneLivedata.
 */
package com.galmeto.base.viewmodel

import android.app.Application
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.ext.appContext
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

/**
 *
 * @Description: 绑定手机号ViewModel
 */
class PhoneBindViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Carries no data; each successful sendSms sets Unit once, so observers treat it purely as an
     * event.
     */
    private val showTimeCountLiveData by lazy { MutableLiveData<Unit>() }
    /**
     * True after either bind path succeeds; false only when bindPhone fails, since
     * changePhoneBind's failure sets nothing.
     */
    private val bindPhoneLivedata by lazy { MutableLiveData<Boolean>() }
    /**
     * Only ever set to true, by a successful changePhoneCheck; failures leave the previous value.
     */
    private val checkPhoneLivedata by lazy { MutableLiveData<Boolean>() }

    /**
     * 验证码id
     */
    var smsid: String = ""

    /**
     * 发送短信
     * @param cellphone String
     * @param type String
     */
    fun sendSms(cellphone: String, type: String) {
        getRepo(UserReposity::class.java)
            .sendSms(cellphone, type)
            .withShowLoading(this)
            .subscribe(Consumer {
                // A later sendSms overwrites this, so the bind and check calls always use the id
                // of the most recent code.
                smsid = it.smsid
                Toast.makeText(this.appContext, "验证码发送成功", Toast.LENGTH_SHORT)
                    .show()
                // Set after smsid is stored, so an observer reacting to it can already call the
                // bind methods.
                showTimeCountLiveData.value = Unit
            }, Consumer {
                it.printStackTrace()
                // Only non-null messages are shown; no LiveData changes, so the countdown event
                // does not fire.
                it.message?.asToast(appContext)
            })
    }


    /**
     * 绑定手机号
     * @param cellphone String
     * @param code String
     */
    fun bindPhone(cellphone: String, code: String) {
        // smsid starts as "" and is filled only by a successful sendSms, so this blocks binding
        // before any code was sent.
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(this.appContext, "请先获取验证码")
            return
        }
        getRepo(UserReposity::class.java)
            .bindMobilePhone(
                UserInfoManager.userId, cellphone, code, smsid, 0
            )
            .withShowLoading(this)
            .subscribe(Consumer {
                Toast.makeText(this.appContext, "绑定成功", Toast.LENGTH_SHORT).show()
                // The cached profile is edited in place and then handed to updateUserInfo, so
                // later reads of UserInfoManager see the number and is_tourist 0.
                UserInfoManager.userInfo!!.apply {
                    this.cellphone = cellphone
                    this.is_tourist = 0
                    UserInfoManager.updateUserInfo(this)
                }
                // Posted after the cache update, so observers already find the new number in
                // UserInfoManager.
                bindPhoneLivedata.value = true
            }, Consumer {
                it.printStackTrace()
                it.message?.asToast(appContext)
                // This path reports failure as false, unlike changePhoneBind, which leaves the
                // LiveData untouched.
                bindPhoneLivedata.value = false
            })
    }


    /**
     * 修改手机号验证手机号是否绑定
     *
     * @param code String  验证码
     */
    fun changePhoneCheck(cellphone: String, code: String) {
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(this.appContext, "请先获取验证码")
            return
        }

        // Argument order differs from bindMobilePhone: user id as a string, code before phone, and
        // the fixed type "6".
        getRepo(UserReposity::class.java)
            .changePhoneCheck(UserInfoManager.userId.toString(), code, cellphone, smsid, "6")
            .withShowLoading(this)
            .subscribe(Consumer {
                ToastUtil.show(appContext, "校验成功")
                this.checkPhoneLivedata.value = true
            }, Consumer {
                // Failure only toasts; checkPhoneLivedata keeps whatever it held before.
                it.message?.asToast(appContext)
            })
    }

    /**
     * 验证通过后绑定手机号
     * @param cellphone String
     * @param code String
     */
    fun changePhoneBind(cellphone: String, code: String) {
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(this.appContext, "请先获取验证码")
            return
        }

        // Uses the fixed type "4". On success only cellphone is changed in the cache, and
        // is_tourist is left as it was.
        getRepo(UserReposity::class.java)
            .changePhoneBind(
                UserInfoManager.userId.toString(),
                code,
                cellphone,
                smsid,
                "4"
            )
            .withShowLoading(this)
            .subscribe(Consumer {
                ToastUtil.show(appContext, "绑定成功")
                UserInfoManager.userInfo!!.apply {
                    this.cellphone = cellphone
                    UserInfoManager.updateUserInfo(this)
                }
                this.bindPhoneLivedata.value = true
            }, Consumer {
                it.message?.asToast(appContext)
            })
    }



    /**
     * Hands out the private fields under JVM names matching the field names, as the mutable type.
     */
    @JvmName("bindPhoneLivedata") fun getBindPhoneLivedata() = bindPhoneLivedata
    @JvmName("checkPhoneLivedata") fun getCheckPhoneLivedata() = checkPhoneLivedata
    @JvmName("showTimeCountLiveData") fun getShowTimeCountLiveData() = showTimeCountLiveData
}
