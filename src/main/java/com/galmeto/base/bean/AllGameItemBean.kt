/*
 * Pairs an integer type with a canGet flag, both reassignable.
 */
package com.galmeto.base.bean

data class AllGameItemBean(
    var type: Int,
    var canGet: Boolean
)
