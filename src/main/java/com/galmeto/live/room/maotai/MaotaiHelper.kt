package com.galmeto.live.room.maotai

/**
 * 本期茅台活动的状态：MT_TOTALNUM 为本期开奖所需的干杯礼物总数（直播间按 MaotaiBean.totalNum 更新，未更新前为 0）。
 */
object MaotaiHelper {
    var MT_TOTALNUM: Float = 0f
}
