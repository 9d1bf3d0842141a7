/*
 * Shows a non-cancelable, centered dialog that binds a phone number to the current user through an
 * SMS code. The send button requests a code from UserReposity, saves the returned smsId and starts
 * a 60-second countdown that disables the button. The confirm button validates the inputs and
 * calls bindMobilePhone with the phone, the code, smsId and the type read from the arguments. On
 * success it notifies the optional Callback and dismisses itself; any failure only shows the error
 * message as a toast.
 */
package com.galmeto.base.pay

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.toast.ToastUtil
import com.galmeto.base.R
import com.galmeto.base.bean.SmsResult
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.utils.TimeCountUtil

import io.reactivex.functions.Consumer

class CheckCodeDialog : BaseDialogFragment() {

    companion object{
        /**
         * The type travels in the arguments Bundle so that init can read it back into the type
         * field.
         */
        public fun newInstance(type:Int):CheckCodeDialog{
            val dialog = CheckCodeDialog()
            val data = Bundle()
            data.putInt("type",type)
            dialog.arguments = data
            return dialog
        }
    }

    private lateinit var timeCountUtil: TimeCountUtil
    var type:Int = 0
    var callback: Callback?=null
    var smsId :String = ""

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
        // Starting empty makes check refuse to confirm until a code has been sent successfully.
        smsId = ""
    }

    override fun getViewLayoutId(): Int {
        return R.layout.code_phone_dialog
    }
    override fun init() {
        if (arguments!= null){
            type = arguments!!.getInt("type")
        }

        // The countdown runs for 60000 ms and is registered as an observer on this dialog's
        // lifecycle.
        timeCountUtil = TimeCountUtil(60 * 1000)
        lifecycle.addObserver(timeCountUtil)
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener{
            override fun onFinish() {
                view!!.findViewById<TextView>(R.id.tvSend).setText("发送验证码")
                view!!.findViewById<TextView>(R.id.tvSend).setEnabled(true)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, for example 45300 ms becomes "45s", and keeps the
                // button disabled until onFinish enables it again.
                view!!.findViewById<TextView>(R.id.tvSend).setText("${millisUntilFinished / 1000}s")
                view!!.findViewById<TextView>(R.id.tvSend).setEnabled(false)
            }
        })

        view!!.findViewById<TextView>(R.id.tvSend).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // This local "4" shadows the type field and is the value sent with the SMS
                // request; the type from the arguments is used only when binding.
                val type = "4"
                val phone = view!!.findViewById<EditText>(R.id.etPhone).text.toString()
                ReposityManager.get().getRepo(UserReposity::class.java).sendSms(phone,type)
                    .subscribe(object : Consumer<SmsResult>{
                        override fun accept(t: SmsResult) {
                            // Cancelling before starting restarts the countdown from 60 seconds
                            // each time a new code arrives.
                            timeCountUtil.cancel()
                            smsId = t.smsid
                            timeCountUtil.start()
                            ToastUtil.show(activity,"验证码发送成功")
                        }

                    }, object : Consumer<Throwable>{
                        override fun accept(t: Throwable?) {
                            ToastUtil.show(activity,t?.message)
                        }

                    })
            }

        })
        view!!.findViewById<TextView>(R.id.tvSure).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (check()){
                    ReposityManager.get().getRepo(UserReposity::class.java)
                        .bindMobilePhone(UserInfoManager.getUserId(),view!!.findViewById<EditText>(R.id.etPhone).text.toString(),
                            view!!.findViewById<EditText>(R.id.etCode).text.toString(),smsId,type)
                        .subscribe(object : Consumer<Any>{
                            override fun accept(t: Any?) {
                                // The callback is optional and runs before the toast and the
                                // dismissal.
                                if (callback != null){
                                    callback!!.onSucc()
                                }
                                ToastUtil.show(activity,"验证成功")
                                dismiss()
                            }

                        }, object : Consumer<Throwable>{
                            override fun accept(t: Throwable?) {
                                ToastUtil.show(activity,t?.message)
                            }

                        })
                }
            }

        })
        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }
    interface Callback{
        fun onSucc()
    }
    /**
     * Checks the phone, then the code, then smsId, shows a toast for the first empty one and
     * returns false; it tests only for emptiness, not for format.
     */
    fun check():Boolean{
        if (view!!.findViewById<EditText>(R.id.etPhone).text.length == 0){
            ToastUtil.show(activity,"请输入手机号")
            return false
        }
        if (view!!.findViewById<EditText>(R.id.etCode).text.length == 0){
            ToastUtil.show(activity,"请输入验证码")
            return false
        }
        if (smsId.length == 0){
            ToastUtil.show(activity,"请先获取验证码")
            return false
        }
        return true
    }
}
