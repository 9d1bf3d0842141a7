/*
 * Shows the user's current location and switches between a province-picking fragment and a
 * city-picking fragment inside one container. Each switch opens a transaction that first hides any
 * fragment already created. It then adds the target fragment the first time and only shows it
 * after that, so each fragment instance is built once and reused. The province fragment's callback
 * opens the city fragment with the chosen province, and the city fragment's callback goes back to
 * provinces. A reset icon opens a confirm dialog that sends the GPS address, or a fixed fallback,
 * to the view model, whose address LiveData then updates the location label.
 */
package com.galmeto.moudule.user.selectcity

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.GpsTracker
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.fragment.SelectCityFragment
import com.galmeto.moudule.user.selectcity.fragment.SelectProvinceFragment

class SelectCityActivity : BaseActivity<SelectCityViewModel>() {

    private var selectCityFragment: SelectCityFragment? = null
    private var selectProvinceFragment: SelectProvinceFragment? = null

    //定位权限列表
    private val permissionListsToStartLive = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )


    //默认的位置信息
    private val defaultLocation = "火星"


    override fun requestLayoutId(): Int = R.layout.activity_city_select

    override fun observeLiveData() {
        // This fires after a setAddress request succeeds and replaces the label with the saved
        // city.
        viewModel.addressLiveData.observe(this, Observer { setTvLocation(it) })
    }

    //显示定位数据
    fun setTvLocation(city: String) {
        val view = findViewById<TextView>(R.id.tvLocation)
        view.text = city

    }


    override fun setViewData(savedInstanceState: Bundle?) {
        title = "地址更改"
        // Fills the location label from the stored user address, falling back to the GPS address.
        getPermission()
        // The province list is the first screen shown.
        selectFragment(PROVINCE)
        findViewById<ImageView>(R.id.ivResumeLocation).setOnClickListener {
            showResumeLocationDialog()
        }
    }

    /**
     * item and city matter only for CITY. A type matching neither constant commits nothing, so the
     * hides queued by goneFragments never take effect.
     */
    private fun selectFragment(type: String, item: ProvinceBean? = null, city: String = "") {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Hiding every existing fragment first leaves only the target visible once the transaction
        // commits.
        goneFragments(fragmentTransaction)
        when (type) {
            CITY -> goCityFragment(fragmentTransaction, item, city)
            PROVINCE -> goProvinceFragment(fragmentTransaction)
        }
    }


    private fun goProvinceFragment(
        fragmentTransaction: FragmentTransaction,
        item: ProvinceBean? = null,
        city: String = ""
    ) {

        if (selectProvinceFragment == null) {
            selectProvinceFragment = SelectProvinceFragment().apply {
                // The callback takes the picked province and city and sends them back through
                // selectFragment as a CITY switch.
                skipSelectCityFragment =
                    { item, city -> selectFragment(CITY, item, city) }
            }
            // The first open adds the fragment to flContent; later opens show the instance kept in
            // this field.
            fragmentTransaction.add(R.id.flContent, selectProvinceFragment!!).commit()
        } else {
            fragmentTransaction.show(selectProvinceFragment!!).commit()
        }
    }

    private fun goCityFragment(
        fragmentTransaction: FragmentTransaction,
        item: ProvinceBean?,
        city: String
    ) {

        if (selectCityFragment == null) {
            // item must be non-null here, or the !! throws; the province fragment's callback is
            // what supplies it.
            selectCityFragment = SelectCityFragment.newInstance(item!!, city).apply {
                backToProvinceFragment = {
                    selectFragment(PROVINCE)
                }
            }

            fragmentTransaction.add(R.id.flContent, selectCityFragment!!).commit()
        } else {
            // The existing fragment is reused, so the newly picked province and city are pushed
            // into it before it is shown.
            selectCityFragment?.updateData(item!!, city)
            fragmentTransaction.show(selectCityFragment!!).commit()
        }

    }

    private fun goneFragments(fragmentTransaction: FragmentTransaction) {
        // Only fragments created so far are hidden; null fields are skipped.
        selectCityFragment?.let { fragmentTransaction.hide(it) }
        selectProvinceFragment?.let { fragmentTransaction.hide(it) }
    }


    //恢复默认位置
    private fun showResumeLocationDialog() {
        CommonTipDialog.newInstance(
            title = "",
            resources.getString(R.string.city_resume_location),
            true,
            confirmContent = "确定"
        ).setDefaultListener(object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                // The same string goes in as both province and city, with isDefault set to 1. An
                // empty GPS address falls back to defaultLocation.
                if (!TextUtils.isEmpty(GpsTracker.address)) {
                    viewModel.setAddress(GpsTracker.address, GpsTracker.address, 1)
                } else {
                    viewModel.setAddress(defaultLocation, defaultLocation, 1)
                }
            }
        }).show(supportFM)
    }


    private fun getPermission() {
        val userInfo = UserInfoManager.getUserInfo()
        // When there is no user info, the label keeps its layout text.
        if (userInfo != null) {
            // An empty stored address falls back to GPS, which may itself be empty.
            val address= if (!TextUtils.isEmpty(userInfo.address)){
                userInfo.address
            }else {
                GpsTracker.address
            }
            findViewById<TextView>(R.id.tvLocation).text = address
        }
    }

    companion object {
        /**
         * These are the route keys matched by the when in selectFragment.
         */
        const val PROVINCE = "Province"
        const val CITY = "city"
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("onResume")

    }
}
