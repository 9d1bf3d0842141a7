package com.galmeto.base.bean

/**
 * 版本更新信息（getVersion 的结果）；调用方只把它转交给 LiveData，不读取其字段。
 */
class UpDataModel
