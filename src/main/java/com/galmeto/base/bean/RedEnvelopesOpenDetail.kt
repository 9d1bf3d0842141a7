package com.galmeto.base.bean

/**
 * 群红包的领取详情。
 */
class RedEnvelopesOpenDetail
