package com.galmeto.base.bean

/**
 * 用户通用配置（commonUserConfig 的结果）；调用方不读取其字段。
 */
class ConfigBean
