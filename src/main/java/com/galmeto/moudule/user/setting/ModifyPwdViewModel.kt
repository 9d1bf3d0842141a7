/*
 * Changes the password either with the old password or by phone with an SMS code, through the user
 * repository, and reports outcomes by toast and LiveData. sendSms must succeed before
 * modifyPwdByPhone, because it stores the smsid that the phone reset needs and sends along. Each
 * request shows loading through withShowLoading. finishLiveData signals a successful change, and
 * showTimeCountLiveData signals that a code was sent.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.SmsResult
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer

class ModifyPwdViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Empty until sendSms succeeds; each later successful sendSms replaces it with the newest id.
     */
    var smsid: String = ""

    // 更改密码成功
    val finishLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    // 显示记时器
    val showTimeCountLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }

    /**
     * 修改密码
     */
    public fun modifyPwd(uid: String, oldpassword: String, newpassword: String) {
        getRepo(UserReposity::class.java)
                .modifyPwd(uid, oldpassword, newpassword)
                .withShowLoading(this)
                .subscribe(Consumer<Any> {
                    // Observers act on the event itself; Unit carries no data.
                    finishLiveData.value = Unit
                    ToastUtil.show(application, "修改成功");
                }, Consumer<Throwable> {
                    it.printStackTrace()
                    ToastUtil.show(application, it.message)
                })
    }

    public fun modifyPwdByPhone(cellphone: String, password: String, code: String) {
        // Stops the reset when no code has been requested yet, so no request goes out.
        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(application,"请先点击发送验证码");
            return;
        }
        // A 7-character password stops here; 8 or more passes.
        if (password.length < 8) {
            ToastUtil.show(application,"密码必须大于8位");
            return;
        }
        getRepo(UserReposity::class.java)
            .lostPasswd(cellphone, password, code, smsid)
            .withShowLoading(this)
            .subscribe(Consumer<Any> {
                finishLiveData.value = Unit
            }, Consumer<Throwable> {
                it.printStackTrace()
                ToastUtil.show(application, it.message)
            })
    }

    fun sendSms(cellphone: String) {
        getRepo(UserReposity::class.java)
            .sendSms(cellphone, "3")
            .withShowLoading(this)
            .subscribe(Consumer<SmsResult> {
                smsid = it.smsid
                ToastUtil.show(application,"验证码发送成功");
                showTimeCountLiveData.value = Unit;
            }, Consumer<Throwable> {
                it.printStackTrace()
                ToastUtil.show(application, it.message)
            })

    }

}
