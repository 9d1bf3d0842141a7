package com.galmeto.base.bean

/**
 * 一条远程资源（newRemoteres 的列表元素）；调用方不读取其字段。
 */
class RemoteRes
