package com.galmeto.base.bean

/**
 * 红包的配置。
 */
class RedEnvelopesAssignConfig
