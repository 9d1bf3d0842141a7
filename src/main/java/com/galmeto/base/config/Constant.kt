package com.galmeto.base.config

object Constant {
    /**
     * The table store's table that holds one config row a channel.
     */
    const val CONFIG_NAME = "app_config"
}
