/*
 * Shows a full-height purchase sheet, fills its images and text from FirstChangeVM, and starts an
 * Alipay or WeChat payment for auid. The Alipay result is handled in a coroutine inside this
 * dialog, while a BuyMaoTaiCallBackBean posted on EventBus takes the same outcome path, which is
 * why the dialog registers itself in onCreate. On success both paths set ConstantCacha.isBuy to 1,
 * close this dialog and open a follow-up chosen by enterType: BuyMaoTaiSuccessDailog for 0, the
 * lazily built CommonDialog3 otherwise. On failure isBuy is set to 0.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.ViewUtil
import com.galmeto.base.R
import com.galmeto.base.bean.BuyMaoTaiCallBackBean
import com.galmeto.base.comvm.FirstChangeVM
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.example.basebean.ConstantCacha
import com.galmeto.base.pay.PayBottomDialogFragment
import com.galmeto.base.pay.PayResult
import com.galmeto.base.utils.ScreenUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买茅台
 */
class BuyMaoTaiDialog(var enterType:Int?=0, var auid:String="") : BaseDialogFragment() {


  /**
   * Applied at construction, so cancelability and gravity are set before the dialog is shown.
   */
  init {
      applyCancelable(true)
      applyGravityStyle(GravityEnum.HeightFullScreen)
  }

  override fun getViewLayoutId(): Int {
    return R.layout.dialog_buymaotai
  }

    // 购买成功后再次提示的对话框
    private val againBuyMaoTaiDialog: CommonDialog3 by lazy {
        // Built once on first use, so both success paths reuse one instance; the listener receives
        // that same instance so its buttons can dismiss it.
        CommonDialog3().apply {
            setDialogListener(AgainBuyMaoTaiListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets messageCallBack receive events for as long as the fragment exists,
        // not only while init has run.
        registEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus(this)
    }


    /**
     * Checks isRegistered first because EventBus rejects registering the same subscriber twice.
     */
    fun registEventBus(any: Any) {
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        }
    }

    fun unregisterEventBus(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        }
    }

  override fun init() {

      // Force-unwraps dialog and window, so this must run only after the dialog has been created.
      val window = dialog!!.window
      val wlp = window!!.attributes
      window.setWindowAnimations(R.style.dialogAnimBottom)
      window.attributes = wlp

      // Scoped to this fragment, so the ViewModel and its LiveData live as long as the dialog.
      val firstChangeVM= ViewModelProviders.of(this).get(FirstChangeVM::class.java)

      firstChangeVM.getMaoTaiBagInformation()//获取茅台信息

      firstChangeVM.maoTaiBagInformationLiveData.observe(this, Observer {
          //动态加载
           Glide.with(requireContext()).load(it.vipImageUrl).override(  (ScreenUtils.getScreenWidth(requireContext())-ViewUtil.dip2px(40f))/2,ViewUtil.dip2px(60f)).into(requireView().findViewById(R.id.img1))
           // Each image is sized to half of the screen width minus 40dp, by 60dp high; e.g. on a
           // 1080px screen at 3x density: (1080-120)/2 = 480px wide, 180px high.
           Glide.with(requireContext()).load(it.ticketImageUrl).override(  (ScreenUtils.getScreenWidth(requireContext())-ViewUtil.dip2px(40f))/2,ViewUtil.dip2px(60f)).into(requireView().findViewById(R.id.img2))
          requireView().findViewById<TextView>(R.id.tvTitle).text=it.title
          requireView().findViewById<TextView>(R.id.tvTitle2).text=it.descTitle
          // desc holds HTML markup, rendered here as styled text.
          requireView().findViewById<TextView>(R.id.tvInformation).text=Html.fromHtml(it.desc)

      })

      //关闭当前对话框
      requireView().findViewById<ImageView>(R.id.imCloseBuy).setOnClickListener {
          dismiss()
      }
      //支付宝支付
      requireView().findViewById<ImageView>(R.id.imgZhiFuBao).setOnClickListener {

          // Returns before any payment request when Alipay is not installed.
          if(!PayBottomDialogFragment.isAliPayInstalled(getContext())){
              ToastUtil.show(AppCache.getContext(), "当前手机未安装支付宝！")
              return@setOnClickListener
          }
          firstChangeVM.aliPay(auid,{
              val mdata=it.mdata//支付宝所需参数

              // PayTask takes the activity; payV2 blocks, so it is called on the IO dispatcher
              // below.
              val alipay = PayTask(requireActivity())

              lifecycleScope.launch(Dispatchers.IO) {//子线程

                  //调用支付宝的支付
                  val result: Map<String, String> =alipay.payV2(mdata, true)
                  val payResult = PayResult(result)
                  val resultStatus = payResult.getResultStatus()//支付返回的状态码

                  // Only the status string 9000 counts as success; any other status sets isBuy to
                  // 0 and leaves this dialog open.
                  if (TextUtils.equals(resultStatus, "9000")) {

                      // Dismissing and showing fragments must happen on the main thread, hence the
                      // switch.
                      withContext(Dispatchers.Main){//主线程

                          dismiss()
                          ConstantCacha.isBuy=1
                          if (enterType == 0){
                              BuyMaoTaiSuccessDailog().show(parentFragmentManager, "busuccess")
                          }else{
                              againBuyMaoTaiDialog
                                  .show(parentFragmentManager, "s")
                          }
                      }
                  }else{
                      ConstantCacha.isBuy=0
                  }
              }


          })
      }

      val iwxapi = WXAPIFactory.createWXAPI(context, null)
      iwxapi.registerApp("")

      requireView().findViewById<ImageView>(R.id.imgWeChat).setOnClickListener {
          //微信支付


          firstChangeVM.weiPay(auid,iwxapi)

      }

  }


    /**
     * Delivered on the main thread so it can dismiss and show dialogs directly; code 0 is success,
     * any other code is failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageCallBack(messageEvent: BuyMaoTaiCallBackBean) {
        if (messageEvent.code == 0) {
            ConstantCacha.isBuy=1
            dismiss()
            if (enterType == 0){
                BuyMaoTaiSuccessDailog().show(parentFragmentManager, "s")
            }else{
                againBuyMaoTaiDialog
                        .show(parentFragmentManager, "s")
            }
        }else{
            ConstantCacha.isBuy=0
        }

    }

}
