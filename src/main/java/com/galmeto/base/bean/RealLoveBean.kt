/*
 * Groups an AnchorList and a FansList into one immutable value.
 */
package com.galmeto.base.bean

data class RealLoveBean(
    val anchorList: AnchorList,
    val fansList: FansList
)
