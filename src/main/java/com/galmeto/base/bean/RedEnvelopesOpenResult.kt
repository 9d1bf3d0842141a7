package com.galmeto.base.bean

/**
 * 领取群红包的结果。
 */
class RedEnvelopesOpenResult
