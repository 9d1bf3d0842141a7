/*
 * Numeric fields default to 0 and strings to null when the row lacks them.
 */
package com.galmeto.base.bean

/**
 * The table store's config row for this channel.
 */
class ConfigSubBean {
    var config_type: String? = null
    var app_id: Int = 0
    var IMSDK_SECRECT: String? = null
    var baidu_key: String? = null
    var baidu_sec: String? = null
    var auditMode: Int = 0
    var audio_version: Int = 0
    var version: Int = 0
    var downUrl: String? = null
    /**
     * Read as a flag next to version, downUrl and version_content for update prompts.
     */
    var is_force_update: Int = 0
    var version_content: String? = null
}
