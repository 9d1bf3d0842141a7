package com.galmeto.base.bean

/**
 * 群红包的信息。
 */
class RedEnvelopesInfo
