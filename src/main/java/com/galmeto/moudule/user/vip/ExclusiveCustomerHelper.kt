package com.galmeto.moudule.user.vip

import com.quararen.ut.SpUtil

/**
 * The VIP's own customer service: the official WeChat account the server names, kept for the
 * pages that offer it.
 */
class ExclusiveCustomerHelper {

    fun updateOfficialWeixin(weixin: String?) {
        if (!weixin.isNullOrEmpty()) {
            SpUtil.get(SP_NAME).saveData(KEY_OFFICIAL_WEIXIN, weixin)
        }
    }

    companion object {
        private const val SP_NAME = "exclusive_customer"
        private const val KEY_OFFICIAL_WEIXIN = "official_weixin"
    }
}
