/*
 * Compares the config's version with the number from Util.getAppVersionCode and, when the config
 * is newer, starts an update. A forced update goes straight to the download dialog. Otherwise a
 * confirmation dialog with the version notes comes first, and only its confirm button starts the
 * download. Download progress is written into an UpdateDialog, which is closed when the downloader
 * reports completion.
 */
package com.galmeto.bzupdate

import android.app.Activity
import com.galmeto.base.bean.ConfigSubBean
import com.galmeto.base.config.Util
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.bzupdate.dialog.CommonDialog
import com.galmeto.bzupdate.dialog.UpdateDialog
import com.galmeto.update.UpdateDownloader
import com.galmeto.update.callback.IupdateDialogCallBack

object UpdateHelper {


    /**
     * Returns true only when a config exists and its version is strictly greater. A missing
     * config, or an equal or lower version, returns false and shows nothing.
     */
    fun startCheck(context: Activity): Boolean {

        return UserInfoManager.getConfig()?.let {
            if (it.version > Integer.valueOf(Util.getAppVersionCode(context))) {
                up(context)
                true
            } else {
                false
            }
        } ?: false
    }

    private fun up(context: Activity) {
        UserInfoManager.getConfig()?.let {

            // Only the value 1 skips the confirmation; any other value asks first.
            if (it.is_force_update == 1) {
                toDown(context, it)
            } else
                CommonDialog().run {
                    setContent(it.version_content)
                    show(context, object : CommonDialog.Callback {
                        override fun sure() {
                            toDown(context, it)
                        }

                        // Declining does nothing, so the update is offered again on the next
                        // startCheck call.
                        override fun cancel() {

                        }
                    })
                }
        }
    }

    private fun toDown(context: Activity, configBean: ConfigSubBean) {

        UpdateDialog().run {
            show(context)
            // The dialog is shown before the download is attached, so progress callbacks find its
            // views. The version is turned into a string by concatenation, so 12 becomes "12".
            UpdateDownloader(context).attachDialogCallBack("" + configBean.version,
                    configBean.downUrl,
                    "com.cartoon.manhua.app.fileProvider", true, object : IupdateDialogCallBack {

                override fun onCancel() {

                }

                override fun onComplete(isFinish: Boolean?) {
                    cancelDialog()
                }

                override fun onIsComplete() {

                }

                override fun onUpdateProgress(current: Long?, total: Long?) {
                    // Multiplying before dividing keeps integer precision: 512 of 2048 gives 51200
                    // / 2048 = 25.
                    val process = (current!! * 100 / total!!).toInt()
                    setProgress(process)
                }

                override fun onDownStart() {

                }
            })
        }


    }

}
