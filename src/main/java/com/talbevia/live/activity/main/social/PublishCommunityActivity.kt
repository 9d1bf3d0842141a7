/*
 * Lets the user write a text post, pick up to nine images into a four-column grid and submit it
 * through the view model. The activity owns the picture list, and every add, removal or pick
 * changes that list and then notifies the adapter. Tapping the add tile starts the permission
 * flow, which opens the image picker sized to the free slots. Publishing disables the button and
 * shows a loading dialog until the view model's result arrives, and that result either finishes
 * the screen or reports failure.
 */
package com.talbevia.live.activity.main.social

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.talbevia.live.R
import com.fenrinor.mediapicker.PickCallback
import com.quararen.logger.LogUtil
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.LoadDialog
import com.example.basebean.bean.PublishPicBean
import com.galmeto.base.bean.SuggestBean
import com.galmeto.base.config.Util
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.ext.asToast
import kotlinx.android.synthetic.main.activity_publishcommunity.*

import java.util.ArrayList
import java.util.EnumSet
import java.util.Locale

class PublishCommunityActivity : BaseActivity<CommonViewModel>() {
    /**
     * Picture entries in display order, with an add entry at the end unless nine pictures are
     * chosen, so below nine its size is the picture count plus one.
     */
    var dates = ArrayList<PublishPicBean>()
    /**
     * Created on first use in setViewData, which also binds it to the grid.
     */
    private val pushAdapter: NewPushPicAdapter by lazy { NewPushPicAdapter().apply { bindToRecyclerView(rvChoosePic) } }
    private val loadingDialog by lazy { LoadDialog(this) }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Starts with just the add tile, so a size of 1 later means no picture has been chosen.
        dates.add(PublishPicBean().apply { isAdd = true })

        var manager = GridLayoutManager(rvChoosePic.context, 4)//创建一个四列的网格布局。
        manager.orientation = OrientationHelper.VERTICAL
        rvChoosePic.layoutManager = manager
        rvChoosePic.setHasFixedSize(false)
        rvChoosePic.adapter = pushAdapter

        tvCancel.setOnClickListener { finish() }
        tv1.setOnClickListener { finish() }
        pushAdapter.setNewData(dates)
        // Child clicks arrive here from the views the adapter registers on each tile.
        pushAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.conAdd -> checkPermission()
                R.id.ivClose -> {
                    // With nine pictures there is no add tile, so removing one leaves eight. An
                    // add tile is then appended and the whole grid refreshed: removing index 3
                    // gives eight pictures plus the add tile.
                    if (dates.size == 9 && !dates[8].isAdd) {
                        dates.removeAt(position)
                        dates.add(PublishPicBean().apply { isAdd = true })
                        pushAdapter.notifyDataSetChanged()
                    } else {
                        // Otherwise the add tile is already last, so only the removed row needs an
                        // update.
                        dates.removeAt(position)
                        pushAdapter.notifyItemRemoved(position)
                    }
                }
            }
        }

        tvPublish.setOnClickListener {
            // Publishing needs non-empty text and at least one picture.
            if (!isInputContent()) {
                "请输入您要发送的动态".asToast()
                return@setOnClickListener
            }
            // Stays disabled until the view model's result reaches observeLiveData, which blocks a
            // second submission in the meantime.
            tvPublish.isEnabled = false
            loadingDialog.showOnce("上传中")
            // The report carries the typed text, an app-name tag, the app version and a string
            // made of brand, model, OS release and language.
            viewModel.submitSuggest(
                    SuggestBean(
                            edContent.text.toString(),
                            getString(R.string.app_name) + "_动态发布",
                            Util.getAppVersionName(AppCache.getContext()),
                            "${android.os.Build.BRAND}_${android.os.Build.MODEL} ${android.os.Build.VERSION.RELEASE} - ${Locale.getDefault().getLanguage()}"
                    )
            )
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_publishcommunity
    }

    override fun isToolBarEnable(): Boolean = false

    override fun observeLiveData() {
        // Each result re-enables publishing and closes the loading dialog. True finishes the
        // screen, while false keeps it open with the typed text and pictures.
        viewModel.suggestLiveData.observe(this, Observer {
            tvPublish.isEnabled = true
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            if (it) {
                ToastUtil.show(this, "您发布的动态已提交，等待审核中！")
                finish()
            } else {
                ToastUtil.show(this, "动态发布失败，请检查网络是否正常")
            }
        })
    }

    private fun isInputContent(): Boolean {
        if (contentSize <= 0 || dates.size == 1) {
            return false
        }
        return true
    }

    private val contentSize: Int
        get() = edContent.text.toString().length

    private fun checkPermission() {
        // If write storage has not been granted yet, an explanation dialog comes first and its
        // confirm button starts the real request; otherwise the request starts at once.
        if (PermissionChecker.checkSelfPermission(
                        AppCache.getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            CommonTipDialog
                    .newInstance(
                            "",
                            "图片选择需要获取您手机的文件夹读取权限",
                            true,
                            "确定"
                    )
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(
                                dialog: DialogFragment,
                                any: Any
                        ) {
                            super.onDialogPositiveClick(
                                    dialog,
                                    any
                            )
                            getSystemAlbum()
                        }
                    })
                    .show(supportFragmentManager)
        } else {
            getSystemAlbum()
        }
    }

    private fun getSystemAlbum() {
        // Both storage permissions are requested together, and the picker opens only from
        // onGranted.
        PermissionHelper(this).request(
                arrayOf(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                ).iterator(),
                object : PermissionCallback() {
                    override fun onGranted() {
                        // The picker limit is the number of free slots: 9 when only the add tile
                        // exists, otherwise 10 minus the size because the last entry is the add
                        // tile. For example, 4 entries are 3 pictures and give 6.
                        if (dates.size == 1) {
                            showPhotoPickDialog(9)
                        } else {
                            showPhotoPickDialog(10 - dates.size)
                        }

                    }

                    override fun onDenied(
                            permission: String,
                            tips: String
                    ) {
                        LogUtil.d("$permission--$tips")
                        // Tips that start with this settings prefix get a dialog whose button
                        // opens the app settings page, while any other denial only shows a short
                        // toast.
                        if (tips.startsWith("需要权限，请在「设置」-「系统设置」")) {
                            CommonTipDialog
                                    .newInstance(
                                            "",
                                            tips,
                                            true,
                                            "去授权"
                                    )
                                    .setDefaultListener(object :
                                            BaseDialogFragment.SimpleDialogListener() {
                                        override fun onDialogPositiveClick(
                                                dialog: DialogFragment,
                                                any: Any
                                        ) {
                                            gotoPermission()
                                        }
                                    })
                                    .show(supportFragmentManager)
                        } else {
                            Toast
                                    .makeText(
                                            this@PublishCommunityActivity,
                                            "开启存储权限",
                                            Toast.LENGTH_SHORT
                                    )
                                    .show()
                        }
                    }
                }
        )
    }


    /**
     * Opens the system details page for this app, built from a package URI, where the user can
     * grant permissions by hand.
     */
    fun gotoPermission() {
        val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        val uri = Uri.fromParts(
                "package",
                applicationContext.packageName, null
        )
        intent.data = uri
        startActivity(intent)
    }


    /**
     * Opens the image picker limited to JPEG, PNG, GIF and BMP, with max as the selection cap,
     * then merges the chosen paths into the list.
     */
    fun showPhotoPickDialog(max: Int) {
        val matisse = KdMatisse(this)
        val set = EnumSet.of(
                MimeType.JPEG,
                MimeType.PNG,
                MimeType.GIF,
                MimeType.BMP
        )
        matisse.choose(
                set,
                true
        )
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(
                        max
                )
                .showSingleMediaType(true)
                .thumbnailScale(0.85f)
                .execute(object : PickCallback() {
                    override fun onSuccess(list: MutableList<String>) {
                        // Drop the trailing "add" item before appending the picked images
                        dates.removeAt(dates.size - 1)
                        // Each path becomes a picture entry marked as not a video.
                        for (path in list) {
                            dates.add(PublishPicBean().apply {
                                this.picPath = path
                                this.isVideo = false
                            })
                        }
                        // Exactly nine pictures means the grid is full and gets no add tile. For
                        // example, 3 pictures plus 6 picked gives 9, and 6 is the cap onGranted
                        // passes for that case.
                        if (dates.size != 9) {
                            dates.add(PublishPicBean().apply { this.isAdd = true })
                        }
                        // A full refresh is used because the add tile moved and several rows were
                        // inserted.
                        pushAdapter.notifyDataSetChanged()
                    }

                    // Cancelling leaves the list and the grid unchanged.
                    override fun onCancel() {

                    }

                    override fun onPermissonNotGet(s: String) {
                    }
                })
    }

}
