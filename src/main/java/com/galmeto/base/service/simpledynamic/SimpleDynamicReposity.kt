/*
 * Repository that exposes dynamic-feed requests on SimpleDynamicService as Observables. Each
 * method follows the same path: the service call, passed through filterHttpCode, is wrapped in a
 * SimpleDataSource fetch block, and the stream from startFetchData is returned.
 */
package com.galmeto.base.service.simpledynamic

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.bean.yuedu.FreeDynamicBean
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

import java.io.File

/**
 * Open, so subclasses can override or add requests built on the same apiService.
 */
open class SimpleDynamicReposity : BaseReposity<SimpleDynamicService>() {


    //获取动态列表
    fun dynamicList(topic_name: String, last_id: String, uid: String, muid: String, singleid: String, from_type: String, list_num: Int, mine_type: Int): Observable<LastIdModel<MomentModel>> {

        // The service call sits inside the fetchBlock lambda, so it runs only when
        // SimpleDataSource invokes that block. All eight arguments are forwarded unchanged, in
        // this order.
        return SimpleDataSource(fetchBlock = {
            apiService.dynamicList(topic_name, last_id, uid, muid, singleid, from_type, list_num, mine_type).filterHttpCode()
        }).startFetchData()
    }

    /**
     * 发布动态带封面
     */
    fun publishDynamic(uid: String, app: String, content: String, mine_type: String, photo: File): Observable<Any?> {
        // The photo File goes straight to the service together with the text fields.
        return SimpleDataSource(fetchBlock = {
            apiService.publishDynamic(uid, app, content, mine_type, photo).filterHttpCode()
        }).startFetchData()
    }

    /**
     * 发布动态不带封面
     */
    fun publishDynamicNoCover(uid: String,
                              app: String,
                              content: String,
                              mine_type: String): Observable<Any?> {
        return SimpleDataSource(fetchBlock = {
            apiService.publishDynamicNoCover(uid, app, content, mine_type).filterHttpCode()
        }).startFetchData()
    }


    /**
     * 获取发布动态的次数
     */
    fun countPublishNum(
            uid: String): Observable<FreeDynamicBean> {
        // Returns the service result typed as FreeDynamicBean.
        return SimpleDataSource(fetchBlock = {
            apiService.countPublishNum(uid).filterHttpCode()
        }).startFetchData()
    }


}
