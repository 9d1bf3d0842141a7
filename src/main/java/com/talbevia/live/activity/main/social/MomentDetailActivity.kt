/*
 * Shows one feed post fetched by its id. ARouter fills momentId from the route's "moment_id" extra
 * in initView. setViewData passes that id to the shared CommonViewModel. The observer registered
 * in observeLiveData fills the views each time detailMomentLiveData emits, and it swaps the post
 * block for the gone tip when the value is null.
 */
package com.talbevia.live.activity.main.social

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.SourceBookBean
import com.talbevia.live.R

/**
 * One post of the social feed (a book_source row, by moment_id): its cover, author and text; a tip
 * shows when the post is gone.
 */
@Route(path = "/main/MomentDetailActivity")
class MomentDetailActivity : BaseActivity<CommonViewModel>() {

    /**
     * If the route carries no moment_id, the value stays 0 and getDeMoment is called with 0.
     */
    @Autowired(name = "moment_id")
    @JvmField
    var momentId = 0

    override fun requestLayoutId(): Int = R.layout.activity_moment_detail

    override fun initView(contentView: View) {
        // The injection has to run before setViewData reads momentId; otherwise the request goes
        // out with the default 0.
        ARouter.getInstance().inject(this)
        setTitle(R.string.moment_detail_title)
    }

    override fun observeLiveData() {
        viewModel.detailMomentLiveData.observe(this, Observer<SourceBookBean?> { moment ->
            findViewById<View>(R.id.llMoment).visibility = if (moment == null) View.GONE else View.VISIBLE
            // Both visibilities come from the same null check, so exactly one of the post block
            // and the gone tip is shown.
            findViewById<View>(R.id.tvMomentGone).visibility = if (moment == null) View.VISIBLE else View.GONE
            // Returning here keeps the code below from reading fields of a missing post.
            if (moment == null) return@Observer
            // The cover uses the same picture as its placeholder and its error image.
            ImageLoader.with(this)
                .url(moment.cover)
                .error(R.drawable.moments_loading_img_picture_hor)
                .placeHolder(R.drawable.moments_loading_img_picture_hor)
                .into(findViewById<ImageView>(R.id.ivMomentView))
            // The avatar has an error image but no placeholder.
            ImageLoader.with(this)
                .url(moment.avatar)
                .error(R.drawable.default_circle_small)
                .into(findViewById<ImageView>(R.id.ivAvatar))
            findViewById<TextView>(R.id.tvNickName).text = moment.nickname
            findViewById<TextView>(R.id.tvMomentContent).text = moment.content
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The post does not come back as a return value; it arrives through the observer on
        // detailMomentLiveData.
        viewModel.getDeMoment(momentId)
    }
}
