package com.im.libim

import com.galmeto.base.env.EnvironmentConfig

/**
 * IM SDK 的配置，IMManagerUser.sdkConfig 持有，V2MessageTool.initIm 初始化 SDK 时读取
 */
interface SdkConfig {
    /**
     * IM 应用 id
     */
    val appId: Int

    companion object {
        /**
         * 读取配置表下发的 IM 应用 id（启动页拿到配置后 UserInfoManager.updateConfig 写入），
         * 每次读取都取当前值
         */
        @JvmField
        val DEFAULT: SdkConfig = object : SdkConfig {
            override val appId: Int
                get() = EnvironmentConfig.IMSDK_APPID
        }
    }
}
