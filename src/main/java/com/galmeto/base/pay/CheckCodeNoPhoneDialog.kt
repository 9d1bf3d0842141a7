/*
 * Shows a centered, non-cancelable dialog that asks for a four-digit SMS code before a recharge
 * can go on. Setup reads type and phone from the arguments, shows the matching notice, mirrors a
 * single EditText into four digit cells, and requests a code right away. Each successful send
 * stores the returned smsId and restarts a countdown that disables the resend link until it
 * finishes. Continue is enabled only at exactly four characters and submits only once smsId is
 * set; on success it runs the callback and dismisses.
 */
package com.galmeto.base.pay

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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

class CheckCodeNoPhoneDialog : BaseDialogFragment() {

    var callback:Callback? = null

    companion object {
        /**
         * Packs type and phone into the arguments Bundle that init() reads back; type 2 picks the
         * daily notice and any other value picks the monthly one.
         */
        fun newInstance(type:Int,phone:String):CheckCodeNoPhoneDialog{
            val checkCodeNoPhoneDialog = CheckCodeNoPhoneDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("phone",phone)
            checkCodeNoPhoneDialog.arguments = bundle
            return checkCodeNoPhoneDialog
        }
    }
    interface Callback{
        fun onSucc()
    }

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    /**
     * Defaults hold until init() copies the argument values over them.
     */
    var type:Int = 0
    var phone:String = ""
    /**
     * Empty until a send succeeds; check() refuses confirmation while it stays empty.
     */
    var smsId:String = ""
    private lateinit var timeCountUtil: TimeCountUtil
    override fun getViewLayoutId(): Int = R.layout.code_dialog
    protected lateinit var tvPwds:Array<TextView>

    override fun init() {
        arguments?.let {
            type = it.getInt("type")
            phone = it.getString("phone")!!
        }
        val tipStr = if(type == 2) "您本日充值金额较大，为确保交易安全，我们已经给您的绑定手机号$phone" +
                "发送了一条验证短信，请填写短信验证码后继续。" else "您本月充值金额较大，为确保交易安全，我们已经给您的绑定手机号$phone" +
                "发送了一条验证短信，请填写短信验证码后继续。"
        requireView().findViewById<TextView>(R.id.tvTipCon).text = tipStr
        // Countdown length is 60000 ms; it is registered as an observer of this dialog's
        // lifecycle.
        timeCountUtil = TimeCountUtil(60000)
        lifecycle.addObserver(timeCountUtil)
        requireView().findViewById<TextView>(R.id.tvSend).paint.flags = Paint.UNDERLINE_TEXT_FLAG;

        tvPwds = arrayOf(requireView().findViewById(R.id.tv_ps_one),requireView().findViewById(R.id.tv_ps_two),
            requireView().findViewById(R.id.tv_ps_three),requireView().findViewById(R.id.tv_ps_four))

        requireView().findViewById<EditText>(R.id.etInputPwd).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit first clears all four cells, then refills them from the text, so deleting
            // a digit also blanks its cell; for example "12" fills the first two cells and leaves
            // the last two empty.
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                for (view in tvPwds){
                    view.text = ""
                }

                for(index in 0 until str.length){
                    tvPwds[index].text = str[index].toString()
                }
                // Continue is enabled only when the length is exactly 4, so a shorter code cannot
                // be submitted.
                requireView().findViewById<TextView>(R.id.tvContinue).isEnabled = str.length == 4
            }

        })
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 45300 ms shows as "45s"; the link stays
                // disabled while the countdown runs.
                requireView().findViewById<TextView>(R.id.tvSend).setText("再次发送 - " + millisUntilFinished / 1000 + "s")
                requireView().findViewById<TextView>(R.id.tvSend).isEnabled = false
            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.tvSend).setText("点击发送")
                requireView().findViewById<TextView>(R.id.tvSend).isEnabled = true
            }
        })

        requireView().findViewById<TextView>(R.id.tvSend).setOnClickListener {
            sendCode()
        }

        requireView().findViewById<TextView>(R.id.tvContinue).setOnClickListener {
            // Blocks submission until a code has been sent and smsId is known.
            if(check()){
                // Sends uid, the typed code, the stored smsId and type; the callback runs before
                // the dialog dismisses.
                ReposityManager.get().getRepo(UserReposity::class.java).confirmRechargeSms(UserInfoManager.userInfo!!.uid,
                        requireView().findViewById<EditText>(R.id.etInputPwd).text.toString(),smsId, type)
                    .subscribe(object : Consumer<Any?> {
                        override fun accept(t: Any?) {
                            callback?.onSucc()
                            ToastUtil.show(activity, "验证成功")
                            dismiss()
                        }

                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            ToastUtil.show(activity, t?.message)
                        }

                    });
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        //发送验证码
        sendCode()
    }

    private fun sendCode(){
        // Sends to the cellphone held in UserInfoManager, not to the phone argument shown in the
        // notice; "10" is passed through unchanged.
        ReposityManager.get().getRepo(UserReposity::class.java).sendSms(UserInfoManager.userInfo!!.cellphone,"10")
            .subscribe(object : Consumer<SmsResult> {
                override fun accept(result: SmsResult?) {
                    // Cancelling before starting makes every successful resend restart the
                    // countdown from its full length.
                    timeCountUtil.cancel()
                    // This is the id that confirmRechargeSms later sends with the code.
                    smsId = result!!.smsid
                    timeCountUtil.start()
                    ToastUtil.show(activity, "验证码发送成功")
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    ToastUtil.show(activity, t?.message)
                }
            });
    }

    /**
     * Returns false with a toast when no send has succeeded yet; otherwise returns true.
     */
    fun check():Boolean{
        if(smsId.isEmpty()){
            ToastUtil.show(activity,"请先获取验证码")
            return false
        }
        return true
    }
}
