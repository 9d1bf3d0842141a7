/*
 * Runs the SMS-code requests behind the phone-binding screens through UserReposity, wraps each in
 * withShowLoading, and reports results through toasts and LiveData. sendSms stores the returned
 * smsid and signals showTimeCountLiveData. bindPhone, changePhoneCheck and changePhoneBind each
 * refuse to run while smsid is empty, so a successful sendSms must come first. bindPhone and
 * changePhoneBind write the new number into the user record cached by UserInfoManager and post to
 * bindPhoneLivedata. changePhoneCheck posts to checkPhoneLivedata.
 */
package com.galmeto.moudule.user.setting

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

class PhoneBindViewModel(application: Application) : BaseViewModel(application) {


     /**
      * Empty until a send succeeds, and each later send overwrites it, so the id from the most
      * recent send is the one submitted.
      */
     var smsid : String=""



    /**
     * Carries no data; an emission only means a code was sent.
     */
    val showTimeCountLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
     /**
      * bindPhone posts true or false, while changePhoneBind posts only true.
      */
     val bindPhoneLivedata: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Set only to true, on a successful check; a failed check only shows a toast.
     */
    val checkPhoneLivedata: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }


    fun sendSms(cellphone: String,type: String) {

                getRepo(UserReposity::class.java).sendSms(
                    cellphone,type
                ).withShowLoading(this)
                    .subscribe(
                        Consumer {  smsid=it.smsid
                            // The success toast shows before the countdown signal below.
                            Toast.makeText(appContext(),"验证码发送成功",Toast.LENGTH_SHORT).show()

                            showTimeCountLiveData.value = Unit }, Consumer {
                            it.printStackTrace()
                            // An error without a message shows no toast.
                            it.message?.let {
                                it.asToast(appContext())
                            }})

    }


    fun bindPhone(cellphone: String,code:String) {



            // Without an smsid from a prior send there is nothing to verify against, so the
            // request is skipped and a toast is shown.
            if(TextUtils.isEmpty(smsid)){
                ToastUtil.show(appContext(),"请先获取验证码")
                return
                }

                getRepo(UserReposity::class.java).bindMobilePhone(
                    UserInfoManager.getUserId(),cellphone,code,smsid,0
                ).withShowLoading(this)
                    .subscribe(
                        Consumer {
                            Toast.makeText(appContext(),"绑定成功",Toast.LENGTH_SHORT).show()
                            // Updates the cached user's cellphone, sets is_tourist to 0 and stores
                            // the result, so later getUserInfo calls see the new number.
                            var userInfo=UserInfoManager.getUserInfo()!!
                            userInfo.cellphone=cellphone
                             userInfo.is_tourist=0
                            UserInfoManager.updateUserInfo(userInfo)
                            bindPhoneLivedata.value=true

                        }, Consumer {
                            it.printStackTrace()
                            it.message?.let {
                                it.asToast(appContext())
                            }
                            // A failure also posts false, so observers hear about both outcomes.
                            bindPhoneLivedata.value=false

                        })

    }

     /**
      * Verifies the code against the given number, passing the user id as a string and "6", the
      * same type the bind screen uses in sendSms.
      */
     fun changePhoneCheck(cellphone: String,code: String) {


            if(TextUtils.isEmpty(smsid)){
                ToastUtil.show(appContext(),"请先获取验证码")
                return
            }

                getRepo(UserReposity::class.java).changePhoneCheck(
                    UserInfoManager.getUserId().toString(),code,cellphone,smsid,"6"
                ).withShowLoading(this)
                    .subscribe(
                        Consumer {

                                ToastUtil.show(appContext(),"校验成功")
                               checkPhoneLivedata.value=true

                        }, Consumer {
                            it.message?.let {
                                it.asToast(appContext())
                            }
                        })

    }

    /**
     * Binds the new number with type "4". Unlike bindPhone, it leaves is_tourist unchanged and
     * posts nothing when the request fails.
     */
    fun changePhoneBind(cellphone: String,code: String) {


        if(TextUtils.isEmpty(smsid)){
            ToastUtil.show(appContext(),"请先获取验证码")
            return
        }

        getRepo(UserReposity::class.java).changePhoneBind(
            UserInfoManager.getUserId().toString(),code,cellphone,smsid,"4"
        ).withShowLoading(this)
            .subscribe(
                Consumer {
                    ToastUtil.show(appContext(), "绑定成功")
                    var userInfo=UserInfoManager.getUserInfo()!!
                    userInfo.cellphone=cellphone
                    UserInfoManager.updateUserInfo(userInfo)
                    bindPhoneLivedata.value = true
                }, Consumer {
                    it.message?.let {it.asToast(appContext())  }
                })


    }


}
