/*
 * Shows the experience level of the user named by the uid route argument, falling back to the
 * logged-in user. setViewData injects the argument, picks the title by comparing uid with the
 * current user id, and asks MyLevelViewModel to load data. observeLiveData then renders the level
 * model and the avatar as each result arrives. Level data and user info come through separate
 * LiveData, so they may render in either order.
 */
package com.galmeto.moudule.user.level

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

@Route(path = "/userCenter/userLevel")
class MyLevelActivity : BaseActivity<MyLevelViewModel>() {

    /**
     * Filled by ARouter.inject in setViewData from the route's uid extra; it stays null or empty
     * when the caller passes none.
     */
    @JvmField
    @Autowired
    var uid: String? = null


    override fun observeLiveData() {
        viewModel.userLevelLiveData.observe(this, Observer {
            if (it!=null){
                setData(it)
            }

        })
        viewModel.userInfoLiveData.observe(this, Observer { setUserInfo(it) })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_level
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // A missing or empty uid means the user's own level, so it is replaced by the current id
        // as text; this also keeps the later uid!! from failing.
        if (TextUtils.isEmpty(uid)) uid = UserInfoManager.getUserId().toString()

        // This is a string comparison, so the own-level title is shown only when uid matches the
        // current user id text exactly.
        if (uid.equals(UserInfoManager.getUserId().toString())) setTitle("我的等级")
        else setTitle("TA的等级")

        viewModel.getUserLevel(uid!!)
    }

    private fun setUserInfo(userInfo: UserInfo) {
        val level = userInfo.level
        ImageLoader.with(this).url(userInfo.avatar)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .into(findViewById<CircleImageView>(R.id.circleImageView))
    }

    /**
     * nextexp is the experience still needed, so the next-level threshold shown is exp plus
     * nextexp; for example, exp 30 and nextexp 70 display 100.
     */
    private fun setData(model: UserLevelModel) {
        findViewById<TextView>(R.id.tvNowExp).text = model.exp.toString()     //当前经验值
        findViewById<TextView>(R.id.tvNextExp).text = (model.exp + model.nextexp).toString()   //下一等级经验值
        findViewById<TextView>(R.id.tvNeedExp).text = "距离下一等级还需" + model.nextexp.toString() + "经验"          //距离下一等级还需xxx经验

        //等级背景
        Utility.getSmallLevelBg(model.lev, findViewById(R.id.tvUserLevel))
        // The font is loaded from assets on every setData call and applied to the level badge.
        val typeFace = Typeface.createFromAsset(assets, "DINCond-Bold.otf")
        findViewById<TextView>(R.id.tvUserLevel).typeface = typeFace

        // Progress is exp as an integer percentage of that threshold: 30 and 70 give 3000 / 100 =
        // 30. When nextexp is 0 the result is 0, which also avoids dividing by zero when exp is 0
        // too.
        val percent : Int =  if (model.nextexp==0) 0 else model.exp*100 / (model.nextexp + model.exp)
        findViewById<ProgressBar>(R.id.levelProgressBar).progress = percent
        val level = model.lev
        //不同等级下进度条的颜色不同
        if (level in 0..29) {
            findViewById<ProgressBar>(R.id.levelProgressBar).progressDrawable =
                resources.getDrawable(R.drawable.level_50b4ff_progressbar)
        } else if (level in 30..59) {
            findViewById<ProgressBar>(R.id.levelProgressBar).progressDrawable =
                resources.getDrawable(R.drawable.level_0cd986_progressbar)
        } else if (level in 60..89) {
            findViewById<ProgressBar>(R.id.levelProgressBar).progressDrawable =
                resources.getDrawable(R.drawable.level_d741ff_progressbar)
        } else if (level in 90..99) {
            findViewById<ProgressBar>(R.id.levelProgressBar).progressDrawable =
                resources.getDrawable(R.drawable.level_ff2e87_progressbar)
        } else {
            findViewById<ProgressBar>(R.id.levelProgressBar).progressDrawable =
                resources.getDrawable(R.drawable.level_ff4c24_progressbar)
        }

    }
}
