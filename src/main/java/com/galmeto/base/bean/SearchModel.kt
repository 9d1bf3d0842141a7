package com.galmeto.base.bean

/**
 * 搜索结果与推荐主播的一项。
 */
class SearchModel
