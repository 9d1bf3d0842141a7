package com.galmeto.base.bean

/**
 * 活动栏目的一项（activeColumn 的列表元素）；调用方不读取其字段。
 */
class ActiveTabModel
