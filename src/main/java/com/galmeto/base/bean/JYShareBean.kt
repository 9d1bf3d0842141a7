package com.galmeto.base.bean

/**
 * 分享信息（jyShare 的结果）；调用方不读取其字段。
 */
class JYShareBean
