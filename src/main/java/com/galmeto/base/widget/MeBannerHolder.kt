/*
 * Binds one BannerModel into a banner page. It shows the image from a URL or a drawable resource,
 * and on click opens either a VIP route or a web page for the banner's href. onCreateView must run
 * before onBind, because onBind reads the view stored there.
 */
package com.galmeto.base.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ibanner.interfaces.ViewPagerHolder
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.galmeto.base.R
import com.galmeto.base.bean.BannerModel
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import web.WebActivity

class MeBannerHolder : ViewPagerHolder<BannerModel> {
    override fun onBind(context: Context, position: Int, data: BannerModel) {
        val webView = view.findViewById<View>(R.id.wp_banner_img) as SimpleWebpView
        // A URL ending in webp goes to SimpleWebpView with autoplay, and other URLs load through
        // ImageLoader. With no URL, a non-zero imgRes is played instead. With neither, nothing is
        // loaded and the view keeps whatever it showed before.
        if(!TextUtils.isEmpty(data.img)){
            if(data.img.endsWith("webp")){
                webView.loadNet(data.img)
                webView.autoPlay = true
            }else {
                ImageLoader.with(context).url(data.img).into(webView)
            }
        }else if (data.imgRes != 0){
            webView.loadRes(data.imgRes)
            webView.autoPlay = true
        }

        view.setOnClickListener {
            // Clicks do nothing unless onclick is the string "1". The href "openAristocratic"
            // opens VipNobleActivity with type 5 and pageVipLevel 1, and any other href is opened
            // as a web page titled with the banner title.
            if ("1" == data.onclick) {
                if ("openAristocratic" == data.href) {
                    var postcard = ARouter.getInstance()
                            .build("/userCenter/VipNobleActivity")
                            .withInt("type",5)
                            .withInt("pageVipLevel",1)
                    PRouter.openUrl(context, postcard)
                } else {
                    val transportModel = WebTransportModel()
                    transportModel.title = data.title
                    transportModel.url = data.href
                    WebActivity.start(context, transportModel)
                    // Statistics are reported only for banners with an id; the result and
                    // any error are ignored.
                    if (data.id != null) {
                        ReposityManager.get().getRepo(UserReposity::class.java)
                                .liveListStatistics(UserInfoManager.getUserId(),
                                        "6", data.id!!).subscribe({}, {})
                    }
                }
            }
        }
    }

    /**
     * This is set by onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    override fun onCreateView(context: Context): View {
        // The view is inflated with a null root, so layout params declared on the XML root are not
        // applied here.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner2,null,false)
        return view
    }
}
