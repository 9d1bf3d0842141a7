/*
 * Shows the cities of one province in a sectioned list, lets the user pick one and, after a dialog
 * chosen by membership status, asks the view model to save the province and picked city. The saved
 * address that comes back through addressLiveData is passed on to the hosting SelectCityActivity.
 * Arguments packed by newInstance are read in initData. initView builds the list and listeners and
 * ends by calling setViewData, and updateData can later swap in another province by running
 * setViewData again. The back icon only calls backToProvinceFragment, which does nothing until
 * something assigns it.
 */
package com.galmeto.moudule.user.selectcity.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.CityBean
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.SelectCityActivity
import com.galmeto.moudule.user.selectcity.SelectCityViewModel
import com.galmeto.moudule.user.selectcity.adapter.CityListAdapter
import com.galmeto.moudule.user.selectcity.adapter.decoration.DividerCityItemDecoration
import com.galmeto.moudule.user.selectcity.adapter.decoration.SectionCityItemDecoration

class SelectCityFragment : BaseFragment<SelectCityViewModel>() {
    companion object {
        /**
         * Packs the province as a Serializable and the preselected city name under the same keys
         * that initData reads, so the keys in both places must stay in step.
         */
        fun newInstance(item: ProvinceBean, city: String): SelectCityFragment {
            var fragment = SelectCityFragment()
            var bundle = Bundle()
            bundle.putSerializable("argument_provinceItem", item)
            bundle.putString("argument_city", city)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var provinceBean: ProvinceBean
    private var city: String = ""
    private lateinit var cityList: List<CityBean>
    private lateinit var mAdapter: CityListAdapter
    /**
     * Free-edit count cached once in initData and used only to fill the dialog messages, while the
     * click handler reads a fresh count to decide which dialog to show.
     */
    private var freeAddress: Int = 0

    override fun observeLiveData() {
        // The host activity is cast to SelectCityActivity, so hosting this fragment in any other
        // activity throws ClassCastException as soon as an address value arrives.
        viewModel.addressLiveData.observe(this, Observer<String> {
            (activity as SelectCityActivity).setTvLocation(it)
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_selectcity_city
    }

    override fun initData(argments: Bundle?) {
        // With no argument bundle the safe call yields null and the non-null cast throws, so
        // instances have to come from newInstance.
        provinceBean = argments?.getSerializable("argument_provinceItem") as ProvinceBean
        city = argments?.getString("argument_city").toString()
        cityList = provinceBean.citys
        // When there is no user info, freeAddress stays at 0.
        val userInfoResponseBean = UserInfoManager.getUserInfo()
        if (userInfoResponseBean != null) {
            freeAddress = userInfoResponseBean.freeAddressNumber
        }
    }

    override fun initView(rootView: View?) {
        mAdapter = CityListAdapter()
        // Picking a row puts its name into tvCity, shows it and enables the confirm button, which
        // is the same state setViewData produces for a non-empty city. Adapter items are cast to
        // AreaBean.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            var areaBean = adapter.getItem(position) as AreaBean;
            requireView().findViewById<TextView>(R.id.tvCity).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCity).text = areaBean.name
            requireView().findViewById<TextView>(R.id.tvCheckEdit)
                .setEnabled(requireView().findViewById<TextView>(R.id.tvCity).text.isNotEmpty())
        }
        var mRecyclerView = requireView().findViewById<RecyclerView>(R.id.rvCityList)
        mRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mRecyclerView.setHasFixedSize(true)
        // The section decoration is inserted at index 0 and the divider at index 1. setViewData
        // fetches the section decoration by index 0, so this order must be kept.
        mRecyclerView.addItemDecoration(
            SectionCityItemDecoration(activity, cityList.toList()),
            0
        )
        mRecyclerView.addItemDecoration(DividerCityItemDecoration(activity), 1)
        mRecyclerView.adapter = mAdapter
        requireView().findViewById<ImageView>(R.id.ivSelectCityAgain).setOnClickListener {
            backToProvinceFragment()
        }
        // For example, a VIP or noble member with 2 free edits gets the free dialog, a member with
        // 0 gets the pay-gold dialog, and a non-member gets the membership prompt.
        requireView().findViewById<TextView>(R.id.tvCheckEdit).setOnClickListener {
            //会员有免费次数时免费修改，否则需要花费金币
            if (UserInfoManager.isVipGuiZu() || UserInfoManager.isVip()) {
                // Missing user info counts as 0 free edits, which sends members to the pay-gold
                // dialog.
                val freeAddressNumber = UserInfoManager.getUserInfo()?.freeAddressNumber ?: 0
                if (freeAddressNumber > 0) {
                    showFreeAddressDialog()
                } else {
                    showPayGoldDialog()
                }
            } else {
                showIsMemberDialog() // 提示是否成为会员
            }
        }
        setViewData()
    }

    /**
     * Must run only after initView, because setViewData needs the view and the adapter created
     * there.
     */
    fun updateData(item: ProvinceBean, cityItem: String) {
        this.provinceBean = item
        this.city = cityItem
        this.cityList = item.citys
        setViewData()
    }

    /**
     * For example, city "" hides tvCity and disables confirm, while any non-empty name shows it
     * and enables confirm. The section decoration gets a copy of the list before the adapter does,
     * so headers and rows come from the same data.
     */
    fun setViewData() {
        requireView().findViewById<TextView>(R.id.tvProvince).text =
            String.format("省份: %s", provinceBean.name)
        requireView().findViewById<TextView>(R.id.tvCity).visibility =
            if (city.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvCity).text = city
        requireView().findViewById<TextView>(R.id.tvCheckEdit)
            .setEnabled(requireView().findViewById<TextView>(R.id.tvCity).text.isNotEmpty())
        var decoration = requireView().findViewById<RecyclerView>(R.id.rvCityList)
            .getItemDecorationAt(0) as SectionCityItemDecoration;
        decoration.setData(cityList.toList())
        mAdapter.setNewData(cityList)
    }

    /**
     * 可免费修改几次dialog
     */
    private fun showFreeAddressDialog() {
        // The resource string is used as a format pattern, and the cached free count is filled
        // into it.
        val dialog = CommonTipDialog.newInstance(
            "",
            String.format(resources.getString(R.string.city_free_edit_adress), freeAddress), true,
            "确定"
        )
            .setDefaultListener(object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    super.onDialogNegativeClick(dialog, any)
                }

                // Sends the province name, the city text currently shown in tvCity and 0. The
                // saved result returns through addressLiveData, which observeLiveData forwards to
                // the activity.
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    viewModel.setAddress(
                        provinceBean.name,
                        requireView().findViewById<TextView>(R.id.tvCity).text.toString(),
                        0
                    )
                }

                override fun onDismiss(dialog: DialogFragment, any: Any) {
                    super.onDismiss(dialog, any)
                }
            })
        dialog.show(supportFM)
    }

    /**
     * 需要花费金币提示
     */
    private fun showPayGoldDialog() {
        val dialog = CommonTipDialog.newInstance(
            "",
            resources.getString(R.string.city_pay_gold), true,
            "确定"
        )
            .setDefaultListener(object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    super.onDialogNegativeClick(dialog, any)
                }

                // Makes the same call with the same arguments as the free-edit dialog, so the two
                // paths differ only in the message shown.
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    viewModel.setAddress(
                        provinceBean.name,
                        requireView().findViewById<TextView>(R.id.tvCity).text.toString(),
                        0
                    )
                }

                override fun onDismiss(dialog: DialogFragment, any: Any) {
                    super.onDismiss(dialog, any)
                }
            })
        dialog.show(supportFM)
    }

    /**
     * 开通会员提示
     */
    private fun showIsMemberDialog() {
        // The membership prompt also formats the cached free count into its message.
        val dialog = CommonTipDialog.newInstance(
            "",
            String.format(resources.getString(R.string.city_member_edit), freeAddress), true,
            "成为会员"
        )
            .setDefaultListener(object : BasePNdialogFragment.BasePNdialogListener<Any, Any> {
                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    super.onDialogNegativeClick(dialog, any)
                }

                // Opens the route with type 5 and pageVipLevel 0 through PRouter, passing this
                // fragment's context.
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    ARouter.getInstance().build(
                        "/userCenter/VipNobleActivity"
                    ).withInt("type", 5).withInt("pageVipLevel", 0).let { postcard ->
                        PRouter.openUrl(context, postcard)
                    }
                }

                override fun onDismiss(dialog: DialogFragment, any: Any) {
                    super.onDismiss(dialog, any)
                }
            })
        dialog.show(supportFM)
    }

    /**
     * Left empty; the screen is filled by the no-argument setViewData at the end of initView.
     */
    override fun setViewData(savedInstanceState: Bundle?) {}

    /**
     * Run when the back icon is tapped; the default lambda does nothing.
     */
    var backToProvinceFragment: () -> Unit = {}
}
