package com.quararen.switchenv

import com.quararen.ut.constans.Constants

/**
 * Which server environment the app talks to: the debug one in debug builds.
 */
class SwitchEnvHelper private constructor() {

    enum class EnvType(val type: String) {
        RELEASE("release"),
        DEBUG("debug")
    }

    val envType: EnvType
        get() = if (Constants.DEBUG) EnvType.DEBUG else EnvType.RELEASE

    companion object {
        private val instance = SwitchEnvHelper()

        @JvmStatic
        fun get(): SwitchEnvHelper = instance
    }
}
