/*
 * Exposes one method per remote endpoint of ConfigService, each returning an RxJava Observable.
 * Every method follows the same path: it builds a fresh SimpleDataSource whose fetchData lambda
 * calls the matching apiService method with the caller's arguments unchanged, runs the result
 * through one of three response filters, and returns the Observable from startFetchData(). The
 * filter is picked by the shape of the result: filterHttpCode for single objects,
 * listFilterHttpCode for List results, and listOnlyFilterHttpCode for the one CommonListResult
 * result. The class declares no fields, so its methods share no state here and need no particular
 * call order.
 */
package com.galmeto.base.service.config

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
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
import com.galmeto.base.bean.config.FirstChangeConfig
import com.galmeto.base.bean.config.ShowAdConf
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

/**
 * apiService is not declared in this class, so it comes from BaseReposity<ConfigService>. Each
 * method builds its own SimpleDataSource, so no result is cached or reused between calls at this
 * level.
 */
class ConfigReposity : BaseReposity<ConfigService>() {


    /**
     * Takes no arguments. The service call is handed over as a lambda, so SimpleDataSource decides
     * when the request actually runs.
     */
    fun getBootImg(): Observable<BootImg> = SimpleDataSource(
        fetchData = {
            apiService.getBootImg().filterHttpCode()
        }
    ).startFetchData()


    /**
     * The app value goes to the service unchanged, and nothing here checks it for being empty.
     */
    fun getShowAdConf(app: String):Observable<ShowAdConf> = SimpleDataSource(
        fetchData = {
            apiService.getShowAdConf(app).filterHttpCode()
        }
    ).startFetchData()

    /**
     * 设备统计
     */
    fun deviceStatic(imei: String): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.deviceStatic(imei).filterHttpCode()
        }
    ).startFetchData()

    /**
     * The url argument is forwarded as-is. The result is a HostConfig from the basebean package,
     * not from the galmeto bean package that most methods here return.
     */
    fun getHostConfig(url: String): Observable<HostConfig> = SimpleDataSource(
        fetchData = {
            apiService.getHostConfig(url).filterHttpCode()
        }
    ).startFetchData()

    /**
     * All three parameters are Strings passed by position. Swapping os, app and ative at a call
     * site still compiles but sends each value to the wrong slot, so their order must keep
     * matching the service signature.
     */
    fun getVersion(os: String, app: String, ative: String): Observable<UpDataModel> =
        SimpleDataSource(
            fetchData = {
                apiService.getVersion(os, app, ative).filterHttpCode()
            }
        ).startFetchData()

    /**
     * uid is an Int here, as in most of the earlier methods. submitorder, wxpaytradeapi and every
     * uid-taking method from luxurySignIn onward take it as a String, so callers must convert it
     * to the type each method declares.
     */
    fun getActiveModel(uid: Int): Observable<ActiveModel> = SimpleDataSource(
        fetchData = {
            apiService.getActiveModel(uid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Forwards uid, posi and v in that order. v is a String, so the caller must format any numeric
     * value before passing it in.
     */
    fun getSwitchs(uid: Int, posi: String, v: String): Observable<Switch> = SimpleDataSource(
        fetchData = {
            apiService.getSwitchs(uid, posi, v).filterHttpCode()
        }
    ).startFetchData()

    /**
     * The result is a List, so this uses listFilterHttpCode, the filter this class uses for every
     * List result, along with activeColumn and newRemoteres.
     */
    fun getRechargeList(uid: Int, type: Int): Observable<List<RechargeListBean>> =
        SimpleDataSource(
            fetchData = {
                apiService.getRechargeList(uid, type).listFilterHttpCode()
            }
        ).startFetchData()

    /**
     * Six of the seven arguments are Strings forwarded by position; cid is the only Int. A swapped
     * pair such as paychannel and type would compile without any error, so the order must stay
     * aligned with the service method.
     */
    fun submitorder(
        cid: Int,
        uid: String,
        auid: String,
        category: String,
        paychannel: String,
        type: String,
        bury_type: String
    ): Observable<SubmitorderBean> =
        SimpleDataSource(
            fetchData = {
                apiService.submitorder(
                    cid,
                    uid,
                    auid,
                    category,
                    paychannel,
                    type,
                    bury_type
                ).filterHttpCode()
            }
        ).startFetchData()

    /**
     * Has the same shape as submitorder, but it sends liverId and frm where submitorder sends auid
     * and category, and it returns WxPayBean. The same risk of silently swapping String arguments
     * applies.
     */
    fun wxpaytradeapi(
        cid: Int,
        uid: String,
        liverId: String,
        frm: String,
        paychannel: String,
        type: String,
        bury_type: String
    ): Observable<WxPayBean> =
        SimpleDataSource(
            fetchData = {
                apiService.wxpaytradeapi(
                    cid,
                    uid,
                    liverId,
                    frm,
                    paychannel,
                    type,
                    bury_type
                ).filterHttpCode()
            }
        ).startFetchData()

    /**
     * Takes one Int uid and returns one IsRechargeModel, filtered by filterHttpCode like every
     * single-object method here.
     */
    fun isRecharge(uid: Int): Observable<IsRechargeModel> = SimpleDataSource(
        fetchData = {
            apiService.isRecharge(uid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Returns MaoTaiGuideBean for a uid. getMaoTaiInformation below is a separate call with no
     * arguments and a different bean.
     */
    fun isMaotai(uid: Int): Observable<MaoTaiGuideBean> = SimpleDataSource(
        fetchData = {
            apiService.isMaotai(uid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * uid and cpi are forwarded unchanged, and the List result passes through listFilterHttpCode.
     */
    fun activeColumn(uid: Int, cpi: String): Observable<List<ActiveTabModel>> = SimpleDataSource(
        fetchData = {
            apiService.activeColumn(uid, cpi).listFilterHttpCode()
        }
    ).startFetchData()


    /**
     * This is the only method that uses listOnlyFilterHttpCode and the only one that returns
     * CommonListResult<Any>. The filter and the declared return type are paired, so change them
     * together.
     */
    fun qyWeiXin(uid: Int): Observable<CommonListResult<Any>> = SimpleDataSource(
        fetchData = {
            apiService.qyWeiXin(uid).listOnlyFilterHttpCode()
        }
    ).startFetchData()

    /* 我的财富箱 */
    fun myWealthBox(uid: Int): Observable<WealthBoxBean> = SimpleDataSource(
        fetchData = {
            apiService.myWealthBox(uid).filterHttpCode()
        }
    ).startFetchData()

    /* 财富箱密码 */
    fun lockBox(
        uid: Int,
        pwd: String,
        re_pwd: String
    ): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.lockBox(uid, pwd, re_pwd).filterHttpCode()
        }
    ).startFetchData()

    /* 存入财富箱 */
    fun saveCoin(
        uid: Int,
        save_coin: String
    ): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.saveCoin(uid, save_coin).filterHttpCode()
        }
    ).startFetchData()

    /* 提取财富 */
    fun takeoutCoin(
        uid: Int,
        save_coin: String, pwd: String
    ): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.takeoutCoin(uid, save_coin, pwd).filterHttpCode()
        }
    ).startFetchData()

    //找回密码
    fun findBoxPwd(
        uid: Int,
        cellphone: String,
        password: String,
        code: String,
        cid: String
    ): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.findBoxPwd(uid, cellphone, password, code, cid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Returns the ConfigBean for an Int uid. It adds no caching, so each repeated call goes
     * through a new SimpleDataSource.
     */
    fun commonUserConfig(uid: Int): Observable<ConfigBean> = SimpleDataSource(
        fetchData = {
            apiService.commonUserConfig(uid).filterHttpCode()
        }
    ).startFetchData()

    //  奢华签到

    fun luxurySignIn(uid: String): Observable<SignBean> = SimpleDataSource(
        fetchData = {
            apiService.luxurySignIn(uid).filterHttpCode()
        }
    ).startFetchData()


    //登出
    fun logout(
       type:Int
    ): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.logout(type).filterHttpCode()
        }
    ).startFetchData()

    // 资源配置
    fun getResources(): Observable<ResourcesModel> = SimpleDataSource(
        fetchData = {
            apiService.getResources().filterHttpCode()
        }
    ).startFetchData()

    /**
     * resKey is passed unchanged. The result is a List of RemoteRes, so listFilterHttpCode is
     * used.
     */
    fun newRemoteres(resKey: String): Observable<List<RemoteRes>> = SimpleDataSource(
        fetchData = {
            apiService.newRemoteres(resKey).listFilterHttpCode()
        }
    ).startFetchData()

    /* 改变个人信息弹窗设置 */
    fun getFirstChangeConfig(type: Int): Observable<FirstChangeConfig> = SimpleDataSource(
        fetchData = {
            apiService.getFirstChangeConfig(type).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Takes uid as a String and returns SelfCameraBean through filterHttpCode.
     */
    fun getAndroidSelfUid(uid: String): Observable<SelfCameraBean> = SimpleDataSource(
        fetchData = {
            apiService.getAndroidSelfUid(uid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * type is the only Int. uid and action are Strings, forwarded in uid, type, action order.
     * Kotlin allows the trailing comma in the parameter list, and it has no effect.
     */
    fun xrtjAndFirstEnter(
        uid: String,
        type: Int,
        action: String,
    ): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.xrtjAndFirstEnter(uid, type, action).filterHttpCode()
        }
    ).startFetchData()

    /**
     * buytnStatistic, spreeStatistic and buryStatistic all return Observable<Any>, so callers get
     * no typed payload from them. Here both Strings go through in uid, type order.
     */
    fun buytnStatistic(uid: String, type: String):Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.buytnStatistic(uid, type).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Has the same shape as buytnStatistic but calls spreeStatistic on the service. Both methods
     * take type as a String.
     */
    fun spreeStatistic(uid: String, type: String):Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.spreeStatistic(uid, type).filterHttpCode()
        }
    ).startFetchData()

    /**
     * uid and auid are both Strings passed by position, so their order must match the service
     * method.
     */
    fun jyShare(uid: String,auid: String):Observable<JYShareBean> = SimpleDataSource(
        fetchData = {
            apiService.jyShare(uid,auid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * cash is a String, so any formatting of the amount must happen before this call.
     */
    fun rechargeQuota(uid: String,cash: String):Observable<RechargeBean> = SimpleDataSource(
        fetchData = {
            apiService.rechargeQuota(uid,cash).filterHttpCode()
        }
    ).startFetchData()

    //获取支付宝活动请求
    fun getAlipayActivity(): Observable<AliPayActivity> = SimpleDataSource(
        fetchData = {
            apiService.getAlipayActivity().filterHttpCode()
        }
    ).startFetchData()

    //快速账号
    fun accountRelationPage(uid: String): Observable<AccountSwitchBean> = SimpleDataSource(
        fetchData = {
            apiService.accountRelationPage(uid).filterHttpCode()
        }
    ).startFetchData()

    //删除账号
    fun delAccountRelation(uid: String,del_uid: String): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.delAccountRelation(uid,del_uid = del_uid).filterHttpCode()
        }
    ).startFetchData()

    //切换登录账号

    fun switchLogin(uid: String): Observable<LoginModel> = SimpleDataSource(
        fetchData = {
            apiService.switchLogin(uid = uid).filterHttpCode()
        }
    ).startFetchData()

    //用户持有的礼物包
    fun getUserGiftBag(uid: String): Observable<UserGiftBagBean> = SimpleDataSource(
        fetchData = {
            apiService.getUserGiftBag(uid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Takes no arguments, unlike isMaotai, which needs a uid.
     */
    fun getMaoTaiInformation(): Observable<MaoTaiBagInformation> = SimpleDataSource(
        fetchData = {
            apiService.getMaoTaiInformation().filterHttpCode()
        }
    ).startFetchData()

    //支付宝支付接口
    fun aliPay(
        uid: String,
        pay_type: String,
        buy_type: String,
        paychannel: String,
        app: String,
        tune: String,
        auid: String
    ): Observable<AliPayResultBean> = SimpleDataSource(
        fetchData = {
            apiService.aliPay(uid, pay_type, buy_type, paychannel, app, tune, auid).filterHttpCode()
        }
    ).startFetchData()

    //微信支付接口
    fun weixPay(
        uid: String,
        pay_type: String,
        buy_type: String,
        frm: String,
        paychannel: String,
        app: String,
        tune: String,
        auid: String
    ): Observable<WeiPayResultBean> = SimpleDataSource(
        fetchData = {
            apiService.weixPay(
                uid,
                pay_type,
                buy_type,
                frm,
                paychannel,
                app,
                tune,
                auid
            ).filterHttpCode()
        }
    ).startFetchData()


    //解锁主播接口
    fun unlockGoldAnchor(uid: String, position: Int): Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.unlockGoldAnchor(uid, position).filterHttpCode()
        }
    ).startFetchData()

    //获取有免费卡的主播列表
    fun getUnlockGoldAnchor(uid: String): Observable<UnlockGoldAnchorBean> = SimpleDataSource(
        fetchData = {
            apiService.getUnlockGoldAnchor(uid).filterHttpCode()
        }
    ).startFetchData()

    //判断是否可以获得福利卡
    fun getUnlockGoldTimes(uid: String): Observable<UnlockGoldAnchorBean> = SimpleDataSource(
        fetchData = {
            apiService.getUnlockGoldTimes(uid).filterHttpCode()
        }
    ).startFetchData()

    /**
     * bury_type is an Int here, while submitorder and wxpaytradeapi take a parameter of the same
     * name as a String. Callers must pass the type each method declares.
     */
    fun buryStatistic(uid: String,bury_type: Int):Observable<Any> = SimpleDataSource(
        fetchData = {
            apiService.buryStatistic(uid, bury_type).filterHttpCode()
        }
    ).startFetchData()

    /**
     * Returns a LiveModel from the basebean package for a String uid, through filterHttpCode.
     */
    fun getFitRoom(uid: String):Observable<LiveModel> = SimpleDataSource(
        fetchData = {
            apiService.getFitRoom(uid).filterHttpCode()
        }
    ).startFetchData()

    //新人的礼包
    fun getWxUserGuideGift(uid: String,step: Int):Observable<NewWxUserGetGiftBean> = SimpleDataSource(
        fetchData = {
            apiService.getWxUserGuideGift(uid, step).filterHttpCode()
        }
    ).startFetchData()
}
