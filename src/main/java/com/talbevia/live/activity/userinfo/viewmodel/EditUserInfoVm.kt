/*
 * Backs a profile-editing screen: it loads editable profile data, uploads an avatar or voice clip
 * as multipart requests to the same update endpoint, and submits text fields through the user
 * repository. Results reach the UI through three LiveData fields and through toasts. Upload
 * callbacks parse the JSON reply and then move to the main thread before they touch LiveData or
 * show toasts. A successful text update refreshes the cached user info and closes the top
 * activity.
 */
package com.talbevia.live.activity.userinfo.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.bean.EditInfoBean
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.constants.AuthType
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import org.json.JSONObject

class EditUserInfoVm(application: Application) : BaseViewModel(application) {
    /**
     * Receives the error message when the text-field update fails; success never sets it.
     */
    val updateLiveData by lazy { MutableLiveData<String>() }
    val editUserInfoLiveData by lazy { MutableLiveData<EditInfoBean>() }
    /**
     * Set to true or false from the server's reply code; a transport error in onError leaves it
     * unset.
     */
    val uploadAvatarLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Publishes the fetched bean on success; a failure only prints the stack trace and shows a
     * toast.
     */
    fun getMultInfo() {
        getRepo(UserReposity::class.java).getMultInfo(UserInfoManager.getUserId())
                .subscribe({ t -> editUserInfoLiveData.value = t },
                        { t ->
                            t.printStackTrace()
                            ToastUtil.show(getApplication(), t.message)
                        })
    }

    fun updateUserInfo(file: File) {
        asToast("头像上传中", getApplication())
        // The image goes in the multipart part named "avatar", and the uid is sent as a plain
        // parameter.
        UploadRequest<UploadHttpConfig>(UploadHttpConfig::class.java)
                .url("${EnvironmentConfig.HOST_URL}/q100/updateUserInfo")
                .addFile(UploadRequest.FileInput(file, "avatar", "image/jpeg; charset=utf-8".toMediaTypeOrNull()))
                .withParams("uid", UserInfoManager.getUserId().toString())
                .uploadAsync(object : UploadListener() {
                    override fun onSuccess(response: Response?) {
                        val it = response?.body?.string()?.trim()
                        LogUtil.d("updateUserInfo$it")
                        // The body is parsed on the callback thread; optInt returns 0 when "code"
                        // is absent, so that case takes the failure branch.
                        val jsonObject = JSONObject(it)
                        val code = jsonObject.optInt("code")
                        // LiveData.value may only be set on the main thread, so all result
                        // handling is posted there.
                        MainThreadHelper.post(Runnable {
                            if (code == CODE_OK) {
                                // The new avatar URL is written into the cached user info, so
                                // later reads of UserInfoManager see it without a refetch.
                                val data = jsonObject.getJSONObject("data").optString("avatar")
                                val userInfo = UserInfoManager.getUserInfo()
                                // Users whose authStatus matches AuthType.OK get a message that
                                // the change awaits review; all others are told it is done.
                                if (userInfo?.authStatus == AuthType.OK.type) {
                                    asToast("提交成功，运营人员正在加紧审核", getApplication())
                                } else{
                                    asToast("头像修改成功", getApplication())
                                }
                                UserInfoManager.getUserInfo()?.avatar = data
                                uploadAvatarLiveData.value = true
                            } else {
                                val message = jsonObject.optString("message")
                                // An empty message skips the toast, but the LiveData is still set
                                // to false.
                                if (!TextUtils.isEmpty(message))
                                    ToastUtil.show(AppCache.getContext(), message)
                                uploadAvatarLiveData.value = false
                            }

                        })
                    }

                    // Only a toast is shown here, so observers of uploadAvatarLiveData get no
                    // value on transport errors.
                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        throwable?.message?.let { asToast(it, getApplication()) }
                    }
                })
    }

    /**
     * The voice argument is a file path wrapped in a File. The outcome is reported only by toast,
     * never through LiveData.
     */
    fun updateUserVoice(voice: String, voice_time: String) {
        UploadRequest<UploadHttpConfig>(UploadHttpConfig::class.java)
            .url("${EnvironmentConfig.HOST_URL}/q100/updateUserInfo")
            .addFile(UploadRequest.FileInput(File(voice), "voice", "audio/mp3; charset=utf-8".toMediaTypeOrNull()))
            .withParams("uid", UserInfoManager.getUserId().toString())
            .withParams("voice_time", voice_time)
            .uploadAsync(object : UploadListener() {
                override fun onSuccess(response: Response?) {
                    val it = response?.body?.string()?.trim()
                    LogUtil.d("updateUserInfo$it")
                    val jsonObject = JSONObject(it)
                    val code = jsonObject.optInt("code")
                    MainThreadHelper.post(Runnable {
                        if (code == CODE_OK) {
                            asToast("提交成功，运营人员正在加紧审核", getApplication())
                        } else {
                            val message = jsonObject.optString("message")
                            asToast(message, getApplication())
                        }

                    })
                }

                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    throwable?.message?.let { asToast(it, getApplication()) }
                }
            })
    }

    /**
     * Reloads the user from the repository and replaces the cached copy in UserInfoManager.
     */
    private fun getUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
            }, {
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }

    fun updateUserInfo(nickname: String, age: String, sign: String, sex: String, nickname_confirm: Int) {
        // map the displayed gender to the server's code
        var temp = ""
        temp = if (sex == "男") {
            "1"
        } else sex
        // For example, "男" becomes "1", "女" becomes "2", and any other value such as "1" is passed
        // through unchanged.
        temp = if (sex == "女") "2" else temp
        getRepo(UserReposity::class.java).updateUserInfo(
                UserInfoManager.getUserId(), nickname, age, sign, temp, "", nickname_confirm)
                .subscribe(Consumer {
                    asToast("修改成功", getApplication())
                    if (!TextUtils.isEmpty(nickname)){
                    }
                    // The cache is refreshed before the top activity is finished. Success emits no
                    // LiveData, so the screen learns of it only by closing.
                    getUserInfo()
                    ActivityManager.get().finishTopActivity()

                }, Consumer {
                    it.message?.let { m -> asToast(m) }
                    // If the throwable has no message, toString turns the null into the text
                    // "null".
                    updateLiveData.value = it.message.toString()
                })
    }

}
