/*
 * A single shared object exposing buryStatistic, which takes a type code and has an empty body.
 */
package com.galmeto.base

object BuryPointHelper {
    fun buryStatistic(type: Int) {
    }
}
