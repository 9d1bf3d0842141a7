package com.quararen.switchenv

import com.quararen.ut.constans.Constants

/**
 * Which server environment the app talks to: the debug one in debug builds.
 */
class SwitchEnvHelper private constructor() {

    /** type: 1 the release servers, 2 the debug (test) servers. */
    enum class EnvType(val type: Int) {
        RELEASE(1),
        DEBUG(2)
    }

    val envType: EnvType
        get() = if (Constants.DEBUG) EnvType.DEBUG else EnvType.RELEASE

    companion object {
        private val instance = SwitchEnvHelper()

        @JvmStatic
        fun get(): SwitchEnvHelper = instance
    }
}
