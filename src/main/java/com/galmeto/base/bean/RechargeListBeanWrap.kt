package com.galmeto.base.bean

/**
 * 充值面板的一个按钮：type 0 为金币档位（rechargeListBean 为该档位），1 为贵族，2 为网页充值。
 */
class RechargeListBeanWrap(val type: Int, val rechargeListBean: RechargeListBean?)
