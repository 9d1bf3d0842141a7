package com.galmeto.base.bean

/**
 * 微信支付下单的结果（weixPay）；调用方不读取其字段。
 */
class WeiPayResultBean
