package com.galmeto.base.ext

import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.galmeto.base.constants.CODE_OK

import io.reactivex.Observable

//<editor-fold desc="ObservableExt">

@Suppress("unused")
fun <T> Observable<CommonParseModel<T>>.filterHttpCode(): Observable<T> {
  // Any code other than CODE_OK becomes a RenovaceException error carrying the server code and
  // message.
  return map {
    if (CODE_OK != it.code) {
      throw RenovaceException(it.code, it.message)
    } else {
      // RxJava map cannot emit null, so missing data is replaced by a bare Any.
      it.data ?: (Any() as T)
    }
  }
}

/**
 * 过滤 http 自定义的 code 码，error 情况抛出异常
 *
 * 涉及到需要 [CommonParseModel] 中字段的都使用这个方法。
 */
@Suppress("unused")
fun <T> Observable<CommonParseModel<T>>.onlyFilterHttpCode(): Observable<CommonParseModel<T>> {
  return map {
    if (CODE_OK != it.code) {
      throw RenovaceException(it.code, it.message)
    } else {
      it
    }
  }
}


/**
 * 过滤 http 自定义的 code 码，error 情况抛出异常
 *
 * 只用来处理需要 [CommonListResult] 中 data 字段的
 *      --- 存在 list 为 null 情况，替换成默认空集合。
 */
@Suppress("unused")
fun <T> Observable<CommonListResult<T>>.listFilterHttpCode(): Observable<List<T>> {
  return map {
    if (CODE_OK != it.code) {
      throw RenovaceException(it.code, it.message)
    } else {
      // A null list becomes an empty list, so subscribers always receive a list.
      it.data ?: ArrayList()
    }
  }
}

/**
 * 过滤 http 自定义的 code 码，error 情况抛出异常
 *
 * 涉及到需要 [CommonListResult] 中字段的都使用这个方法。
 */
@Suppress("unused")
fun <T> Observable<CommonListResult<T>>.listOnlyFilterHttpCode(): Observable<CommonListResult<T>> {
  return map {
    if (CODE_OK != it.code) {
      throw RenovaceException(it.code, it.message)
    } else {
      it
    }
  }
}
//</editor-fold>
