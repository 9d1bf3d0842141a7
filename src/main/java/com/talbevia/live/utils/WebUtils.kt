/*
 * Opens web pages: the recharge page in a full-screen CommonWebActivity, or the first-charge page
 * in a WebDialogFragment shown on the given FragmentManager.
 */
package com.talbevia.live.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.talbevia.live.R
import com.galmeto.base.BuryPointHelper
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import web.CommonWebActivity
import web.WebDialogFragment

object WebUtils {
    fun gotoChargeMine(context: Context){
        var model =  WebTransportModel()
        BuryPointHelper.buryStatistic(53)
        model.url = WebUrlConfig.PAY_PAL+"?type=4"
        model.burType=99
        model.title=  context.getString(R.string.title_recharge)
        CommonWebActivity.start(context,model)
    }

    fun gotoFirstCharge(fragmentManager: FragmentManager ){
        var model = WebTransportModel()
        // The query carries the current user id from UserInfoManager along with a fixed cash
        // parameter.
        model.url = WebUrlConfig.PAY_SMALL_NEW.toString()+"?cid="+ UserInfoManager.getUserId()+"&cash=10"
        var fragment = WebDialogFragment()
        fragment.data = model
        fragment.show(fragmentManager)
    }
}
