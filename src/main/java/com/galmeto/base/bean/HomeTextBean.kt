package com.galmeto.base.bean

/**
 * 首页文案列表的一项，调用方不读其字段
 */
class HomeTextBean
