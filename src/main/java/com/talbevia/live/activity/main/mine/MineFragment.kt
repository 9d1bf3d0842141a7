/*
 * Builds the "mine" tab: it loads a banner ad sized to the screen, wires each menu row to a route
 * or activity, and fills in the avatar, nickname and ID from UserInfoManager's cached sub-user.
 * The views are bound in setViewData, and updateDataView runs on every onResume, so edits made on
 * other screens show when the user comes back. bannerHelper is created in setViewData and released
 * in onDestroy.
 */
package com.talbevia.live.activity.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talbevia.live.R
import com.talbevia.live.activity.main.mine.viewmodel.MineViewModel
import com.talbevia.live.activity.userinfo.EditUserInfoActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ScreenUtils

import web.WebSubActivity

class MineFragment : BaseFragment<MineViewModel>() {

    /**
     * Assigned in setViewData and destroyed in onDestroy.
     */
    lateinit var bannerHelper: BannerHelper
    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The screen width goes through px2dip and is used as the ad width, with half of it as the
        // height. For example, a converted value of 360 requests a 360 by 180 banner.
        val pw = ScreenUtils.getScreenW(context)
        val height = ScreenUtils.px2dip(context, pw)
        bannerHelper = BannerHelper(activity, requireView().findViewById(R.id.fmAd))
        bannerHelper.loadExpressAd("YOUR_AD_SLOT_ID", height, height / 2)


        //查看个人信息
        for (mView in arrayOf<View>(
            requireView().findViewById(R.id.clRoot),
            requireView().findViewById(R.id.tvName),
            requireView().findViewById(R.id.ivAvatar),
            requireView().findViewById(R.id.tvCode)
        )) {
            // All four views open the same user-home route for the current sub-user with type 0.
            // When no sub-user is cached, the uid extra is null.
            mView.setOnClickListener {
                PRouter.openUrl(
                    context,
                    ARouter.getInstance().build("/userCenter/userHome")
                        .withString("uid",UserInfoManager.getSubUserInfo()?.userId)
                        .withInt("type", 0)
                )
            }
        }

        //复制id
        requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            val uid = UserInfoManager.getSubUserInfo()?.userId
            // Writes the sub-user id to the clipboard through the android.text ClipboardManager
            // text property. When no sub-user is cached, the text set is null.
            val cmb = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = uid
            ToastUtil.show(context, "已复制到剪贴板")
        }

        //意见反馈
        requireView().findViewById<LinearLayout>(R.id.llSuggest).setOnClickListener {
            PRouter.openUrl(activity, "/userCenter/feedBack")
        }

        //使用说明
        requireView().findViewById<LinearLayout>(R.id.llTip).setOnClickListener {
            WebSubActivity.Companion.start(requireContext(),"https://docs.example/usage_tip.html","使用说明")
        }

        //关于我们
        requireView().findViewById<LinearLayout>(R.id.llAbout).setOnClickListener {
            PRouter.openUrl(requireContext(), "/userCenter/aboutMe")
        }

        //编辑用户资料
        requireView().findViewById<TextView>(R.id.ivToDetail).setOnClickListener {
            startActivity(Intent(context, EditUserInfoActivity::class.java))
        }

        //设置
        requireView().findViewById<LinearLayout>(R.id.llSetting).setOnClickListener {
            PRouter.openUrl(context, "/userCenter/setting")
        }


    }

    /**
     * When no sub-user is cached, nothing changes and the views keep whatever they last showed.
     * The avatar falls back to the small circle drawable both while loading and on error.
     */
    fun updateDataView() {
        UserInfoManager.getSubUserInfo()?.apply {
            ImageLoader.with(this@MineFragment)
                .url(this.avatar)
                .placeHolder(R.drawable.default_circle_small)
                .transform(CircleCrop())
                .error(R.drawable.default_circle_small)
                .into(requireView().findViewById(R.id.ivAvatar))
            requireView().findViewById<TextView>(R.id.tvName).setText(this.nickName)
            // Shows the id with an "ID:" prefix, for example "ID:1024".
            requireView().findViewById<TextView>(R.id.tvCode).setText("ID:${this.userId}")
        }

    }

    override fun initData(argments: Bundle?) {

    }

    override fun initView(rootView: View) {

    }


    override fun requestLayoutId(): Int {
        return R.layout.fragment_me
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in setViewData picks up changes made in EditUserInfoActivity
        // or other screens after returning.
        updateDataView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner ad loaded in setViewData.
        bannerHelper.destroy()
    }


}
