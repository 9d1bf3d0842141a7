/*
 * Lists two runtime permissions, storage read and camera, with each one's grant state, and links
 * each to the system settings and to a web page explaining its use. The activity fills a list that
 * has a header from fixed Privacy entries. It rechecks grant status in setViewData and again on
 * every onResume, so returning from the settings screen refreshes the labels. The adapter only
 * renders; state lives in each Privacy's mutable isGet, which check writes before it redraws the
 * whole list.
 */
package com.galmeto.moudule.user.setting

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.ut.AppCache
import com.galmeto.base.SimpleBaseActivity
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.moudule.user.R
import web.WebActivity

class PermissonSettingActivity : SimpleBaseActivity() {

    /**
     * isGet starts false in both entries; check overwrites it before the list is shown.
     */
    private val mPrivacys = listOf(
            Privacy("${Manifest.permission.READ_EXTERNAL_STORAGE}", "允许使用文件存储和访问功能", false, "用于上传头像、发布图文动态时打开相册，缓存图片等功能\n[关闭存储权限，会导致无法上传头像，无法发布图文动态等]", "/privacyscFile"),
            Privacy("${Manifest.permission.CAMERA}", "允许使用相机功能", false, "用于上传头像时拍摄图片和发布图文动态等", "/privacyscCamera")
    )


    override fun requestLayoutId(): Int {
        return R.layout.activity_permisson_setting;
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("隐私权限设置")
        findViewById<RecyclerView>(R.id.recyPer).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyPer).adapter = adapter
        adapter.setNewData(mPrivacys)
        // Runs after setNewData because check iterates adapter.data.
        check()
    }

    private fun check(){
        adapter.data.forEach {
            // Any result other than PERMISSION_GRANTED leaves isGet false, so the row shows "去设置".
            it.isGet = PermissionChecker.checkSelfPermission(this, it.permissionKey) == PackageManager.PERMISSION_GRANTED
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        check()
    }

    /**
     * Built on first use in setViewData, with the activity as the context for inflating the
     * header.
     */
    private val adapter by lazy {
        PrivacyAdapter().apply {
            addHeaderView(LayoutInflater.from(this@PermissonSettingActivity).inflate(R.layout.header_pravice, null, false))
        }
    }

    class PrivacyAdapter : BaseQuickAdapter<Privacy, BaseViewHolder>(R.layout.item_permisson_setting, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: Privacy) {
            helper.itemView.findViewById<TextView>(R.id.tvTittle).text = item.title
            helper.itemView.findViewById<TextView>(R.id.tvDesc).text = item.desc
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = if (item.isGet) "已开启" else "去设置"
            // Tapping anywhere on the row hands off to PermissionGoUtil, whether or not the
            // permission is already granted.
            helper.itemView.setOnClickListener{
                PermissionGoUtil.gotoPermission(mContext)
            }
            helper.itemView.findViewById<TextView>(R.id.tvShowDetails).setOnClickListener {
                val content = WebTransportModel()

                content.title = "隐私权限设置"
                // Joins the web host, the entry's path and fixed app and channel query values; for
                // example, the camera row ends in /privacyscCamera?app=206&tune= followed by the
                // channel.
                content.url = (EnvironmentConfig.HOST_WEB_URL
                        + item.webUrl
                         + "?app=206&tune=" + ChannelUtil.getChannel(AppCache.getContext()))

                WebActivity.start(mContext, content)
            }
        }
    }

    /**
     * A plain holder with no equality override; rows are matched by list position, not content.
     */
    class Privacy(
            val permissionKey:String,//权限
            val title: String,//标题
            var isGet: Boolean,//是否已获取权限,初始值为false
            var desc: String,//说明
            var webUrl: String//对应的web页面url
    )
}
