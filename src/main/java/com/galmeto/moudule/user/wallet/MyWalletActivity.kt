/*
 * Screen showing the user's coin, shell and diamond balances, with taps routed to web pages.
 * setViewData wires click listeners and requests the wallet. onResume requests it again each time
 * the screen becomes visible. observeLiveData writes each model the view model publishes into
 * three text views. onClick compares the tapped view against views looked up by id to pick the web
 * page and the data passed to it.
 */
package com.galmeto.moudule.user.wallet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.MyWalletModel
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.moudule.user.R

import web.CommonWebActivity
import web.WebActivity

@Route(path = "/userCenter/myWallet")
class MyWalletActivity : BaseActivity<MyWalletViewModel>(), View.OnClickListener {
     override fun onResume() {
        super.onResume()
        // Re-requests on every resume, so balances update after coming back from the recharge or
        // exchange pages.
        viewModel!!.getMyWallet()
    }

    override fun requestLayoutId(): Int {
       return R.layout.activity_my_wallet
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的钱包")
        viewModel!!.getMyWallet()
        val clCoin = findViewById<View>(R.id.clCoin) as ConstraintLayout
        clCoin.setOnClickListener(this)
        val clPearl = findViewById<View>(R.id.clPearl) as ConstraintLayout
        clPearl.setOnClickListener(this)
        val clPointDetails = findViewById<View>(R.id.ivMyPointDetails) as ImageView
        clPointDetails.setOnClickListener(this)
        val clScore = findViewById<View>(R.id.clScore) as ConstraintLayout
        clScore.setOnClickListener(this)
    }

    override fun observeLiveData() {
        // Tied to this activity's lifecycle, so updates arrive only while it is started.
        viewModel!!.walletLiveData.observe(this,
            Observer { myWalletModel: MyWalletModel? ->
            if (myWalletModel != null) {
                val tvGoldCoinNum = findViewById<View>(R.id.tvGoldCoinNum) as TextView
                tvGoldCoinNum.text = myWalletModel.coin_remain
                val tvZhenzhuNum = findViewById<View>(R.id.tvZhenzhuNum) as TextView
                tvZhenzhuNum.text = myWalletModel.shell_remain
                val tvPointsNum = findViewById<View>(R.id.tvPointsNum) as TextView
                tvPointsNum.text = myWalletModel.diamond_remain
            }
        })
    }

    override fun onClick(v: View) {
        // Shared by the coin and point-details branches; the score and pearl branches build their
        // own models.
        val webTransportModel = WebTransportModel()
        // Uses reference identity against the views found by id; a view matching no branch does
        // nothing.
        if (v === findViewById<View>(R.id.clCoin)) {
            BuryPointHelper.buryStatistic(53)
            // Only the recharge page opens through CommonWebActivity and carries a query string;
            // the others use WebActivity.
            webTransportModel.url = WebUrlConfig.PAY_PAL + "?type=4"
            webTransportModel.burType = 99
            webTransportModel.title = getString(R.string.title_recharge)
            CommonWebActivity.start(this, webTransportModel)
        } else if (v === findViewById<View>(R.id.clScore)) {
            val shopModel = WebTransportModel()
            shopModel.url = WebUrlConfig.WEB_MALL
            shopModel.title = "商城"
            WebActivity.start(this, shopModel)
        } else if (v === findViewById<View>(R.id.ivMyPointDetails)) {
            webTransportModel.url = WebUrlConfig.userdiamond
            webTransportModel.title = getString(R.string.str_my_integral)
            val tvPoints = findViewById<View>(R.id.tvPointsNum) as TextView
            // Sends the points text currently on screen, which is the layout's initial text until
            // a wallet model has arrived.
            webTransportModel.diamond = tvPoints.text.toString()
            WebActivity.start(this, webTransportModel)
        } else if (v === findViewById<View>(R.id.clPearl)) {
            val webTransport = WebTransportModel()
            webTransport.title = "兑换金币"
            webTransport.url = WebUrlConfig.CASH_OUT
            WebActivity.start(this@MyWalletActivity, webTransport)
        }
    }
}
