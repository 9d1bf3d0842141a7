package com.galmeto.base.service.live

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.AvRoomResponse
import com.galmeto.base.bean.BannerModel
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.HomeTextBean
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.MangerModel
import com.galmeto.base.bean.NearAllBean
import com.galmeto.base.bean.PKRankModel
import com.galmeto.base.bean.RaceBean
import com.galmeto.base.bean.RaceStartBean
import com.galmeto.base.bean.RandomQuestionBean
import com.galmeto.base.bean.RankingListModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The live API: every path is /Live/<method name>, and each field is named after its parameter.
 */
interface LiveService {
    /**
     * 直播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/liveList")
    fun liveList(@Field("uid") uid: String, @Field("posi") posi: String, @Field("v") v: Int):
            Observable<CommonListResult<LiveModel>>

    /**
     * 直播列表（新）
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/rwLiveList")
    fun rwLiveList(@Field("uid") uid: String, @Field("posi") posi: String, @Field("v") v: Int):
            Observable<CommonListResult<LiveModel>>

    /**
     * 关注的直播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/liveGuanzhuList")
    fun liveGuanzhuList(@Field("uid") uid: String): Observable<CommonListResult<LiveModel>>

    /**
     * 新的关注列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/newFollowList")
    fun newFollowList(
        @Field("uid") uid: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<CommonListResult<LiveModel>>

    /**
     * 附近列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/nearbyList")
    fun nearbyList(
        @Field("uid") uid: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<CommonParseModel<NearAllBean>>

    /**
     * 新的附近
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/rwNewNearbyList")
    fun rwNewNearbyList(
        @Field("uid") uid: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<CommonParseModel<NearAllBean>>

    /**
     * 获取banner
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getHotLiveBanner")
    fun getHotLiveBanner(@Field("uid") uid: String): Observable<CommonListResult<BannerModel>>

    /**
     * 首页文案
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/homeText")
    fun homeText(@Field("uid") uid: String): Observable<CommonListResult<HomeTextBean>>

    /**
     * 进入直播间
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getEntenModel")
    fun getEntenModel(
        @Field("auid") auid: String,
        @Field("rid") rid: String,
        @Field("secret") secret: String,
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<EntenModel>>

    /**
     * 房间管理（如查询黑名单）
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getGroupManage")
    fun getGroupManage(
        @Field("cpi") cpi: Int,
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: Int
    ): Observable<CommonListResult<Any>>

    /**
     * 房间黑名单
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getGroupManagerBlack")
    fun getGroupManagerBlack(
        @Field("cpi") cpi: Int,
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: Int
    ): Observable<CommonListResult<MangerModel>>

    /**
     * 获取音视频房间
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getAvRoom")
    fun getAvRoom(@Field("uid") uid: Int): Observable<AvRoomResponse>

    /**
     * 排行榜
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getRankingList")
    fun getRankingList(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("type") type: String
    ): Observable<CommonListResult<RankingListModel>>

    /**
     * PK 排行
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getPKRanking")
    fun getPKRanking(@Field("uid") uid: Int, @Field("type") type: String):
            Observable<CommonParseModel<PKRankModel>>

    /**
     * 隐身（隐藏排名）
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/setHideRank")
    fun setHideRank(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 取消隐身
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/cancelHideRank")
    fun cancelHideRank(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 新用户推荐主播
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getNewUserAnchorPush")
    fun getNewUserAnchorPush(@Field("uid") uid: Int): Observable<CommonListResult<LiveModel>>

    /**
     * 功能点击次数统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/addClickFunctionNum")
    fun addClickFunctionNum(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 推荐主播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/getTjAnchorList")
    fun getTjAnchorList(@Field("auid") auid: String): Observable<CommonListResult<LiveModel>>

    /**
     * 随机推荐直播（排除已展示的 ids）
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/randRmListLive")
    fun randRmListLive(@Field("uid") uid: String, @Field("ids") ids: String):
            Observable<CommonListResult<LiveModel>>

    /**
     * 查看房间抢红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/luckView")
    fun luckView(@Field("room_uid") room_uid: String): Observable<CommonParseModel<RaceBean>>

    /**
     * 发布房间抢红包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/luckAnnounce")
    fun luckAnnounce(
        @Field("room_uid") room_uid: String,
        @Field("dell_uid") dell_uid: String,
        @Field("type_id") type_id: String,
        @Field("coin_num") coin_num: String,
        @Field("grab_id") grab_id: String,
        @Field("num_limit_id") num_limit_id: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 房间抢红包开始信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Live/luckDexctxt")
    fun luckDexctxt(@Field("room_uid") room_uid: String): Observable<CommonParseModel<RaceStartBean>>

    /**
     * 随机问题
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Live/getRandomQuestion")
    fun getRandomQuestion(): Observable<CommonListResult<RandomQuestionBean>>

}
