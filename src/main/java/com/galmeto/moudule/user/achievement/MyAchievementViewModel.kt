/*
 * Runs the server calls behind the achievement screen and hands their results to the fragments
 * that share it. getAchievement publishes the full model on achievementLiveData. onWearAchieve
 * toggles a medal on the server, refreshes the cached user info and then emits the medal on
 * onWearLiveData, leaving the worn flag for observers to flip. The two effect methods flip isWear
 * themselves and report through a callback instead. Request errors in every method are only
 * printed, so no observer or callback hears of them.
 */
package com.galmeto.moudule.user.achievement

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.LifeCircleCall
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class MyAchievementViewModel(application: Application) : BaseViewModel(application) {


    val achievementLiveData: MutableLiveData<AchievementModel> by lazy { MutableLiveData<AchievementModel>() }


    val onWearLiveData: MutableLiveData<AchievementModel.MedalsItemsBean.ItemsBean> by lazy { MutableLiveData<AchievementModel.MedalsItemsBean.ItemsBean>() }
    var lastBeen: AchievementModel.MedalsItemsBean.ItemsBean? = null

    fun setLastBean(lastBeen: AchievementModel.MedalsItemsBean.ItemsBean) {
        this.lastBeen = lastBeen
    }


    fun getAchievement() {
        getRepo(UserReposity::class.java).getAchievement(UserInfoManager.getUserId()
                .toString())
                .subscribe(Consumer {

                    // Uses setValue, not postValue, so this callback must run on the main thread
                    // or LiveData throws.
                    achievementLiveData.setValue(it)

                }, Consumer {
                    it.printStackTrace()
                })
    }

    fun onWearAchieve(model: AchievementModel.MedalsItemsBean.ItemsBean) {
        // A worn medal is sent as the literal "unweare" to take it off; otherwise its field names
        // the medal to wear.
        val weare = if (model.isOnWeared) {
            "unweare"
        } else {
            model.field
        }
        // On success the model is emitted unchanged, its isOnWeared still showing the old state,
        // which is how the observing fragment tells a removal from a wear.
        getRepo(UserReposity::class.java).getWearMedals(UserInfoManager.getUserId().toString(), weare)
                .subscribe(Consumer {
                    //获取最新个人数据
                    getUserInfo();
                    //通知勋章佩戴状态变化
                    onWearLiveData.value = model
                }, Consumer {
                    it.printStackTrace()
                })
    }


    private fun getUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId()).subscribe(Consumer {
            UserInfoManager.updateUserInfo(it)
            // Tells subscribers on the default EventBus that the cached user info has just been
            // replaced.
            EventBus.getDefault().post(MessageEvent("refresh"))
        }, Consumer {
            it.printStackTrace()
        })
    }


    fun switchFans(openFans: Int) {
        // The server's reply is ignored, so nothing local changes on success.
        getRepo(UserReposity::class.java).achievementSwitchFans(UserInfoManager.getUserId()
                .toString(), openFans)
                .subscribe(Consumer {


                }, Consumer {
                    it.printStackTrace()
                })
    }


    fun wearEffect(model: AchievementModel.EntryEffectItem, lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>) {

        // Sending 0 removes the current effect; otherwise the numeric id is sent. Integer.parseInt
        // throws NumberFormatException for a non-numeric id before any request is made.
        val weare = if (model.isWear) {
            0
        } else {
            Integer.parseInt(model.id)
        }

        getRepo(UserReposity::class.java).wearEffect(UserInfoManager.getUserId().toString(), weare)
                .subscribe(Consumer { next ->
                    model.isWear = !model.isWear;
                    // The flag flips only after the server accepts, and the same object goes back
                    // so the caller can redraw it; on error the callback is never called.
                    lifeCallBack.onNext(model)
                }, Consumer { it.printStackTrace() })
    }


    fun wearVipEffect(model: AchievementModel.EntryEffectItem, lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>) {
        // Same toggle as wearEffect, sent to the VIP effect endpoint instead.
        val weare = if (model.isWear) {
            0
        } else {
            Integer.parseInt(model.id)
        }

        getRepo(UserReposity::class.java).wearVipEffect(UserInfoManager.getUserId().toString(), weare)
                .subscribe(Consumer { next ->
                    model.isWear = !model.isWear;
                    lifeCallBack.onNext(model)
                }, Consumer { it.printStackTrace() })
    }


}
