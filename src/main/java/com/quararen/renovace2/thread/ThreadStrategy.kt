package com.quararen.renovace2.thread

enum class ThreadStrategy {
    /** Results are delivered on the Android main thread. */
    MAIN
}
