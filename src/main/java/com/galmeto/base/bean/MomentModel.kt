package com.galmeto.base.bean

/**
 * A moment in a moment list.
 */
class MomentModel {
    var content: String = ""
}
