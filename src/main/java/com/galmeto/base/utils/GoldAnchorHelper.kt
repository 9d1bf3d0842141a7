/*
 * Handles gold live models on the Baidu channel and gates recharge there. For a gold model,
 * checkGoldAnchor zips two server queries: how many models the user has unlocked and how many
 * unlocks remain. It then reports success, unlocks the model directly or after a confirmation
 * dialog, or shows the shared charge dialog. For any other model it calls enterCall.
 * checkBaiduShowRechargeDialog reads a cached recharge flag, asks the server only when needed, and
 * caches the answer in ConstantCacha.
 */
package com.galmeto.base.utils

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.ut.helper.ActivityManager
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.UnlockGoldAnchorBean
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.GoldChargeDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.example.basebean.ConstantCacha
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.room.RoomReposity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

object GoldAnchorHelper {

    enum class GoldType {
        HOME,
        LIVEROOM
    }

    /**
     * Every caller shares one dialog instance, so showGoldCharge checks before showing it again.
     */
    val goldChargeDialog: GoldChargeDialog = GoldChargeDialog()

    /**
     * Both query observables are built once, when the object is first used, so the user id in them
     * is the one logged in at that moment.
     */
    private var getHasUnLockSize: Observable<UnlockGoldAnchorBean> =
        ReposityManager.get().getRepo(ConfigReposity::class.java)
            .getUnlockGoldAnchor("${UserInfoManager.getUserId()}")

    private var getUnlockGoldTimes: Observable<UnlockGoldAnchorBean> =
        ReposityManager.get().getRepo(ConfigReposity::class.java)
            .getUnlockGoldTimes("${UserInfoManager.getUserId()}")

    /**
     * 检测是否是金主播，
     */
    fun checkGoldAnchor(
        type: GoldType, liveModel: LiveModel,
        isClick: Boolean = false, isResume: Boolean = false,
        enterCall: () -> Unit, lockSuccessCall: () -> Unit
    ) {
        if (liveModel.isGold && ChannelUtil.isBaiduChannel()) {
            var isCaozuo: Boolean = isClick
            // The cast throws if the current activity is not a FragmentActivity, and dialogs are
            // shown on whichever activity was current at call time.
            val activity: FragmentActivity = ActivityManager.get().currentActivity() as FragmentActivity
            Observable.zip(getHasUnLockSize, getUnlockGoldTimes, BiFunction<UnlockGoldAnchorBean, UnlockGoldAnchorBean, UnlockGoldAnchorBean> {
                    hasLockNum, times ->
                val resultBean = UnlockGoldAnchorBean()
                // A null list counts as zero unlocked models.
                resultBean.hasLockNum = if (hasLockNum.list == null) 0 else hasLockNum.list.size
                resultBean.times = times.times
                return@BiFunction resultBean
            }).subscribe(Consumer {

                // Only positions 1 and 2 are handled; any other position calls nothing, not even
                // enterCall. Example: hasLockNum 2 reports success at once; hasLockNum 1 with
                // times 3 shows the dialog on a click and unlocks directly otherwise; times 0
                // opens the charge dialog.
                if (liveModel.goldPosition == 1 || liveModel.goldPosition == 2){
                    if (it.hasLockNum == 2) {
                        lockSuccessCall()
                        isCaozuo = false
                    } else if (it.times > 0) {
                        if (isCaozuo) {
                            showLockDialog(liveModel.goldPosition, activity.supportFragmentManager, lockSuccessCall)
                        } else {
                            unLockingAnchor(liveModel.goldPosition, lockSuccessCall)
                        }
                    } else {
                        showGoldCharge(activity.supportFragmentManager)
                    }
                    // Cleared after the first result so a later emission does not show the
                    // confirmation dialog again.
                    isCaozuo = false
                }
            }, Consumer<Throwable> { it.printStackTrace() })
        } else if (!isResume) {
            enterCall()
        }
    }


    /**
     * lockSuccessCall runs only when the server call succeeds; errors are just logged.
     */
    fun unLockingAnchor(position: Int, lockSuccessCall: () -> Unit) {
        ReposityManager.get().getRepo(ConfigReposity::class.java)
            .unlockGoldAnchor(UserInfoManager.getUserId().toString(), position)
            .subscribe(Consumer { lockSuccessCall() },
                Consumer<Throwable> { e -> Log.d("unLockGoldAnchor -->", "getUnlockPosition: ${e.message}") })
    }

    internal fun showLockDialog(position: Int, supportFm: FragmentManager, lockSuccessCall: () -> Unit) {
        CommonTipDialog.newInstance("", "您可以免费解锁一个VIP主播，是否现在解锁？", true, "确定")
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDismiss(dialog: DialogFragment, any: Any) {
                }

                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    unLockingAnchor(position, lockSuccessCall)
                }

                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                }
            }).show(supportFm)
    }

    internal fun showGoldCharge(supportFm: FragmentManager) {
        // The isAdded check covers the shared instance and the tag lookup covers a dialog already
        // in this manager, so a repeated call does not add it twice.
        if (!goldChargeDialog.isAdded && supportFm.findFragmentByTag("GoldChargeDialog") == null) {
            goldChargeDialog.show(supportFm, "GoldChargeDialog")
        }
    }

    fun checkBaiduShowRechargeDialog(chargeCall: () -> Unit, showGoldCall: (() -> Unit)? = null) {
        val activity: FragmentActivity = ActivityManager.get().currentActivity() as FragmentActivity
        // The server is only asked while the guide flag is set and no recharge is cached; once
        // isReCharge is true, calls go straight to chargeCall.
        if (ChannelUtil.isBaiduChannel() && ConstantCacha.isFirstRechargeGuide
            && !ConstantCacha.isReCharge
        ) {
            ReposityManager.get().getRepo(RoomReposity::class.java)
                .isRecharge("${UserInfoManager.getUserId()}")
                .subscribe({ mReChargeModel ->
                    ConstantCacha.isReCharge = mReChargeModel.isRecharge
                    if (!mReChargeModel.isRecharge)
                        if (showGoldCall == null) showGoldCharge(activity.supportFragmentManager) else showGoldCall()
                    else
                        chargeCall()
                }, Consumer<Throwable> { it.printStackTrace() })
        } else {
            chargeCall()
        }
    }

}
