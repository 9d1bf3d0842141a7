package com.galmeto.base.bean

/**
 * 启动图（getBootImg 的结果）；调用方只把它转交给 LiveData，不读取其字段。
 */
class BootImg
