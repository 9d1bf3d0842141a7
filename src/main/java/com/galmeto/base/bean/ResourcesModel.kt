package com.galmeto.base.bean

/**
 * 资源配置（getResources 的结果）；调用方不读取其字段。
 */
class ResourcesModel
