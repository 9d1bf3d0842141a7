/*
 * ARouter fills imgs and position when initView calls inject, so setViewData relies on initView
 * having run first. setViewData builds an inline PagerAdapter that creates a new full-size
 * ImageView for every page and loads it with Glide bound to the activity. destroyItem removes each
 * page's view; pages are not reused. A missing list gives an empty pager.
 */
package com.galmeto.base.imgwatch

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.example.basebean.bean.ImgWatchWrap
import com.galmeto.base.BaseActivity
import com.galmeto.base.R
import com.quararen.frame.mvvm.architecture.BaseViewModel

/**
 * 看大图: the pictures of img_lists, one a page, starting at position; a tap closes it.
 */
@Route(path = "/ImgList/photoList")
class PhotoListActivity : BaseActivity<BaseViewModel>() {

    /**
     * Filled by ARouter.inject from the extra of the same name; it stays null when the caller
     * passes none.
     */
    @Autowired(name = "img_lists")
    @JvmField
    var imgs: ArrayList<ImgWatchWrap>? = null

    /**
     * Index of the first page to show; it defaults to 0 when the extra is absent.
     */
    @Autowired(name = "position")
    @JvmField
    var position = 0

    override fun requestLayoutId(): Int = R.layout.activity_photo_list

    override fun isToolBarEnable(): Boolean = false

    override fun initView(contentView: View) {
        ARouter.getInstance().inject(this)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val list = imgs ?: arrayListOf()
        val vpPhoto = findViewById<ViewPager>(R.id.vpPhoto)
        vpPhoto.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            // Each page's key object is its ImageView itself, since instantiateItem returns that
            // view.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = list[position]
                val imageView = ImageView(container.context)
                imageView.setBackgroundColor(Color.BLACK)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // The high quality picture when there is one, else the thumbnail.
                Glide.with(this@PhotoListActivity)
                    .load(if (TextUtils.isEmpty(item.highQuality)) item.thumbnail else item.highQuality)
                    .into(imageView)
                // Tapping any page closes the viewer.
                imageView.setOnClickListener { finish() }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        // ViewPager clamps the item into range, so an out-of-range position lands on the first or
        // last page.
        vpPhoto.currentItem = position
    }
}
