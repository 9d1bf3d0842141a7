/*
 * Fetches and updates rows of a remote table service through HttpReposity, parses the JSON replies
 * with fastjson and publishes the results on LiveData fields that screens observe. Each request
 * method subscribes directly, and a status of 0 from the checkXiaobai helpers is the only success
 * path. Most methods publish null, -1 or false on failure so that observers can react.
 * getMeetData, getSenWord and getMessageHeadUser publish nothing on failure. getConfig shows a
 * toast instead. getSenWord is the exception to LiveData publishing and writes its result into the
 * shared Constant.senList.
 */
package com.galmeto.base

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.AdSourceBookBean
import com.galmeto.base.bean.AdUserBean
import com.galmeto.base.bean.ConfigSubBean
import com.galmeto.base.bean.SenBean
import com.galmeto.base.bean.SourceBookBean
import com.galmeto.base.bean.SuggestBean
import com.galmeto.base.config.Constant
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.base.utils.ChannelUtil

open class CommonViewModel(
    application: Application,
    data: Bundle?
) : AppBaseViewModel(application, data) {
    /**
     * Holds the list position passed to deleteMoment on success, or -1 on any failure.
     */
    val deleteMomentLiveData by lazy { MutableLiveData<Int>() }
    val detailMomentLiveData by lazy { MutableLiveData<SourceBookBean>() }

    val meetLiveData by lazy { MutableLiveData<List<AdUserBean>>() }

    val msgHeadLiveData by lazy { MutableLiveData<List<UserInfoSubBean>>() }

    val sourceLiveData by lazy { MutableLiveData<List<AdSourceBookBean>>() }

    val userInfoLiveData by lazy { MutableLiveData<UserInfoSubBean>() }
    val userInfoUpdateLiveData by lazy { MutableLiveData<UserInfoSubBean>() }
    val suggestLiveData by lazy { MutableLiveData<Boolean>() }
    val hostConfigLiveData by lazy { MutableLiveData<ConfigSubBean>() }

    /**
     * Loads the single book_source row whose id matches. The filter is built by concatenation, so
     * id 7 gives [["id", "=", "7"]].
     */
    fun getDeMoment(id: Int) {
        getRepo(HttpReposity::class.java)!!.getConfig(
            "YOUR_APP_KEY", "book_source", "and", "[[\"id\", \"=\", \"" + id + "\"]]"
        ).subscribe(
            { response ->
                val check = checkXiaobaiObject(response)
                // A status of 0 means check.second holds the row's JSON text to parse.
                if (check.first == 0) {
                    val sourceBean = JSON.parseObject(check.second, SourceBookBean::class.java)
                    detailMomentLiveData.value = sourceBean
                } else {
                    // Both a non-zero status and an error post null, so observers must handle null
                    // for either case.
                    detailMomentLiveData.value = null
                }
            }, { throwable ->
                detailMomentLiveData.value = null
                throwable.printStackTrace()
            }
        )
    }

    /**
     * Requests page `page` of 10 users filtered on avatar with "common_avatar". On any failure
     * nothing is posted and observers keep the previous list.
     */
    fun getMeetData(page: Int) {
        getRepo(HttpReposity::class.java)!!.getData(
            "YOUR_APP_KEY", "new_51manhua_userinfo", "and",
            "" + page, "10", "0", "[[\"avatar\", \"LIKE\", \"common_avatar\"]]", "[\"RAND\"]"
        ).subscribe(
            { s ->
                val check = checkXiaobaiList(s, AdUserBean::class.java)
                if (check.first == 0) {
                    meetLiveData.value = check.second
                }
            }, { it.printStackTrace() })
    }

    /**
     * Reads the app-type sen_word row, whose word field is itself a JSON array of strings. That
     * array becomes the global Constant.senList, so readers of that list see it only after this
     * call succeeds.
     */
    fun getSenWord() {
        getRepo(HttpReposity::class.java)!!.getConfig(
            "YOUR_APP_KEY", "sen_word", "and", "[[\"word_type\", \"=\", \"app\"]]"
        )
            .subscribe(
                { s ->
                    val check = checkXiaobaiObject(s)
                    if (check.first == 0) {
                        val senBean = JSON.parseObject(check.second, SenBean::class.java)
                        Constant.senList = JSON.parseArray(senBean.word, String::class.java)
                        LogUtil.d("Constant.senList-->" + Constant.senList!!.size)
                    }
                },
                { it.printStackTrace() })

    }

    /**
     * Selects the config row whose config_type equals the build channel. For example, channel
     * "abc" gives [["config_type", "=", "abc"]].
     */
    fun getConfig() {
        getRepo(HttpReposity::class.java)!!.getConfig(
            "YOUR_APP_KEY",
            Constant.CONFIG_NAME,
            "and",
            "[[\"config_type\", \"=\", \"" + ChannelUtil.getChannel(AppCache.getContext()) + "\"]]"
        ).subscribe(
            { response ->
                val check = checkXiaobaiObject(response)

                if (check.first == 0) {
                    val config = JSON.parseObject(check.second, ConfigSubBean::class.java)
                    hostConfigLiveData.value = config
                } else {
                    // A failed status shows the raw response in a toast rather than posting, so
                    // hostConfigLiveData never receives null.
                    ToastUtil.show(
                        AppCache.getContext(),
                        "数据异常\n" + response
                    )
                }
            },
            { it.printStackTrace() }
        )

    }

    /**
     * Loads up to 200 users on page 1, newest id first, excluding the current user. If no user is
     * stored, the `?.` yields null and the filter value becomes the text "null".
     */
    fun getMessageHeadUser() {
        getRepo(HttpReposity::class.java)!!.getData(
            "YOUR_APP_KEY",
            "new_51manhua_userinfo",
            "and",
            "1",
            "200",
            "0",
            condition("userId", "NE", "" + UserInfoManager.getSubUserInfo()?.userId),
            "[\"id DESC\"]"
        )
            .subscribe({ s ->
                val check = checkXiaobaiList(s, UserInfoSubBean::class.java)
                if (check.first == 0) {
                    msgHeadLiveData.setValue(check.second)
                }
            }, { it.printStackTrace() })
    }

    /**
     * Deletes the sub_moment row with this id. The position is echoed back on success so the
     * caller can remove that item from its list.
     */
    fun deleteMoment(id: Int, position: Int) {
        LogUtil.d("deleteMoment-->$id")
        getRepo(HttpReposity::class.java)!!.delete(
            "YOUR_APP_KEY",
            "sub_moment", id.toString()
        )
            .subscribe(
                { s ->
                    val status = checkXiaobai(s)
                    if (status == 0) {
                        deleteMomentLiveData.value = position
                    } else {
                        deleteMomentLiveData.value = -1
                    }
                }, { throwable ->
                    deleteMomentLiveData.value = -1
                    throwable.printStackTrace()
                }

            )
    }

    /**
     * Requests page `page` of 10 book_source rows with id > 0 in ascending id order. Null is
     * posted on failure, so it is distinct from a successful empty list.
     */
    fun getBookSourceList(page: Int) {
        getRepo(HttpReposity::class.java)!!.getData(
            "YOUR_APP_KEY", "book_source",
            "and", "" + page, "10", "0", "[[\"id\", \">\", \"0\"]]",
            "[\"id ASC\"]"
        )
            .subscribe(
                {
                    val check = checkXiaobaiList(it, AdSourceBookBean::class.java)
                    if (check.first == 0) {
                        sourceLiveData.value = check.second
                    } else {
                        sourceLiveData.value = null
                    }
                },
                {
                    sourceLiveData.value = null
                    it.printStackTrace()
                })
    }

    fun getUserInfo(account: String) {
        // Accounts containing "@" are looked up by mailbox, others by userId
        val conditionStr = if (account.contains("@")) {
            condition("mailbox", "=", account)
        } else {
            condition("userId", "=", account)
        }
        // Status 0 posts the parsed user. Status 3, every other non-zero status and any error all
        // post null alike.
        getRepo(HttpReposity::class.java)!!.getUserInfo(
            "YOUR_APP_KEY", "new_51manhua_userinfo", "and",
            conditionStr
        )
            .subscribe({ s ->
                val checkData = checkXiaobaiObject(s)
                if (checkData.first == 0) {
                    val mUserInfo = JSON.parseObject(checkData.second, UserInfoSubBean::class.java)
                    userInfoLiveData.value = mUserInfo
                } else if (checkData.first == 3) {
                    userInfoLiveData.value = null
                } else {
                    userInfoLiveData.value = null
                }

            }, {
                userInfoLiveData.value = null
                it.printStackTrace()
            })
    }

    /**
     * Sends the whole bean as JSON and targets the row by its userId.
     */
    fun updateUserInfo(userInfo: UserInfoSubBean) {
        getRepo(HttpReposity::class.java)!!.freeUpdate(
            "YOUR_APP_KEY", "new_51manhua_userinfo", "and",
            JSON.toJSONString(userInfo), condition("userId", "=", "" + userInfo.userId)
        ).subscribe({ s ->
            val status = checkXiaobai(s)
            if (status == 0) {
                // On success the same object is published and also stored through UserInfoManager,
                // so local state follows the server only when the update succeeds.
                userInfoUpdateLiveData.value = userInfo
                UserInfoManager.updateUserInfo(userInfo)
            } else {
                userInfoUpdateLiveData.value = null
            }

        }, { userInfoUpdateLiveData.value = null })
    }

    /**
     * Wraps one clause in the nested-array filter form used by the literal filters above. For
     * example, condition("userId", "=", "42") gives [["userId","=","42"]].
     */
    private fun condition(field: String, op: String, value: String): String =
        JSON.toJSONString(listOf(listOf(field, op, value)))

    /**
     * Inserts the suggestion as a new suggest_data row and reports success as true and any failure
     * or error as false.
     */
    fun submitSuggest(suggestBean: SuggestBean) {
        getRepo(HttpReposity::class.java)!!.addDataItem(
            "YOUR_APP_KEY",
            "suggest_data", JSON.toJSONString(suggestBean)
        ).subscribe({ s ->
            val status = checkXiaobai(s)
            if (status == 0) {
                suggestLiveData.value = true
            } else {
                suggestLiveData.value = false
            }
        }, {
            suggestLiveData.value = false
            it.printStackTrace()
        })
    }
}
