package com.galmeto.base.config

import com.quararen.logger.LogConfig
import com.quararen.ut.constans.Constants
import com.quararen.ut.constans.FileConstants

/**
 * The app's log: written to the log cache folder as well, in debug builds only.
 */
class SavaLogConfig : LogConfig {
    override val tag: String
        get() = "talbevia"

    override val enable: Boolean
        get() = Constants.DEBUG

    override val saveDir: String?
        get() = FileConstants.CACHE_LOG_DIR
}
