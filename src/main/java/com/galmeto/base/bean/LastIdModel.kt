package com.galmeto.base.bean

/**
 * A page of a list that is read on from an id: last_id is where the next page starts.
 */
class LastIdModel<T> {
    var last_id: String = "0"
    var list: MutableList<T> = mutableListOf()
}
