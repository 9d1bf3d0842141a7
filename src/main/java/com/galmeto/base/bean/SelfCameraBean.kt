package com.galmeto.base.bean

/**
 * getAndroidSelfUid 的结果；调用方不读取其字段。
 */
class SelfCameraBean
