/*
 * Gift and backpack requests are turned into RxJava Observables through one pattern: each method
 * builds a SimpleDataSource whose network fetch calls the matching apiService method, passes the
 * response through an HTTP-code filter, and then starts the fetch. The methods share no state
 * beyond the apiService that BaseReposity supplies, and none needs another to be called first. The
 * filter chosen sets the emitted type: filterHttpCode yields the bare model, listFilterHttpCode a
 * list, and onlyFilterHttpCode keeps the CommonParseModel wrapper. Only allgrab adds a local cache
 * and a fetch strategy.
 */
package com.galmeto.base.service.gift

import com.quararen.datasource.FetchStrategy
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.GiftAnimationModel
import com.example.basebean.bean.GiftModel
import com.example.basebean.bean.GrabPinganBean
import com.example.basebean.bean.NewGiftModel
import com.example.basebean.bean.PackPropBean
import com.example.basebean.bean.PackbackPropModel
import com.galmeto.base.bean.RucksackBuyGrabResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import com.galmeto.base.service.provide.GiftModelProvide

import io.reactivex.Observable

/**
 * The GiftService type argument fixes which service apiService refers to in every method below.
 */
class GiftReposity : BaseReposity<GiftService>() {

    /**
     * 获取送礼他人道具
     */
    fun otherGrabList(
        uid: Int
    ): Observable<GiftModel> {
        return SimpleDataSource<GiftModel>(
            onNetFetchData = {
                apiService.otherGrabList(uid).filterHttpCode()
            }
        ).startFetchData()
    }

    // 礼物背包
    fun rucksack(uid: Int): Observable<List<PackbackPropModel>> {

        return SimpleDataSource<List<PackbackPropModel>>(
            onNetFetchData = {
                apiService.rucksack(uid).listFilterHttpCode()
            }
        ).startFetchData()
    }

    // 礼物背包购买扭蛋
    fun rucksackBuyGrab(
        uid: Int,
        auid: String,
        grabid: Int,
        num: Int,
        room_uid: String,
        order_num: Int,
        send_auids: String,
        camp: Int
    ): Observable<RucksackBuyGrabResult> {

        // Arguments are forwarded in the order they are declared, so swapping two String
        // parameters such as auid and room_uid would still compile but would send the wrong
        // values.
        return SimpleDataSource<RucksackBuyGrabResult>(
            onNetFetchData = {
                apiService.rucksackBuyGrab(
                    uid,
                    auid,
                    grabid,
                    num,
                    room_uid,
                    order_num,
                    send_auids,
                    camp
                ).filterHttpCode()
            }
        ).startFetchData()
    }

    //背包道具使用
    fun useprop(uid: Int, auid: String, prid: Int, useNum: Int) :Observable<CommonParseModel<PackPropBean>>{

        // onlyFilterHttpCode leaves the response inside CommonParseModel, so callers read
        // PackPropBean from that wrapper, unlike the chooseId overload below.
        return SimpleDataSource<CommonParseModel<PackPropBean>>(
            onNetFetchData = {
                apiService.useprop(uid, auid, prid, useNum).onlyFilterHttpCode()
            }
        ).startFetchData()
    }

    /**
     * Kotlin picks this overload when the fourth argument is a String; an Int count selects the
     * one above instead.
     */
    fun useprop(uid: Int, auid: String, prid: Int, chooseId: String) :Observable<PackPropBean>{

        return SimpleDataSource<PackPropBean>(
            onNetFetchData = {
                apiService.useprop(uid, auid, prid, chooseId).filterHttpCode()
            }
        ).startFetchData()
    }

    /**
     * 小视频购买扭蛋
     */
    fun kmvideobuygrab(from_type:String,uid: Int, receiveId: String,giftId:String,authid:String):Observable<CommonParseModel<GiftAnimationModel.DataBean>>{
        return SimpleDataSource<CommonParseModel<GiftAnimationModel.DataBean>>(
            onNetFetchData = {
                apiService.kmvideobuygrab(from_type,uid, receiveId,giftId,authid).onlyFilterHttpCode()
            }
        ).startFetchData()
    }

    fun chooseSafetyGrab(prid: String): Observable<CommonParseModel<GrabPinganBean>> {

        return SimpleDataSource<CommonParseModel<GrabPinganBean>>(
            onNetFetchData = {
                apiService.chooseSafetyGrab(prid).onlyFilterHttpCode()
            }
        ).startFetchData()
    }


    /**
     * 获取新版礼物
     */
    fun allgrab(uid: Int, auid: String,user_type: String): Observable<NewGiftModel> {

        // GiftModelProvide acts as the local cache for NewGiftModel, and FetchStrategy.AppFirst
        // controls how that cache and the network fetch are combined; the type argument is
        // inferred from these.
        return SimpleDataSource(
            localCache = GiftModelProvide(),
            strategy = FetchStrategy.AppFirst,
            onNetFetchData = {
                apiService.allgrab(uid, auid,user_type).filterHttpCode()
            }
        ).startFetchData()
    }

}
