/*
 * Keeps per-account records as a JSON array in one stored string field, read and written through
 * SpUtil and fastjson, matching entries by the logged-in user id. The functions are inline with
 * reified types so fastjson can parse into the concrete bean class.
 */
package com.galmeto.base.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.InLocalAccountBean
import com.galmeto.base.helper.UserInfoManager

/**
 * 用于操作本地SP文件中，对象比对账号的记录
 * */
public class OperatorLocalAccountUtil {

    public inline fun <reified T: InLocalAccountBean> setLocalAccount(nameKey: String, fiedlKey: String, dataBean: T) {
        val readResBeanList: String? = SpUtil.get(nameKey).readString(fiedlKey)
        val responseList: MutableList<T>? = if ((readResBeanList != null)) JSONArray.parseArray(readResBeanList, T::class.java) else null
        // The record is stored under the logged-in user's account, whichever branch stores it.
        dataBean.account = UserInfoManager.getUserId().toString()
        if (responseList != null && responseList.size > 0) {
            val size: Int = responseList.size
            var isMatchLoginUser = false
            for (i in 0 until size) {
                // Only the first entry with the user's account is replaced. Example: with stored
                // accounts 5 and 7, user 7 replaces the second entry and user 9 appends a third.
                if (responseList[i].account == UserInfoManager.getUserId().toString()) {
                    responseList[i] = dataBean
                    isMatchLoginUser = true
                    break
                }
            }
            if (!isMatchLoginUser) {
                responseList.add(dataBean)
            }
            val arrStr: String = JSON.toJSONString(responseList)
            SpUtil.get(nameKey).saveData(fiedlKey, arrStr)
        } else {
            // A missing or empty stored list is replaced by a one-item list.
            val bonusList: ArrayList<T> = arrayListOf(dataBean)
            val arrStr: String = JSON.toJSONString(bonusList)
            SpUtil.get(nameKey).saveData(fiedlKey, arrStr)
        }
    }

    inline fun <reified T> getLocalAccountList(fileKey: String, fieldName: String) : MutableList<T>? {
        val s = SpUtil.get(fileKey).readString(fieldName)
        s?.let {
            return JSONArray.parseArray(it, T::class.java)
        }
        // Null only when nothing is stored; entries for every account are returned, not just the
        // current user's.
        return null
    }

    public inline fun <reified T: InLocalAccountBean> judgeLocalAccountList(
        fileKey: String, fieldName: String,
        operator: ((T) -> Unit) = {}
    ) : Boolean {
        // True as soon as an entry for the current user exists.
        var isExistGoldAD = false

        val readResBeanList: String? = SpUtil.get(fileKey).readString(fieldName)
        val responseList: MutableList<T>? = if ((readResBeanList != null)) JSONArray.parseArray(readResBeanList, T::class.java) else null
        if (responseList != null && responseList.size > 0) {
            for (item in responseList) {
                if (item.account == UserInfoManager.getUserId().toString()) {
                    isExistGoldAD = true
                    // The operator gets the first matching entry, and changes it makes are not
                    // written back to storage.
                    operator.invoke(item)
                    break
                }
            }
        }

        return isExistGoldAD
    }

}
