package com.galmeto.base.bean

/**
 * 排行榜列表的一项，调用方不读其字段
 */
class RankingListModel
