package com.quararen.ut.helper

import java.util.concurrent.atomic.AtomicInteger

object RequestCodeCreator {

    // FragmentActivity only accepts request codes in the lower 16 bits.
    private val next = AtomicInteger(0x1000)

    /** A request code not handed out before in this process. */
    @JvmStatic
    fun generate(): Int = next.getAndIncrement() and 0xffff
}
