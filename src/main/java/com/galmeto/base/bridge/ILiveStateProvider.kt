package com.galmeto.base.bridge

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 直播间状态（ARouter 服务 /liveroom/LIVE_STATE，由直播模块提供）
 */
interface ILiveStateProvider : IProvider {
    /** 当前打开的直播间主播ID，没有时为 null */
    fun getCurrentLiverId(): String?
}
