/*
 * Wraps each fan-group service endpoint in a fresh SimpleDataSource and returns the Observable
 * from startFetchData, with no caching or shared state between calls. Every method forwards its
 * arguments unchanged to the apiService method of the same name. Single-object responses pass
 * through filterHttpCode, while the home-page, task and privilege lists pass through
 * listFilterHttpCode, which yields a List. The methods do not depend on each other, so they can be
 * called in any order.
 */
package com.galmeto.base.service.fanggroup

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.ChatRoomListBean
import com.galmeto.base.bean.FanMemberBean
import com.galmeto.base.bean.FanModelBean
import com.galmeto.base.bean.FinishTask
import com.galmeto.base.bean.GroupGoalBean
import com.galmeto.base.bean.MemberData
import com.galmeto.base.bean.PrivilegeBean
import com.galmeto.base.bean.RealLoveBean
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

open class FanGroupReposity : BaseReposity<FanGroupService>() {

    /**
     * 判断是是否是粉丝
     */
    fun getFansTitleInfo( uid: Int,  auid: Int): Observable<RealLoveBean> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.getFansTitleInfo(uid,auid).filterHttpCode()
        }).startFetchData()

    /**
     * isTotal is an Int flag that is forwarded untouched, and the repository neither checks nor
     * maps its value.
     */
    fun getAllFansTotalList( uid: Int,  isTotal: Int): Observable<MemberData> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.getAllFansTotalList(uid,isTotal).filterHttpCode()
        }).startFetchData()

    fun getHomeFansGroupPage( uid: Int): Observable<List<FanModelBean>> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.getHomeFansGroupPage(uid).listFilterHttpCode()
        }).startFetchData()


    /**
     * The result type is Any, so subscribers get no typed payload from leaving the group.
     */
    fun goOutFanGroup( uid: Int,  auid: Int): Observable<Any> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.goOutFanGroup(uid,auid).filterHttpCode()
        }).startFetchData()

    /**
     * 房间管理
     */
    fun getFansGroupManagement(
            uid: Int,
            auid: Int,
            cpi: Int,
            limit: Int
    ): Observable<ChatRoomListBean> =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getFansGroupManagement(uid, auid, cpi, limit).filterHttpCode()
            }).startFetchData()


    fun getFansGroupTask(uid: Int, auid: Int): Observable<List<GroupGoalBean>> =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getFansGroupTask(uid, auid).listFilterHttpCode()
            }).startFetchData()


    /**
     * The FinishTask element is nullable, so subscribers must handle a null value coming out of
     * filterHttpCode.
     */
    fun finishFansGroupTask( uid: Int,  auid: Int,  taskid: Int):
        Observable<FinishTask?> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.finishFansGroupTask(uid, auid, taskid).filterHttpCode()
        }).startFetchData()

    fun getFansGroupPrivilegePage( uid: Int,  auid: Int):
        Observable<List<PrivilegeBean>> =
        SimpleDataSource(apiServiceFetchData = {
            apiService.getFansGroupPrivilegePage(uid, auid).listFilterHttpCode()
        }).startFetchData()


    /**
     * Unlike getFansGroupManagement, cpi and limit arrive here as Strings and are passed on
     * without conversion or checking.
     */
    fun getFansMember( uid: Int,  auid:Int,  cpi:String,  limit: String): Observable<FanMemberBean> =
            SimpleDataSource(apiServiceFetchData = {
                apiService.getFansMember(uid,auid,cpi,limit).filterHttpCode()
            }).startFetchData()

}
