/*
 * Holds a city's list of areas and passes its letter, name and view type up to AreaBean.
 */
package com.galmeto.moudule.user.selectcity

class CityBean(
    val areas: List<String>,
    cityLetter: String,
    cityName: String,
    cityItemViewType: Int
):AreaBean(cityLetter, cityName, cityItemViewType)
