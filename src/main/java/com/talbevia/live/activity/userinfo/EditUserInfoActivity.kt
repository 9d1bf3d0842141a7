/*
 * Lets the signed-in user edit their avatar, nickname, sex and age, starting from the cached sub
 * user info and sending the edited bean back through the view model. setViewData fills the views
 * and wires the pickers, the avatar dialog and the confirm button. The pickers and the avatar
 * upload write straight into the shared userInfoSubBean, so nothing is saved until the confirm
 * button calls updateUserInfo. A new nickname must pass checkName and then a text check on a
 * worker thread before the UI thread stores and submits it. A picked avatar comes back through
 * onActivityResult, where the file is checked on a worker thread, uploaded, and its URL put into
 * the bean, and the screen closes when the update LiveData emits a non-null bean.
 */
package com.talbevia.live.activity.userinfo

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.talbevia.live.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.example.basebean.bean.UserInfoSubBean
import com.gyf.barlibrary.ImmersionBar
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaiduAudioManger
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.secret.UploadHelper
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.widget.PickPhotoDialog
import kotlinx.android.synthetic.main.activity_edit_user_info.*
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern

class EditUserInfoActivity : BaseActivity<CommonViewModel>() {


    /**
     * This is the one copy that every picker, the upload callback and the confirm button edit. It
     * is lateinit and assigned in setViewData, so a handler that read it before then would throw.
     */
    lateinit var userInfoSubBean: UserInfoSubBean
    private val sexList = arrayOf("男", "女")
    /**
     * The index the sex picker reports maps directly onto this list, so index 1 selects "女".
     */
    var sexLists = Arrays.asList(*sexList)
    /**
     * This list is filled in setViewData. Picker index 0 gives "18" and index 32 gives "50".
     */
    var ageList = mutableListOf<String>()


    override fun observeLiveData() {
        // A null emission is ignored. Only a non-null result shows the success toast and closes
        // the screen.
        viewModel.userInfoUpdateLiveData.observe(this, Observer { t: UserInfoSubBean? ->
            if (t != null) {
                ToastUtil.show(
                    AppCache.getContext(),
                    "修改成功"
                )
                finish()
            }

        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }


    override fun initView(contentView: View?) {
        super.initView(contentView)
        initTop()
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        // 昵称检查用的敏感词
        viewModel.getSenWord()
        // The range is inclusive, so this adds 33 entries before the final "50以上", for 34 in all.
        for (i in 18..50) {
            ageList.add("" + i)
        }
        ageList.add("50以上")

        // The !! throws if no sub user info is cached, so this screen needs that info before it
        // opens.
        userInfoSubBean = UserInfoManager.getSubUserInfo()!!
        ImageLoader.with(ivEditAvatar)
            .transform(CircleCrop())
            .placeHolder(R.drawable.default_circle_small)
            .url(userInfoSubBean.avatar)
            .into(ivEditAvatar)
        etNickname.setText(userInfoSubBean.nickName)
        spinnerSex.setText(userInfoSubBean.sex)

        // The birthday field is shown as-is here, and the age picker later stores an entry from
        // ageList in it.
        tvAge.setText(userInfoSubBean.birthday)
        ImageLoader.with(this)
            .url(userInfoSubBean.avatar)
            .transform(CircleCrop())
            .into(ivAvatarMask)
        ivBack.setOnClickListener {
            finish()
        }
        // Both dialog choices hand off to PhotoUtil and dismiss the dialog. The chosen image
        // returns later through onActivityResult.
        ivAvatarMask.setOnClickListener {
            val dialog = PickPhotoDialog()
            dialog.setonItemCkickListener(object : PickPhotoDialog.onItemCkickListener {
                override fun onTakePhoto() {
                    PhotoUtil.requestPermissionCamera(this@EditUserInfoActivity, true)
                    dialog.dismiss()
                }

                override fun onPickPhoto() {
                    PhotoUtil.getPhotoLib(
                        this@EditUserInfoActivity,
                        true,
                        "上传头像需要获取您手机的文件夹读取权限"
                    )
                    dialog.dismiss()
                }
            })
            dialog.show(this.supportFragmentManager)
        }
        spinnerSex.setOnClickListener {
            // A selection only updates the bean and the label. It is not sent until btOk is
            // tapped.
            val pvOptions: OptionsPickerView<Any> =
                OptionsPickerBuilder(activityContext, OnOptionsSelectListener { i, i1, i2, view ->
                    userInfoSubBean.sex = sexLists[i]
                    spinnerSex.setText(sexLists[i])

                }).build()
            pvOptions.setTitleText("选择性别")
            pvOptions.setPicker(sexLists)
            pvOptions.show()
        }

        tvAge.setOnClickListener {
            val pvOptions: OptionsPickerView<Any> =
                OptionsPickerBuilder(activityContext, OnOptionsSelectListener { i, i1, i2, view ->
                    userInfoSubBean.birthday = ageList[i]
                    tvAge.setText(ageList[i])
                }).build()
            pvOptions.setTitleText("年龄")
            pvOptions.setPicker(ageList)
            pvOptions.show()


        }
        // The checks run in order: empty input, then checkName, then the text check. Each failure
        // stops without touching the bean.
        btOk.setOnClickListener {
            val nickname = etNickname.text.toString()
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.show(AppCache.getContext(),"请输入您的昵称")
                return@setOnClickListener
            }
            if (!checkName(nickname)) {
                return@setOnClickListener
            }
            // The text check runs off the UI thread. The nickname is written into the bean and
            // submitted only after it passes, back on the UI thread through runOnUiThread.
            Thread {
                //正文定性检测
                var check = BaiduAudioManger.getInstance().audioText(nickname)
                if (!check) {
                    ToastUtil.show(
                        AppCache.getContext(),
                        "您的昵称包含敏感词，请返回修改!!!"
                    )
                } else {
                    runOnUiThread {
                        userInfoSubBean.nickName = nickname
                        viewModel.updateUserInfo(userInfoSubBean);
                    }
                }
            }.start()
        }
    }

    private fun initTop() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }


    /**
     * The regex uses find(), so any run of characters outside ASCII letters, digits, underscore
     * and U+4E00..U+9FA5 fails; "ab c" fails on its space. Length is counted in UTF-16BE bytes,
     * which uses no byte-order mark and 2 bytes per such character, so the limit of 20 allows 10
     * characters. "abcdefghijk" makes 22 bytes and is rejected.
     */
    fun checkName(msg: String): Boolean {
        val p: Pattern = Pattern.compile("[^a-zA-Z0-9_\\u4e00-\\u9fa5]+")
        val m: Matcher = p.matcher(msg)
        if (m.find()) {
            ToastUtil.show(this@EditUserInfoActivity, "昵称只能使用字母数字中文下划线")
            return false
        }
        LogUtil.d("msg.toByteArray().size" + msg.toByteArray(Charsets.UTF_16BE).size)
        if (msg.toByteArray(Charsets.UTF_16BE).size > 20) {
            ToastUtil.show(this@EditUserInfoActivity, "昵称不能超过10个字哦")
            return false
        }

        return true
    }

    /**
     * Only a non-null file from PhotoUtil goes on to the check and the upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file =
            PhotoUtil.onActivityResult(requestCode, resultCode, data, this@EditUserInfoActivity, "")
        LogUtil.d("file--->" + file?.path)
        if (file != null) {
            ToastUtil.show(this@EditUserInfoActivity, "头像正在上传.....")
            // The image check runs on a worker thread, and the upload starts from the UI thread
            // once the result is known.
            Thread {
                //审核图片
                var isOk = BaiduAudioManger.getInstance().audioPic(file)
                runOnUiThread {
                    if (isOk) {
                        // On completion the new URL refreshes both avatar views and the bean. The
                        // server only receives it when btOk later submits the bean.
                        UploadHelper.startUploadPic(file, "avatar_", object : UploadHelper.CallBack {
                            override fun onComplete(url: String) {
                                ImageLoader.with(ivEditAvatar)
                                    .transform(CircleCrop())
                                    .placeHolder(R.drawable.default_circle_small)
                                    .url(url)
                                    .into(ivEditAvatar)
                                userInfoSubBean.avatar = url
                                ImageLoader.with(ivAvatarMask)
                                    .url(url)
                                    .transform(CircleCrop())
                                    .into(ivAvatarMask)
                                ToastUtil.show(
                                    AppCache.getContext(),
                                    "头像上传成功！"
                                )
                            }

                            override fun error() {
                                ToastUtil.show(
                                    AppCache.getContext(),
                                    "头像上传失败！"
                                )
                            }

                            // Progress is only logged and drives no UI.
                            override fun onProcess(percent: String) {
                                LogUtil.d("上传进度-->$percent")
                            }
                        })
                    } else {
                        ToastUtil.show(
                            AppCache.getContext(),
                            "头像内容不符合规范，请重新上传！"
                        )
                    }
                }
            }.start()
        }
    }
}
