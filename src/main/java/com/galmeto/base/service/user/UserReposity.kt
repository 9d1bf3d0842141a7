/*
 * Exposes user-related server calls as RxJava Observables, covering profile and room info,
 * rankings, group admins, wallet, phone binding, youth mode, media and moments. Most methods share
 * one shape: a SimpleDataSource typed to the result wraps a lambda that calls the same-named
 * method on the inherited apiService, passes that Observable through one of the imported
 * code-filter extensions, and returns what startFetchData yields. The class keeps no fields of its
 * own, so calls need no set order here; any sequence, such as the three phone-change steps, is
 * left to callers.
 */
package com.galmeto.base.service.user

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.example.basebean.bean.AchievementModel
import com.galmeto.base.bean.AddressBean
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.bean.EditInfoBean
import com.galmeto.base.bean.EnterVideo
import com.galmeto.base.bean.FamilyBean
import com.galmeto.base.bean.FollowResponse
import com.galmeto.base.bean.GuardianModel
import com.example.basebean.bean.HttpTsBean
import com.galmeto.base.bean.JoinFamilyModel
import com.galmeto.base.bean.LastMomentBean
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.bean.MiddleButtonConfigBean
import com.galmeto.base.bean.MomontLike
import com.galmeto.base.bean.MyWalletModel
import com.example.basebean.bean.OrganizeUserTypeBean
import com.example.basebean.bean.PhotoOrVideoBeen
import com.galmeto.base.bean.SelectCityBean
import com.galmeto.base.bean.ShareMaoBean
import com.galmeto.base.bean.SignList
import com.galmeto.base.bean.SmsResult
import com.example.basebean.bean.TopicBean
import com.galmeto.base.bean.UinfoModel
import com.galmeto.base.bean.UinfoModelWrap
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.bean.VideoShare
import com.galmeto.base.bean.ViphonorModel
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode

import io.reactivex.Observable

/**
 *@Desc 应用个人资料仓库
 */
class UserReposity : BaseReposity<UserService>() {
    /**
     * 获取机构成员身份开播
     *
     * @param uid
     * @return
     */
    fun getOrganizeUserType(uid: Int): Observable<OrganizeUserTypeBean> {
        // The repository never subscribes to the service itself; it hands the lambda to
        // SimpleDataSource, and startFetchData turns that source into the Observable the caller
        // receives.
        return SimpleDataSource<OrganizeUserTypeBean> {
            apiService.getOrganizeUserType(uid).filterHttpCode()
        }.startFetchData()
    }
    /**
     * desc   : 主页查看我最近三天的动态
     */
    fun getMomentThreeBefore(auid:String):Observable<LastMomentBean>{
        // auid is a String here, while getUserInfo takes an Int uid, so callers holding one kind
        // of id may need to convert before calling.
        return SimpleDataSource<LastMomentBean> {
            apiService.getMomentThreeBefore(auid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * Takes no user id at all, so the configuration fetched does not vary with any caller-supplied
     * argument.
     */
    fun middleButtonConfig(): Observable<MiddleButtonConfigBean> {
        return SimpleDataSource<MiddleButtonConfigBean> {
            apiService.middleButtonConfig().filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取个人信息详情(包括查询我的信息)
     *
     * @param uid  查询用户id
     */
    fun getUserInfo(uid: Int): Observable<UserInfo> {
        // The filtered result is typed as a bare UserInfo, so the caller receives the payload
        // rather than a response wrapper.
        return SimpleDataSource<UserInfo> {
            apiService.getUserInfo(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取房间个人信息
     *
     * @param peerId 主播Id
     * @param uid    被查看的用户id
     * @return
     */
    fun getUinfo(peerId: String, uid: Int): Observable<UinfoModelWrap> {
        // Returns the UinfoModelWrap wrapper, whereas getRoomUserInfo returns a plain UinfoModel
        // for a similar room lookup.
        return SimpleDataSource<UinfoModelWrap> {
            apiService.getUinfo(peerId, uid).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 是主播获取房间个人信息
     * @auid  被查看的用户id
     * @peerId 房间id
     */
    fun getRoomUserInfo(peerId: String, uid: Int, auid: String): Observable<UinfoModel> {
        // The three ids are forwarded in the same order, peerId, uid, auid, so swapping the two
        // string ids at a call site would not be caught by the compiler.
        return SimpleDataSource<UinfoModel> {
            apiService.getRoomUserInfo(peerId,uid,auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取房间榜单信息
     *
     * @param uid        主播id      （粉丝团）
     * @param type       榜单类型:(日榜、周榜、总榜)day=日榜|week=周榜|month=月榜
     * @param cpi        第几页
     * @param room_type  房间状态:photo=照片墙房间/normal=日常房间/vnormal=唱聊房间/vfubi=畅聊房间/linkmic=连麦房间
     */
    fun getFansRankList(
            uid: String, type: String, cpi: Int, room_type: String,
            mid: String
    ): Observable<CommonListResult<GuardianModel>> {
        // Uses listOnlyFilterHttpCode and keeps the CommonListResult wrapper as the emitted type,
        // unlike getManager, which emits a bare List. For example, type "week" with cpi 2 requests
        // the second page of the weekly list.
        return SimpleDataSource<CommonListResult<GuardianModel>> {
            apiService.getFansRankList(uid, type, cpi, room_type, mid).listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取等级
     */
    fun getUserLevel(uid: String): Observable<UserLevelModel> {
        return SimpleDataSource<UserLevelModel> {
            apiService.getUserLevel(uid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取群控音频上麦管理员列表
     *
     * @param uid 用户id
     */
    fun getManager(uid: String): Observable<List<ManagerModel>> {
        // listFilterHttpCode is applied, so subscribers get a List of ManagerModel directly
        // instead of a wrapper object.
        return SimpleDataSource<List<ManagerModel>> {
            apiService.getManager(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取群管理员列表
     */
    fun getGroupadminList(
        uid: String,
        adminUid: String,
        cpi: Int,
        managerType: String = "get"
    ): Observable<List<ManagerModel>> {
        // managerType defaults to "get", so a call such as getGroupadminList(uid, adminUid, 1)
        // sends "get" without the caller naming it.
        return SimpleDataSource<List<ManagerModel>> {
            apiService.getGroupadminList(uid, adminUid, cpi, managerType).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 根据关键字获取群管理员列表
     */
    fun searchGroupadminList(
        uid: String,
        adminUid: String,
        cpi: Int,
        managerType: String = "search"
    ): Observable<List<ManagerModel>> {
        // Takes the same parameters as getGroupadminList; only the service method called and the
        // default managerType, "search", differ.
        return SimpleDataSource<List<ManagerModel>> {
            apiService.searchGroupadminList(uid, adminUid, cpi, managerType).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 删除某个成员管理员权限
     */
    fun delGroupadmin(
        uid: String,
        adminUid: String,
        cpi: Int,
        managerType: String = "del"
    ): Observable<Any> {
        // Emits Any, so the caller learns only whether the request got through the filter. A call
        // such as delGroupadmin("1", "2", 1) sends managerType "del".
        return SimpleDataSource<Any> {
            apiService.delGroupadmin(uid, adminUid, cpi, managerType).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 设置某个成员为群管理员
     */
    fun addGroupadmin(
        uid: String,
        adminUid: String,
        cpi: Int,
        managerType: String = "add"
    ): Observable<ManagerModel> {
        // Unlike the list queries, adding an admin yields one ManagerModel through filterHttpCode;
        // the default managerType here is "add".
        return SimpleDataSource<ManagerModel> {
            apiService.addGroupadmin(uid, adminUid, cpi, managerType).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 管理员管理群内成员
     */
    fun getManagerGroupList(
        uid: String,
        adminUid: String,
        cpi: Int,
        commandType: String,
        dellUid: String,
        managerType: String = "get"
    ): Observable<List<ManagerModel>> {
        // All six arguments are forwarded in declaration order; commandType and dellUid have no
        // defaults, so even a plain listing call must supply them.
        return SimpleDataSource<List<ManagerModel>> {
            apiService.getManagerGroupList(
                uid,
                adminUid,
                cpi,
                commandType,
                dellUid,
                managerType
            ).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 删除群内成员
     */
    fun delManagerGroupList(
        uid: String,
        adminUid: String,
        cpi: Int,
        commandType: String,
        dellUid: String,
        managerType: String = "del"
    ): Observable<ManagerModel> {
        // Same parameters as getManagerGroupList, but it defaults managerType to "del" and emits a
        // single ManagerModel instead of a list.
        return SimpleDataSource<ManagerModel> {
            apiService.delManagerGroupList(
                uid,
                adminUid,
                cpi,
                commandType,
                dellUid,
                managerType
            ).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 管理员根据关键字管理群内成员
     */
    fun searchManagerGroupList(
        uid: String,
        adminUid: String,
        cpi: Int,
        commandType: String,
        dellUid: String,
        managerType: String = "search"
    ): Observable<List<ManagerModel>> {
        // Search variant of the member listing, with managerType defaulting to "search" and the
        // list filter applied.
        return SimpleDataSource<List<ManagerModel>> {
            apiService.searchManagerGroupList(
                uid,
                adminUid,
                cpi,
                commandType,
                dellUid,
                managerType
            ).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取拥有等级和勋章
     */
    fun getAchievement(uid: String): Observable<AchievementModel> {
        // The uid goes out as a String, and the response is filtered into a single
        // AchievementModel.
        return SimpleDataSource<AchievementModel> {
            apiService.getAchievement(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 背包，粉丝开关
     *
     * @param show       开关类型:0=关闭|1=开启
     */
    fun achievementSwitchFans(uid: String, show: Int): Observable<Any> {
        // show is forwarded as the raw Int; nothing in this method limits it to the documented 0
        // or 1.
        return SimpleDataSource<Any> {
            apiService.achievementSwitchFans(uid, show).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 佩戴特效
     */
    fun wearEffect(uid: String, effect: Int): Observable<Any> {
        // Same shape as wearVipEffect; the two differ only in which service endpoint receives uid
        // and effect.
        return SimpleDataSource<Any> {
            apiService.wearEffect(uid, effect).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 佩戴vip特效
     */
    fun wearVipEffect(uid: String, effect: Int): Observable<Any> {
        // The effect value is passed through unchanged, and the emitted Any carries no effect
        // details back.
        return SimpleDataSource<Any> {
            apiService.wearVipEffect(uid, effect).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 我的零钱
     */
    fun getMyWallet(uid: String): Observable<MyWalletModel> {
        // Yields a single MyWalletModel for the given uid after filtering.
        return SimpleDataSource<MyWalletModel> {
            apiService.getMyWallet(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 佩戴勋章
     */
    fun getWearMedals(uid: String, medals: String): Observable<Any> {
        // medals is one String, so how several medals are packed into it is decided entirely by
        // the caller.
        return SimpleDataSource<Any> {
            apiService.getWearMedals(uid, medals).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 关注/取消关注用户
     *
     * @param uid       用户uid
     * @param type      标识符
     * @param followuid 被关注用户uid
     * @param rename    用户备注
     */
    fun followUser(uid: Int, type: String, followuid: String, rename: String): Observable<FollowResponse> {
        // The lambda returns the service Observable directly, without any of the imported filter
        // extensions, so FollowResponse comes from the service call as typed. The same method
        // handles follow and unfollow, selected by type.
        return SimpleDataSource<FollowResponse> {
            apiService.followUser(uid, type, followuid, rename)
        }.startFetchData()
    }


    /**
     * 获取用户主页信息接口
     *
     * @param uid            用户ID
     * @param muid           主播用户id
     */
    fun userHomePage(uid: Int, muid: Int): Observable<UserHomePageModel> {
        // uid and muid are both Int and forwarded in that order.
        return SimpleDataSource<UserHomePageModel> {
            apiService.userHomePage(uid, muid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 进入直播间
     *
     * @param uid            用户ID
     */
    fun enterlive(uid: Int): Observable<LiveModel> {
        // Emits a LiveModel, the same type fineQualityAnchor produces.
        return SimpleDataSource<LiveModel> {
            apiService.enterlive(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取编辑资料数据
     *
     * @param uid            用户ID
     */
    fun getMultInfo(uid: Int): Observable<EditInfoBean> {
        // Returns an EditInfoBean, the data shown for editing a profile, filtered from the service
        // response.
        return SimpleDataSource<EditInfoBean> {
            apiService.getMultInfo(uid).filterHttpCode()
        }.startFetchData()
    }







    /**
     * 获取家族长经纪人主播列表
     *
     * @param uid           用户ID
     */
    fun familyAnchorList(uid: Int): Observable<List<FamilyBean>> {


        // Uses the list filter, so subscribers receive a List of FamilyBean rather than a wrapper.
        return SimpleDataSource<List<FamilyBean>> {
            apiService.familyAnchorList(uid).listFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 用户绑定微信
     *
     * @param uid           用户ID
     * @param token         微信返回的access_token
     * @param openid        微信返回的openid
     */
    fun uidBindWeiXin(uid: Int, token: String, openid: String): Observable<Any> {

        // token and openid are passed exactly as obtained from the WeChat login flow; this method
        // does no checking of them.
        return SimpleDataSource<Any> {
            apiService.uidBindWeiXin(uid, token, openid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 修改密码
     *
     * @param uid
     * @param oldpassword 旧验证密码
     * @param newpassword 新密码
     */
    fun modifyPwd(uid: String, oldpassword: String, newpassword: String): Observable<Any> {

        // Both passwords are sent as given, with no local comparison or validation before the
        // request.
        return SimpleDataSource<Any> {
            apiService.modifyPwd(uid, oldpassword, newpassword).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 找回密码
     *
     * @param  cellphone
     * @param  password
     * @param  code
     * @param  cid
     */
    fun lostPasswd(cellphone: String, password: String, code: String, cid: String): Observable<Any> {

        // Unlike modifyPwd, no uid is needed: the account is located by cellphone together with
        // the SMS code.
        return SimpleDataSource<Any> {
            apiService.lostPasswd(cellphone, password, code, cid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 修改绑定手机号步骤一
     *
     * @param  cellphone
     * @param  type
     */
    fun sendSms(cellphone: String, type: String): Observable<SmsResult> {

        // The SmsResult emitted here is the step-one result of the phone change. The later steps,
        // changePhoneCheck and changePhoneBind, take an smsid, which callers must carry forward.
        return SimpleDataSource<SmsResult> {
            apiService.sendSms(cellphone, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 修改绑定手机号步骤2
     *
     * @param  uid
     * @param  code
     * @param  cellphone
     * @param  smsid
     * @param  type
     */
    fun changePhoneCheck(uid: String, code: String, cellphone: String, smsid: String, type: String): Observable<Any> {

        // Step two of the phone change. It takes the same five arguments as changePhoneBind, so
        // callers run the check first and then reuse the values for binding.
        return SimpleDataSource<Any> {
            apiService.changePhoneCheck(uid, code, cellphone, smsid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 修改绑定手机号步骤3
     *
     * @param  uid
     * @param  code
     * @param  cellphone
     * @param  smsid
     * @param  type
     */
    fun changePhoneBind(uid: String, code: String, cellphone: String, smsid: String, type: String): Observable<Any> {

        // Final binding step; arguments are forwarded in the order uid, code, cellphone, smsid,
        // type.
        return SimpleDataSource<Any> {
            apiService.changePhoneBind(uid, code, cellphone, smsid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 确认充值短信
     *
     * @param  uid
     * @param  code
     * @param  smsid
     * @param  type
     */
    fun confirmRechargeSms(uid: String, code: String, smsid: String, type: Int): Observable<Any> {

        // type is an Int here, while the phone-change steps take type as a String.
        return SimpleDataSource<Any> {
            apiService.confirmRechargeSms(uid, code, smsid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 绑定手机号
     *
     * @param  uid
     * @param  cellphone
     * @param  code
     * @param  smsid
     * @param  type
     */
    fun bindMobilePhone(uid: Int, cellphone: String, code: String, smsid: String, type: Int): Observable<Any> {

        // Parameter order differs from changePhoneBind: cellphone comes before code, and uid is an
        // Int.
        return SimpleDataSource<Any> {
            apiService.bindMobilePhone(uid, cellphone, code, smsid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 解绑手机号
     *
     * @param  uid
     * @param  cellphone
     * @param  code
     * @param  smsid
     */
    fun cancelBindPhone(uid: Int, cellphone: String, code: String, smsid: String): Observable<Any> {

        // Takes no type argument, unlike bindMobilePhone; the other four values are forwarded in
        // order.
        return SimpleDataSource<Any> {
            apiService.cancelBindPhone(uid, cellphone, code, smsid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 意见反馈
     */
    fun postFeedBack(uid: Int, contact: String, content: String): Observable<Any> {
        // contact and content are sent unmodified; nothing in this method checks them for
        // emptiness.
        return SimpleDataSource<Any> {
            apiService.postFeedBack(uid, contact, content).filterHttpCode()
        }.startFetchData()
    }



    /**
     * 活动中心签到记录
     *
     * @param  uid
     */
    fun signinLog(uid: Int): Observable<SignList> {

        // Yields the sign-in history as a SignList; signin performs the action itself.
        return SimpleDataSource<SignList> {
            apiService.signinLog(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 签到
     */
    fun signin(uid: Int): Observable<Any> {
        // Emits Any, so callers that need the updated record can call signinLog afterwards.
        return SimpleDataSource<Any> {
            apiService.signin(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取精品主播
     */
    fun fineQualityAnchor(uid: Int): Observable<LiveModel> {

        // Returns a single LiveModel rather than a list, the same type as enterlive.
        return SimpleDataSource<LiveModel> {
            apiService.fineQualityAnchor(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 实名认证
     */
    fun identityAuth(uid: Int,name: String,cardId: String,
                     cellphone: String,authtype: Int = 1): Observable<Any> {
        // authtype defaults to 1, so callers omit it unless they need another type of
        // authentication.
        return SimpleDataSource<Any> {
            apiService.identityAuth(uid, name, cardId,cellphone,authtype).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 屏蔽和取消屏蔽用户
     */
    fun optionBlackList(uid: Int,buid: Int,command:String
    ): Observable<Any> {
        // One endpoint covers both blocking and unblocking; the String command picks which action
        // takes place.
        return SimpleDataSource<Any> {
            apiService.optionBlackList(uid, buid, command).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 举报用户
     */
    fun reportUser(uid: Int,ruid: Int,reason: String,is_anchor:String=
            "true"): Observable<Any> {
        // is_anchor is a String that defaults to "true", not a Boolean, and is forwarded as text.
        return SimpleDataSource<Any> {
            apiService.reportUser(uid, ruid, reason,is_anchor).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 加入家族
     */
    fun joinfamily(uid: Int,code: String): Observable<JoinFamilyModel> {
        // code is sent with the uid, and the outcome arrives as a JoinFamilyModel.
        return SimpleDataSource<JoinFamilyModel> {
            apiService.joinfamily(uid, code).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取黑名单列表
     */
    fun getBlacklist(uid: Int,inx: Int,seq: Long): Observable<BlackListModel> {
        // seq is a Long while inx is an Int; both are forwarded unchanged for paging the
        // blacklist.
        return SimpleDataSource<BlackListModel> {
            apiService.getBlacklist(uid, inx, seq).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取VIP荣耀
     */
    fun getVipHonor(uid: Int): Observable<ViphonorModel> {
        // Yields a ViphonorModel for the given uid.
        return SimpleDataSource<ViphonorModel> {
            apiService.getVipHonor(uid).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 更改用户资料
     *
     * @param uid
     * @param nickname
     * @param age
     * @param sign
     * @param sex
     * @param constellation
     * @param nickname_confirm
     */
    fun updateUserInfo(uid: Int, nickname:String, age:String, sign:String,
                       sex:String, constellation:String, nickname_confirm: Int
    ): Observable<Any> {
        // All seven fields are sent together, so a partial update still needs the unchanged
        // values. nickname_confirm is an Int flag.
        return SimpleDataSource<Any> {
            apiService.updateUserInfo(uid, nickname,age, sign,sex,
                    constellation,nickname_confirm).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 页面感知统计接口
     *
     * @param uid
     * @param type
     * @param posi
     */
    fun liveListStatistics(uid: Int, type:String, posi:String): Observable<Any> {

        // Argument order is uid, type, posi. speechStatistics takes posi before type, so the two
        // calls are not interchangeable at a call site.
        return SimpleDataSource<Any> {
            apiService.liveListStatistics(uid, type, posi).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 首页点击统计
     */
    fun speechStatistics(uid: String, posi: String, type: String): Observable<Any> {
        // uid is a String here, while liveListStatistics takes an Int uid.
        return SimpleDataSource<Any> {
            apiService.speechStatistics(uid, posi, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 运营文案点击统计
     *
     * @param textid
     */
    fun homeTextClick(textid: String): Observable<Any> {

        // Only the text id is sent; no uid accompanies this click record.
        return SimpleDataSource<Any> {
            apiService.homeTextClick(textid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 时时同步所有的点击事件，关闭应用时作为最后的一次数据同步
     */
    fun getTSData(): Observable<HttpTsBean> {
        // Takes no arguments and emits an HttpTsBean after filtering.
        return SimpleDataSource<HttpTsBean> {
            apiService.getTSData().filterHttpCode()
        }.startFetchData()
    }

    /**
     * 开启青少年模式
     *
     * @param uid
     * @param passwd 设置密码
     */
    fun startAdolescent(uid: Int, passwd:Int): Observable<Any> {
        // passwd is an Int, matching closeAdolescent and resetAdolescent, so all three exchange
        // the youth-mode password as a number.
        return SimpleDataSource<Any> {
            apiService.startAdolescent(uid, passwd).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 关闭青少年模式
     */
    fun closeAdolescent(uid: Int,passwd: Int): Observable<Any> {
        // Closing takes the same uid and Int password pair that startAdolescent sends.
        return SimpleDataSource<Any> {
            apiService.closeAdolescent(uid,passwd).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 短信验证码重置青少年模式密码
     */
    fun resetAdolescent(uid: Int, cellphone: String, code: String, smsid: String, passwd: Int): Observable<Any> {
        // Reset relies on the SMS code and smsid instead of the old password, then sends the new
        // Int passwd.
        return SimpleDataSource<Any> {
            apiService.resetAdolescent(uid, cellphone, code, smsid, passwd).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 获取用户相册
     *
     * @param uid       用户ID
     * @param type      视频:1;音频:4;相册：3  若不传type类型，则直接只返回type为4的数据
     */
    fun listUserPhotoVideo(uid: Int,  targetUid: Int,type: String,cpi: Int): Observable<List<PhotoOrVideoBeen>> {
        // targetUid names whose media is listed, while uid is the requester; cpi pages the
        // results, and the list filter yields a plain List.
        return SimpleDataSource<List<PhotoOrVideoBeen>> {
            apiService.listUserPhotoVideo(uid, targetUid, type, cpi).listFilterHttpCode()
        }.startFetchData()
    }
    /**
     * 删除图片
     */
    fun delUserVideoPhoto(uid: Int, pass_list:String, on_list:String, type:String): Observable<Any> {
        // pass_list and on_list are single Strings, so callers encode the ids to delete into them
        // before calling.
        return SimpleDataSource<Any> {
            apiService.delUserVideoPhoto(uid,pass_list,on_list,type).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 进入视频播放页
     */
    fun enterVideo(uid: String, targetUid: String, id: String): Observable<EnterVideo> {
        // All three ids are Strings and are forwarded in the order uid, targetUid, id.
        return SimpleDataSource<EnterVideo> {
            apiService.enterVideo(uid, targetUid, id).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 视频点赞
     */
    fun likeVideo(uid: String, type: Int, id: String): Observable<MomontLike> {
        // The Int type is passed through as given, and the result arrives as a MomontLike.
        return SimpleDataSource<MomontLike> {
            apiService.likeVideo(uid, type, id).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 视频下分享
     */
    fun shareVideo(uid: String, id: String): Observable<VideoShare> {
        // Emits a VideoShare carrying the share response for the video id.
        return SimpleDataSource<VideoShare> {
            apiService.shareVideo(uid, id).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 视频举报用户
     */
    fun reportVideo(uid: Int,ruid: String,reason: String,type:String,video_id:
    String,is_anchor:String=
            "true"): Observable<Any> {
        // Mirrors reportUser, adding type and video_id, with ruid as a String and is_anchor
        // defaulting to "true".
        return SimpleDataSource<Any> {
            apiService.reportVideo(uid, ruid, reason,type,video_id,is_anchor).filterHttpCode()
        }.startFetchData()
    }
    /**
     * 获取动态话题列表
     *
     * @param uid            用户ID
     */
    fun topicList(uid: String): Observable<List<TopicBean>> {
        // The list filter turns the response into a plain List of TopicBean.
        return SimpleDataSource<List<TopicBean>> { apiService.topicList(uid).listFilterHttpCode() }
                .startFetchData()

    }

    /**
     * 发布动态
     *
     * @param uid             用户uid
     * @param content         文字内容
     * @param topic_id        话题id
     * @param topic_name      话题名字
     * @param   address       所在城市
     * @param   mine_type     是否私密
     */
    fun pubMoment(uid: String, content: String, topic_id: String, topic_name: String, address:String, mine_type:Int): Observable<Any> {
        // mine_type is an Int flag. Topic id and name are both sent, so callers keep the two in
        // step.
        return SimpleDataSource<Any> {
            apiService.pubMoment(uid, content, topic_id, topic_name,address,mine_type).filterHttpCode()
        }
                .startFetchData()

    }
    /**
     * 获取地址码
     *
     * @param uid            用户ID
     */
    fun getAddress(uid: String): Observable<AddressBean> {
        // Yields an AddressBean for the uid.
        return SimpleDataSource<AddressBean> { apiService.getAddress(uid).filterHttpCode() }
                .startFetchData()

    }
    /**
     * 获取推荐城市列表
     *
     * @param uid            用户ID
     */
    fun getRmCity(uid: String): Observable<SelectCityBean> {
        // Yields a SelectCityBean holding the recommended cities.
        return SimpleDataSource<SelectCityBean> { apiService.getRmCity(uid).filterHttpCode() }
                .startFetchData()

    }

    /**
     * 设置省份城市和默认城市
     *
     * @param uid            用户ID
     */
    fun setAddress(uid: String, province: String, city: String, is_default: Int): Observable<CommonParseModel<Any>> {
        // Uses onlyFilterHttpCode and keeps the CommonParseModel wrapper as the emitted type, so
        // callers unwrap the payload themselves. is_default is an Int flag.
        return SimpleDataSource<CommonParseModel<Any>> {
            apiService.setAddress(uid, province, city, is_default).onlyFilterHttpCode()
        }.startFetchData()

    }

    /**
     * desc   :获取分享猫的信息接口
     */
    fun getShareMaoInformation(): Observable<ShareMaoBean> {
        // Takes no arguments and filters the response into a single ShareMaoBean.
        return SimpleDataSource<ShareMaoBean> { apiService.getShareMaoInformation().filterHttpCode() }
            .startFetchData()

    }
}
