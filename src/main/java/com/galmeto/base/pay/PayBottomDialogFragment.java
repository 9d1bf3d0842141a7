/*
 * Shows a full-height bottom dialog where the user picks a coin recharge tier and pays with Alipay
 * or WeChat. initData loads the tiers from ConfigReposity into PayFlowLayout and adds two extra
 * buttons: one opens the noble page and one opens web recharge. Picking a normal tier stores it in
 * currChargeBean. The pay button calls pay(), which asks the server for a recharge quota and then
 * calls alipay() or wxpay(), or first shows a code-check dialog, depending on the returned status.
 * payType (0 Alipay, 1 WeChat) is shared state set by the two method rows and read at the moment
 * an order is placed.
 */
package com.galmeto.base.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.ViewUtil;
import com.galmeto.base.R;
import com.galmeto.base.bean.RechargeBean;
import com.galmeto.base.bean.RechargeListBean;
import com.galmeto.base.bean.RechargeListBeanWrap;
import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.bean.event.MessageEvent;
import com.galmeto.base.bridge.IUserProvider;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.env.WebUrlConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.config.ConfigReposity;
import com.galmeto.base.service.recharge.RechargeService;
import com.example.basebean.bean.RechargeType;
import com.galmeto.base.service.room.RoomReposity;
import com.galmeto.base.widget.MailMarqueeTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import web.CommonWebActivity;
import web.WebDialogFragment;

/**
 * Implements View.OnClickListener itself, so every clickable view registered in init is routed
 * through the single onClick and told apart by reference.
 */
public class PayBottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    TextView tvService, tvGoldInfo, tv_balance, tvRule, tvAlipayState, tvWeChatState;
    ImageView ivClose, ivTitle, imgOherpay;
    TextView tvPay;
    PayFlowLayout flowlayout;
    ConstraintLayout conslayoutPayUi, conAliPay;
    /**
     * Set only through setData. liverId and type go unchanged into both order requests, and
     * liverId also goes into the noble route and the web recharge model. They stay null if setData
     * was never called.
     */
    String liverId, type;
    /**
     * Stays null until a type-0 tier is picked in the flow-layout callback. Because only type-0
     * wrappers are stored here, its getRechargeListBean() is always a server tier and never one of
     * the two synthetic buttons.
     */
    RechargeListBeanWrap currChargeBean;
    /**
     * Sent as a string in both order requests. It defaults to 0 unless setBuryType is called.
     */
    int buryType = 0;
    int order_num;
    View viewEffect;
    private IWXAPI api;
    /**
     * 0 means Alipay and 1 means WeChat. It starts at 0 to match tvAlipayState being selected in
     * init, and the two row handlers keep it in step with the selected state views.
     */
    int payType = 0;
    LinearLayout llWeChat;
    TextView tv_tourise_tip;
    MailMarqueeTextView tvDiscounts;
    TextView tvAli;
    View viewDiscounts;

    /**
     * Cancelable and height style are set in the constructor, before the base class builds and
     * shows the dialog.
     */
    public PayBottomDialogFragment() {
        applyCancelable(true);
        applyGravityStyle(GravityEnum.HeightFullScreen);
    }


    /**
     * Only stores the values, without checking them. They are read later, when a tier callback
     * routes or an order is submitted, so they should be set before the user can interact.
     */
    public void setData(String liverId, int order_num, String type) {
        this.liverId = liverId;
        this.order_num = order_num;
        this.type = type;
    }

    public void setBuryType(int buryType) {
        this.buryType = buryType;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.pay_dialog;
    }

    /**
     * The isRegistered guard avoids the exception EventBus throws on double registration if the
     * view is created again. The matching unregister is in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
        // Relies on getView() being non-null here, meaning the view already exists when the base
        // class calls init.
        View view = getView();
        tv_tourise_tip = view.findViewById(R.id.tv_tourise_tip);
        flowlayout = view.findViewById(R.id.flowlayout);
        tvService = view.findViewById(R.id.tvService);
        tvGoldInfo = view.findViewById(R.id.tvGoldInfo);
        ivClose = view.findViewById(R.id.ivClose);
        ivTitle = view.findViewById(R.id.ivTitle);
        viewEffect = view.findViewById(R.id.viewEffect);
        tv_balance = view.findViewById(R.id.tv_balance);
        tvRule = view.findViewById(R.id.tvRule);
        tvAlipayState = view.findViewById(R.id.tvAlipayState);
        tvWeChatState = view.findViewById(R.id.tvWeChatState);
        imgOherpay = view.findViewById(R.id.imgOherpay);
        conslayoutPayUi = view.findViewById(R.id.ll_pay);
        llWeChat = view.findViewById(R.id.llWeChat);
        conAliPay = view.findViewById(R.id.conAliPay);
        tvAli = view.findViewById(R.id.tvAli);
        tvDiscounts = view.findViewById(R.id.tvDiscounts);
        viewDiscounts = view.findViewById(R.id.view_discounts);
        tvPay = view.findViewById(R.id.tvPay);
        // Alipay starts marked as selected so the UI agrees with the default payType of 0.
        tvAlipayState.setSelected(true);
        // The title image is hidden once the login model says the user has recharged before.
        if (UserInfoManager.INSTANCE.getLoginModel().isIsrecharge()) {
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
        }
        api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp("");
        tvService.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvRule.setOnClickListener(this);
        tv_tourise_tip.setOnClickListener(this);
        imgOherpay.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        viewEffect.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        conAliPay.setOnClickListener(this);
        // Posted so that it runs after layout, when viewDiscounts has a real width. Read any
        // earlier, getWidth() would return 0 and the marquee would get a zero max width.
        viewDiscounts.post(() -> {
            tvDiscounts.setMaxWidth(viewDiscounts.getWidth());
        });
        initAlipayState();
        // Starts in the expanded state. resetChargeUi(true) inside initData shows the WeChat row
        // to match this selected state.
        imgOherpay.setSelected(true);
        imgOherpay.setBackgroundResource(R.drawable.live_rec_btn_other_a);
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            dismiss();
        } else if (v == tvService) {
            //客服入口点击不做处理
        } else if (v == tvRule) {
            WebTransportModel webTransportModel = new WebTransportModel();
            webTransportModel.url = WebUrlConfig.INSTANCE.getRcRules();
            webTransportModel.title = "充值说明";
            WebDialogFragment webDialogFragment = WebDialogFragment.newInstance();
            webDialogFragment.setData(webTransportModel);
            webDialogFragment.show(getChildFragmentManager());
        } else if (v == tv_tourise_tip) {
            //去绑定微信dialog
            IUserProvider provider = (IUserProvider) PRouter.requestServer("/userCenter/WxChatBindDialog");
            provider.newWxBindDialog().show(getChildFragmentManager());
        } else if (v == tvPay) {
            // The installed-app check runs only for Alipay; WeChat goes straight on. The
            // missing-tier check then applies to both methods, so nothing is requested until a
            // type-0 tier has been picked.
            if (payType == 0) {
                //支付宝
                if (!isAliPayInstalled(getContext())) {
                    ToastUtil.show(AppCache.getContext(), "当前手机未安装支付宝！");
                    return;
                }
            }
            if (currChargeBean == null) {
                ToastUtil.show(AppCache.getContext(), "网络异常");
                return;
            }
            pay();
        } else if (v == imgOherpay) {
            // Toggles between the expanded layout (WeChat row shown) and the collapsed one. The
            // view's selected flag records which of the two is current.
            if (v.isSelected()) {
                v.setSelected(false);
                v.setBackgroundResource(R.drawable.live_rec_btn_other_n);
                resetChargeUi(false);
            } else {
                v.setSelected(true);
                v.setBackgroundResource(R.drawable.live_rec_btn_other_a);
                resetChargeUi(true);
            }
        } else if (v == viewEffect) {
            dismiss();
        } else if (v == conAliPay) {
            //支付宝
            if (!tvAlipayState.isSelected()) {
                tvAlipayState.setSelected(true);
                tvWeChatState.setSelected(false);
                payType = 0;
            }
        } else if (v == llWeChat) {
            //微信
            if (!tvWeChatState.isSelected()) {
                payType = 1;
                tvWeChatState.setSelected(true);
                tvAlipayState.setSelected(false);
            }
        }
    }

    /**
     * true sets the container to 120dp with the WeChat row visible, and false sets 60dp with it
     * gone. The transition must begin before the params change so ChangeBounds records the old
     * bounds and animates to the new ones over 500 ms. The setLayoutParams call at the end is what
     * triggers the relayout.
     */
    private void resetChargeUi(boolean bln) {
        ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) conslayoutPayUi.getLayoutParams();
        if (bln) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 改变之前开始监听
                ChangeBounds changeBounds = new ChangeBounds();
                changeBounds.setDuration(500);
                TransitionManager.beginDelayedTransition(conslayoutPayUi, changeBounds);
            }
            constraintParams.height = ViewUtil.dip2px(120f);
            llWeChat.setVisibility(View.VISIBLE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 改变之前开始监听
                ChangeBounds changeBounds = new ChangeBounds();
                changeBounds.setDuration(500);
                TransitionManager.beginDelayedTransition(conslayoutPayUi, changeBounds);
            }
            constraintParams.height = ViewUtil.dip2px(60f);
            llWeChat.setVisibility(View.GONE);
        }
        conslayoutPayUi.setLayoutParams(constraintParams);
    }

    /**
     * The tier cid is parsed with Integer.valueOf before the request is built, so a non-numeric
     * cid throws at that point, not inside the subscriber. The server's prepay fields are copied
     * into a PayReq and handed to the WeChat app through api. This method does not receive the
     * payment result. Request errors are shown as a toast of the throwable message.
     */
    private void wxpay() {
        ReposityManager.get().getRepo(ConfigReposity.class)
                .wxpaytradeapi(
                        Integer.valueOf(currChargeBean.getRechargeListBean().getCid()),
                        UserInfoManager.INSTANCE.getUserInfo().getUid(),
                        liverId, "sdk", "sdk", type, String.valueOf(buryType))
                .subscribe(data -> {
                    //调起微信SDK，拉起微信支付
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    // This is the fixed package value the WeChat SDK expects for app payments. The
                    // response supplies every other signed field.
                    req.packageValue = "Sign=WXPay";
                    req.sign = data.getSign();
                    req.extData = "app data"; // optional
                    LogUtil.d("wxpaytradeapi_ 2--> " + data.toString());
                    api.sendReq(req);
                }, throwable -> ToastUtil.show(AppCache.getContext(), throwable.getMessage()));
    }

    /**
     * Same request shape as wxpay, but with "app" as the first channel argument and the
     * submitorder endpoint. The response's mdata is the signed order string passed to the Alipay
     * SDK.
     */
    private void alipay() {
        //根据订单号获取订单签字信息
        ReposityManager.get().getRepo(ConfigReposity.class)
                .submitorder(Integer.valueOf(currChargeBean.getRechargeListBean().getCid()),
                        UserInfoManager.INSTANCE.getUserInfo().getUid(), liverId, "app", "sdk", type, String.valueOf(buryType))
                .subscribe(data -> {
                    String orderInfo = data.getMdata();
                    LogUtil.d("alipay_orderInfo--> " + orderInfo);
                    // payV2 blocks until the Alipay flow ends and returns its result as a map. The
                    // true flag asks the SDK to show its loading UI.
                    Map<String, String> result = new PayTask(getActivity()).payV2(orderInfo, true);
                    Log.i("alipay_result 1--> ", result.toString());
                    // PayResult splits the SDK map into the synchronous result text and the
                    // resultStatus code, and both are only logged.
                    PayResult payResult = new PayResult(result);
                    String strRet = payResult.getResult(); // 同步返回结果
                    String resultCode = payResult.getResultStatus();
                    LogUtil.d("alipay_result 2--> " + strRet + " -- " + resultCode);
                    TextUtils.equals(resultCode, "9000");
                }, throwable -> ToastUtil.show(AppCache.getContext(), throwable.getMessage()));
    }

    /**
     * Resolves an implicit VIEW intent for the Alipay URI scheme. A non-null component means some
     * installed activity can handle it, which is taken as Alipay being present.
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * The balance is fetched again on every resume, so it updates when the user comes back from an
     * external payment app. Failures are only printed and leave the previous text.
     */
    @Override
    public void onResume() {
        super.onResume();
        ReposityManager.get().getRepo(RoomReposity.class).mycoinremain("" + UserInfoManager.INSTANCE.getUserId())
                .subscribe(data -> {
                    //充值界面显示余额
                    tv_balance.setText(data.getCoin_ramin());
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * The steps run in this order: update the tourist tip, request the tiers, expand the layout at
     * once without waiting for the tiers, then request the Alipay promotion. Both requests update
     * the views from their subscribers.
     */
    public void initData() {
        //先判断是否游客
        setTouristTipGone();
        ReposityManager.get().getRepo(ConfigReposity.class).getRechargeList(UserInfoManager.INSTANCE.getUserId(), 1)
                .subscribe((List<RechargeListBean> data) -> {
                    // The listener is installed before any button is added, so no selection can
                    // arrive without it.
                    flowlayout.setChangeListener(new PayFlowLayout.ChangeCallback() {
                        @Override
                        public void onChangeSelect(AmountButtonView groupView, int position) {
                            // Type 1 opens the noble page with the anchor id, a fixed type of 2
                            // and order_num, and this dialog stays open behind it.
                            if (groupView.getGoldBean().getType() == 1) {
                                // 打开我的贵族界面
                                Postcard rou = ARouter.getInstance().
                                        build("/userCenter/VipNobleActivity")
                                        .withString("aUid", liverId)
                                        .withInt("type", 2)
                                        .withInt("order_num", order_num);
                                PRouter.openUrl(PayBottomDialogFragment.this.getActivity(), rou);
                            } else if (groupView.getGoldBean().getType() == 2) {
                                //打开网页充值
                                WebTransportModel webTransportModel = new WebTransportModel();
                                webTransportModel.url = WebUrlConfig.INSTANCE.getPAY_PAL();
                                webTransportModel.title = getString(com.galmeto.base.R.string.title_str_recharge);
                                webTransportModel.auid = liverId;
                                webTransportModel.isRecharge = true;
                                webTransportModel.rechargeType = RechargeType.Gift;
                                RechargeService.Companion.recharge(webTransportModel.rechargeType.getType());
                                CommonWebActivity.start(PayBottomDialogFragment.this.getActivity(), webTransportModel);
                            } else if (groupView.getGoldBean().getType() == 0) {
                                // For example, a first tier with 60 coins and 6 rmb, picked by a
                                // user who has never recharged, shows "60金币、6经验" followed by the
                                // first-charge line. Any other position, or a user who has
                                // recharged, gets no extra line.
                                currChargeBean = groupView.getGoldBean();
                                //首充
                                String notice = "";
                                if (position == 0 && !UserInfoManager.INSTANCE.getLoginModel().isIsrecharge()) {
                                    notice = "\n新贵标识(7天)、抽奖机会(1次)";
                                }
                                tvGoldInfo.setText(currChargeBean.getRechargeListBean().getCoins() + "金币、" + currChargeBean.getRechargeListBean().getRmb() + "经验" + notice);
                            }
                        }
                    });
                    // Every server tier is wrapped as type 0. Only index 0, and only for a user
                    // who has never recharged, gets the first-charge flag, matching the notice in
                    // the callback. An empty list adds no tiers, so only the two extra buttons
                    // appear.
                    for (int i = 0; i < data.size(); i++) {
                        AmountButtonView vipFlowView;
                        if (i == 0) {
                            //首个档位，未充值过时标记首充
                            if (UserInfoManager.INSTANCE.getLoginModel().isIsrecharge()) {
                                vipFlowView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(0, data.get(i)));
                            } else {
                                vipFlowView = new AmountButtonView(getContext(), true, new RechargeListBeanWrap(0, data.get(i)));

                            }
                        } else {
                            vipFlowView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(0, data.get(i)));
                        }
                        flowlayout.addView(vipFlowView);
                    }
                    //表示贵族
                    AmountButtonView vipFlowView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(1, null));
                    flowlayout.addView(vipFlowView);

                    //表示网页充值
                    AmountButtonView customFlowView = new AmountButtonView(getContext(), false, new RechargeListBeanWrap(2, null));
                    flowlayout.addView(customFlowView);
                }, throwable -> {
                    throwable.printStackTrace();
                });
        // Runs synchronously, before the tier list returns, so the expanded layout is in place
        // while the tiers load.
        resetChargeUi(true);
        //支付宝活动
        ReposityManager.get().getRepo(ConfigReposity.class).getAlipayActivity()
                .subscribe(vo -> {
                    // A null result keeps the default layout from initAlipayState. An empty
                    // activity name restores that same centred label with the discount text
                    // hidden. Otherwise the label is pinned to the container's top with a 10dp
                    // margin and the promotion text is shown.
                    if (vo != null) {
                        if (TextUtils.isEmpty(vo.getActivity_name())) {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvAli.getLayoutParams();
                            params.topToTop = R.id.imgAli;
                            params.topMargin = ViewUtil.dip2px(0F);
                            params.bottomToBottom = R.id.imgAli;
                            tvAli.setLayoutParams(params);
                            tvDiscounts.setVisibility(View.GONE);
                        } else {
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvAli.getLayoutParams();
                            params.topToTop = R.id.conAliPay;
                            params.topMargin = ViewUtil.dip2px(10F);
                            // UNSET clears the bottom constraint set by initAlipayState.
                            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                            tvAli.setLayoutParams(params);
                            tvDiscounts.setText(vo.getActivity_name());
                            tvDiscounts.setVisibility(View.VISIBLE);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The default Alipay row: the label is centred vertically on the Alipay icon and the discount
     * marquee is hidden. init applies it before any promotion response arrives.
     */
    private void initAlipayState() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvAli.getLayoutParams();
        params.topToTop = R.id.imgAli;
        params.topMargin = ViewUtil.dip2px(0F);
        params.bottomToBottom = R.id.imgAli;
        tvAli.setLayoutParams(params);
        tvDiscounts.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Despite its name, this shows the bind-WeChat tip when is_tourist is 1 and hides it
     * otherwise. It runs from initData and again after a successful bind event.
     */
    private void setTouristTipGone() {
        if (UserInfoManager.INSTANCE.getUserInfo().getIs_tourist() == 1) {
            tv_tourise_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tourise_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so it can update the tip view directly. Only the bind-success
     * message is handled; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals("BIND_SUCCESS_REFRESH_WEB")) {
           setTouristTipGone();
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so events stop once the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The tier's rmb value is sent as a string to the quota check. Status 1 pays at once. Status 2
     * or 5 requires a code check first: the no-phone dialog with the masked phone is used when
     * cellphone is 1, otherwise the plain code dialog. Status 3 and 4 are monthly and daily
     * blocks, and anything else tells the user to contact support.
     */
    private void pay() {
        ReposityManager.get().getRepo(ConfigReposity.class)
                .rechargeQuota(UserInfoManager.INSTANCE.getUserInfo().getUid(), currChargeBean.getRechargeListBean().getRmb() + "")
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        if (payType == 0) {
                            alipay();
                        } else {
                            wxpay();
                        }
                    } else if (data.getStatus() == 2
                            || data.getStatus() == 5) {
                        //需要验证码校验后再支付
                        if (data.getCellphone() == 1) {
                            CheckCodeNoPhoneDialog dialog = CheckCodeNoPhoneDialog.Companion.newInstance(data.getStatus(), data.getYc_phone());
                            dialog.setCallback(new CheckCodeNoPhoneDialog.Callback() {
                                @Override
                                public void onSucc() {
                                    // payType is read when verification succeeds, not when pay was
                                    // tapped, so switching method while the dialog is open changes
                                    // which SDK is used.
                                    if (payType == 0) {
                                        alipay();
                                    } else {
                                        wxpay();
                                    }
                                }
                            });
                            dialog.show(getChildFragmentManager());
                        } else {
                            CheckCodeDialog dialog = CheckCodeDialog.Companion.newInstance(data.getStatus());
                            dialog.setCallback(new CheckCodeDialog.Callback() {
                                @Override
                                public void onSucc() {
                                    if (payType == 0) {
                                        alipay();
                                    } else {
                                        wxpay();
                                    }
                                }
                            });
                            dialog.show(getChildFragmentManager());
                        }
                    } else if (data.getStatus() == 3) {
                        ToastUtil.show(AppCache.getContext(), "当月不可充值！");
                    } else if (data.getStatus() == 4) {
                        ToastUtil.show(AppCache.getContext(), "当日不可充值！");
                    } else {
                        ToastUtil.show(AppCache.getContext(), "不可充值，请联系客服处理");
                    }
                }, throwable -> ToastUtil.show(AppCache.getContext(), throwable.getMessage()))
        ;

    }

    /**
     * Left empty: this dialog uses no ViewModel and reads everything straight from the
     * repositories.
     */
    @Override
    public void createViewModelAndObserveLiveData() {
    }
}
