package com.galmeto.base.bean

/**
 * 直播间外送礼弹窗选中的礼物。
 */
class OutGiftWrap
