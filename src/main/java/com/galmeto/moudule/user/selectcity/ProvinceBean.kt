/*
 * Holds a province's cities and passes its letter, name and view type up to AreaBean.
 */
package com.galmeto.moudule.user.selectcity

class ProvinceBean(val citys:List<CityBean>,
                   provinceLetter:String,
                   provinceName:String,
                   provinceItemViewType:Int):AreaBean(provinceLetter,provinceName,provinceItemViewType)
