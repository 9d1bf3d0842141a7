package com.galmeto.base.service.config

import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import com.galmeto.base.bean.AccountSwitchBean
import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.bean.ActiveTabModel
import com.galmeto.base.bean.AliPayActivity
import com.galmeto.base.bean.AliPayResultBean
import com.galmeto.base.bean.BootImg
import com.galmeto.base.bean.ConfigBean
import com.example.basebean.bean.HostConfig
import com.example.basebean.bean.IsRechargeModel
import com.galmeto.base.bean.JYShareBean
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.LoginModel
import com.galmeto.base.bean.MaoTaiBagInformation
import com.galmeto.base.bean.MaoTaiGuideBean
import com.galmeto.base.bean.NewWxUserGetGiftBean
import com.galmeto.base.bean.RechargeBean
import com.galmeto.base.bean.RechargeListBean
import com.galmeto.base.bean.RemoteRes
import com.galmeto.base.bean.ResourcesModel
import com.galmeto.base.bean.SelfCameraBean
import com.galmeto.base.bean.SignBean
import com.galmeto.base.bean.SubmitorderBean
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UnlockGoldAnchorBean
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.UserGiftBagBean
import com.galmeto.base.bean.WealthBoxBean
import com.galmeto.base.bean.WeiPayResultBean
import com.galmeto.base.bean.WxPayBean
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.bean.config.FirstChangeConfig
import com.galmeto.base.bean.config.ShowAdConf

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The live API's config, pay and wealth-box calls. Each path is /Config/<method name>, and each
 * form field carries the name of the repository parameter it comes from.
 */
interface ConfigService {
    /**
     * 获取启动图
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Config/getBootImg")
    fun getBootImg(): Observable<CommonParseModel<BootImg>>

    /**
     * 获取开屏广告展示配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getShowAdConf")
    fun getShowAdConf(@Field("app") app: String): Observable<CommonParseModel<ShowAdConf>>

    /**
     * 设备统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/deviceStatic")
    fun deviceStatic(@Field("imei") imei: String): Observable<CommonParseModel<Any>>

    /**
     * 获取域名配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getHostConfig")
    fun getHostConfig(@Field("url") url: String): Observable<CommonParseModel<HostConfig>>

    /**
     * 检查版本更新
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getVersion")
    fun getVersion(
        @Field("os") os: String,
        @Field("app") app: String,
        @Field("ative") ative: String
    ): Observable<CommonParseModel<UpDataModel>>

    /**
     * 获取活动弹窗
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getActiveModel")
    fun getActiveModel(@Field("uid") uid: Int): Observable<CommonParseModel<ActiveModel>>

    /**
     * 获取功能开关
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getSwitchs")
    fun getSwitchs(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("v") v: String
    ): Observable<CommonParseModel<Switch>>

    /**
     * 获取充值档位列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getRechargeList")
    fun getRechargeList(
        @Field("uid") uid: Int,
        @Field("type") type: Int
    ): Observable<CommonListResult<RechargeListBean>>

    /**
     * 支付宝下单
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/submitorder")
    fun submitorder(
        @Field("cid") cid: Int,
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("category") category: String,
        @Field("paychannel") paychannel: String,
        @Field("type") type: String,
        @Field("bury_type") bury_type: String
    ): Observable<CommonParseModel<SubmitorderBean>>

    /**
     * 微信下单
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/wxpaytradeapi")
    fun wxpaytradeapi(
        @Field("cid") cid: Int,
        @Field("uid") uid: String,
        @Field("liverId") liverId: String,
        @Field("frm") frm: String,
        @Field("paychannel") paychannel: String,
        @Field("type") type: String,
        @Field("bury_type") bury_type: String
    ): Observable<CommonParseModel<WxPayBean>>

    /**
     * 查询是否充值过
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/isRecharge")
    fun isRecharge(@Field("uid") uid: Int): Observable<CommonParseModel<IsRechargeModel>>

    /**
     * 查询茅台引导
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/isMaotai")
    fun isMaotai(@Field("uid") uid: Int): Observable<CommonParseModel<MaoTaiGuideBean>>

    /**
     * 获取活动栏目
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/activeColumn")
    fun activeColumn(
        @Field("uid") uid: Int,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<ActiveTabModel>>

    /**
     * 获取企业微信
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/qyWeiXin")
    fun qyWeiXin(@Field("uid") uid: Int): Observable<CommonListResult<Any>>

    /**
     * 我的财富箱
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/myWealthBox")
    fun myWealthBox(@Field("uid") uid: Int): Observable<CommonParseModel<WealthBoxBean>>

    /**
     * 设置财富箱密码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/lockBox")
    fun lockBox(
        @Field("uid") uid: Int,
        @Field("pwd") pwd: String,
        @Field("re_pwd") re_pwd: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 存入财富箱
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/saveCoin")
    fun saveCoin(
        @Field("uid") uid: Int,
        @Field("save_coin") save_coin: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 提取财富
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/takeoutCoin")
    fun takeoutCoin(
        @Field("uid") uid: Int,
        @Field("save_coin") save_coin: String,
        @Field("pwd") pwd: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 找回财富箱密码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/findBoxPwd")
    fun findBoxPwd(
        @Field("uid") uid: Int,
        @Field("cellphone") cellphone: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("cid") cid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取用户通用配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/commonUserConfig")
    fun commonUserConfig(@Field("uid") uid: Int): Observable<CommonParseModel<ConfigBean>>

    /**
     * 奢华签到
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/luxurySignIn")
    fun luxurySignIn(@Field("uid") uid: String): Observable<CommonParseModel<SignBean>>

    /**
     * 登出
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/logout")
    fun logout(@Field("type") type: Int): Observable<CommonParseModel<Any>>

    /**
     * 资源配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Config/getResources")
    fun getResources(): Observable<CommonParseModel<ResourcesModel>>

    /**
     * 获取远程资源
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/newRemoteres")
    fun newRemoteres(@Field("resKey") resKey: String): Observable<CommonListResult<RemoteRes>>

    /**
     * 改变个人信息弹窗设置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getFirstChangeConfig")
    fun getFirstChangeConfig(
        @Field("type") type: Int
    ): Observable<CommonParseModel<FirstChangeConfig>>

    /**
     * 获取自拍配置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getAndroidSelfUid")
    fun getAndroidSelfUid(@Field("uid") uid: String): Observable<CommonParseModel<SelfCameraBean>>

    /**
     * 新人推荐与首次进入统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/xrtjAndFirstEnter")
    fun xrtjAndFirstEnter(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("action") action: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 购买按钮统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/buytnStatistic")
    fun buytnStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 礼包统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/spreeStatistic")
    fun spreeStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取分享信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/jyShare")
    fun jyShare(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<JYShareBean>>

    /**
     * 查询充值额度
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/rechargeQuota")
    fun rechargeQuota(
        @Field("uid") uid: String,
        @Field("cash") cash: String
    ): Observable<CommonParseModel<RechargeBean>>

    /**
     * 获取支付宝活动
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Config/getAlipayActivity")
    fun getAlipayActivity(): Observable<CommonParseModel<AliPayActivity>>

    /**
     * 快速账号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/accountRelationPage")
    fun accountRelationPage(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<AccountSwitchBean>>

    /**
     * 删除账号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/delAccountRelation")
    fun delAccountRelation(
        @Field("uid") uid: String,
        @Field("del_uid") del_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * 切换登录账号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/switchLogin")
    fun switchLogin(@Field("uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * 用户持有的礼物包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getUserGiftBag")
    fun getUserGiftBag(@Field("uid") uid: String): Observable<CommonParseModel<UserGiftBagBean>>

    /**
     * 获取茅台礼包信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/Config/getMaoTaiInformation")
    fun getMaoTaiInformation(): Observable<CommonParseModel<MaoTaiBagInformation>>

    /**
     * 支付宝支付
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/aliPay")
    fun aliPay(
        @Field("uid") uid: String,
        @Field("pay_type") pay_type: String,
        @Field("buy_type") buy_type: String,
        @Field("paychannel") paychannel: String,
        @Field("app") app: String,
        @Field("tune") tune: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<AliPayResultBean>>

    /**
     * 微信支付
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/weixPay")
    fun weixPay(
        @Field("uid") uid: String,
        @Field("pay_type") pay_type: String,
        @Field("buy_type") buy_type: String,
        @Field("frm") frm: String,
        @Field("paychannel") paychannel: String,
        @Field("app") app: String,
        @Field("tune") tune: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<WeiPayResultBean>>

    /**
     * 解锁主播
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/unlockGoldAnchor")
    fun unlockGoldAnchor(
        @Field("uid") uid: String,
        @Field("position") position: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取有免费卡的主播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getUnlockGoldAnchor")
    fun getUnlockGoldAnchor(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnlockGoldAnchorBean>>

    /**
     * 判断是否可以获得福利卡
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getUnlockGoldTimes")
    fun getUnlockGoldTimes(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnlockGoldAnchorBean>>

    /**
     * 埋点统计
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/buryStatistic")
    fun buryStatistic(
        @Field("uid") uid: String,
        @Field("bury_type") bury_type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * 获取合适的直播间
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getFitRoom")
    fun getFitRoom(@Field("uid") uid: String): Observable<CommonParseModel<LiveModel>>

    /**
     * 新人的礼包
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/Config/getWxUserGuideGift")
    fun getWxUserGuideGift(
        @Field("uid") uid: String,
        @Field("step") step: Int
    ): Observable<CommonParseModel<NewWxUserGetGiftBean>>
}
