/*
 * Shows a centered, cancelable first-charge offer dialog. On creation it asks FirstChangeVM for
 * the user's gift bag and observes the result, choosing the background image by the bag's cid.
 * Tapping the buy image opens a web dialog for that cid and closes this one.
 */
package com.galmeto.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galmeto.base.R
import com.galmeto.base.bean.UserGiftBagBean
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.comvm.FirstChangeVM
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager

import web.WebDialogFragment

class GoldChargeDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_gold_charge
    }

    private val firstChangeVM: FirstChangeVM by lazy {
        ViewModelProviders.of(this).get(FirstChangeVM::class.java)
    }

    /**
     * Stays null until the LiveData delivers a value, so buy taps before then do nothing; a null
     * delivery clears it again.
     */
    var userGiftBagBean: UserGiftBagBean? = null

    override fun init() {
        requireView().findViewById<ImageView>(R.id.ivBuy).setOnClickListener {
            userGiftBagBean?.apply {
                showPayDialog(this.cid)
            }
        }
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        firstChangeVM.getUserGiftBag()
        // Observed with the fragment as lifecycle owner. Calling getUserGiftBag before observing
        // works because LiveData hands its latest value to a newly active observer.
        firstChangeVM.userGiftBgLiveData.observe(this, Observer {
            this.userGiftBagBean = it
            it?.apply {
                // Only cid 1, 2 and 3 change the background; any other value leaves the layout's
                // image and tip as they are.
                when (this.cid) {
                    1 -> {
                        //三元首冲
                        Glide.with(this@GoldChargeDialog)
                            .load(R.drawable.bg_first_charge3)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(requireView().findViewById<ImageView>(R.id.ivFirstChargeBg))
                    }
                    2 -> {
                        //十元首冲
                        Glide.with(this@GoldChargeDialog)
                            .load(R.drawable.bg_first_charge10)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(requireView().findViewById<ImageView>(R.id.ivFirstChargeBg))
                    }
                    3 -> {
                        //50元首冲

                        Glide.with(this@GoldChargeDialog)
                            .load(R.drawable.bg_first_charge50)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(requireView().findViewById<ImageView>(R.id.ivFirstChargeBg))
                        // Only the third offer hides the tip text; the other two keep the layout's
                        // visibility.
                        requireView().findViewById<TextView>(R.id.tvFirstChargeTip).visibility = View.GONE
                    }
                }
            }


        })


    }


    private fun showPayDialog(id: Int) {
        val model = WebTransportModel()
        // The cid goes in as a query parameter, so cid 2 gives the GoldCharge address followed by
        // ?cid=2. The current user id is sent in the model alongside it.
        model.url = WebUrlConfig.GoldCharge+"?cid=$id"
        model.uid = UserInfoManager.getUserId().toString()
        val webDialogFragment = WebDialogFragment.newInstance()
        webDialogFragment.setData(model)
        webDialogFragment.show(parentFragmentManager)
        // Closes this dialog after showing the web dialog on the same parent manager, so the
        // payment page takes its place.
        dismiss()
    }


}
