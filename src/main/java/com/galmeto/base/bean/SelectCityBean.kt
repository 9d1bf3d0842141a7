package com.galmeto.base.bean

/**
 * The recommended (hot) city names.
 */
class SelectCityBean {
    var hot: List<String> = arrayListOf()
}
