/*
 * MainViewModel gives the main screen lazily created LiveData holders and fills them from
 * repository calls, most of them keyed by the current user id from UserInfoManager. Some results
 * are not published to observers but stored in process-wide fields of ConstantCacha or
 * EnvironmentConfig, where other code reads them. onResume refreshes the user profile each time
 * the screen resumes. The class also extracts a zip archive into a folder. It rejects any entry
 * that would resolve outside that folder and creates the parent directories a file entry needs
 * before writing it.
 */
package com.talbevia.live.activity.main

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.talbevia.live.utils.ActiveUtils
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.ActiveModel
import com.example.basebean.bean.IsRechargeModel
import com.example.basebean.bean.LiveModel
import com.galmeto.base.bean.MaoTaiGuideBean
import com.galmeto.base.bean.MiddleButtonConfigBean
import com.galmeto.base.bean.SignList
import com.galmeto.base.bean.Switch
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.constants.SPConstant
import com.example.basebean.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.service.room.RoomReposity
import com.galmeto.base.service.user.UserReposity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

class MainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each holder is built on first access. The callbacks below assign .value, which LiveData
     * accepts only on the main thread; postValue, used in middleButtonConfig, may be called from
     * any thread.
     */
    val userInfoLiveData: MutableLiveData<UserInfo> by lazy {
        createUserInfoLiveData()
    }

    private fun createUserInfoLiveData(): MutableLiveData<UserInfo> {
        return MutableLiveData<UserInfo>()
    }

    val middleButtonConfigBeanLiveData: MutableLiveData<MiddleButtonConfigBean> by lazy {
        createMiddleButtonConfigBeanLiveData()
    }

    private fun createMiddleButtonConfigBeanLiveData(): MutableLiveData<MiddleButtonConfigBean> {
        return MutableLiveData<MiddleButtonConfigBean>()
    }

    val unreadCountLiveData: MutableLiveData<Int> by lazy {
        createUnreadCountLiveData()
    }

    private fun createUnreadCountLiveData(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }

    val updataLiveData: MutableLiveData<UpDataModel> by lazy {
        createUpdataLiveData()
    }

    private fun createUpdataLiveData(): MutableLiveData<UpDataModel> {
        return MutableLiveData<UpDataModel>()
    }

    val signListLiveData: MutableLiveData<SignList> by lazy {
        createSignListLiveData()
    }

    private fun createSignListLiveData(): MutableLiveData<SignList> {
        return MutableLiveData<SignList>()
    }

    val fineQualityAnchorLiveData: MutableLiveData<LiveModel> by lazy {
        createFineQualityAnchorLiveData()
    }

    private fun createFineQualityAnchorLiveData(): MutableLiveData<LiveModel> {
        return MutableLiveData<LiveModel>()
    }

    val isOpenLiveLiveData: MutableLiveData<Boolean> by lazy {
        createIsOpenLiveLiveData()
    }

    private fun createIsOpenLiveLiveData(): MutableLiveData<Boolean> {
        return MutableLiveData<Boolean>()
    }

    val activeModelLiveData: MutableLiveData<ActiveModel> by lazy {
        createActiveModel()
    }

    private fun createActiveModel(): MutableLiveData<ActiveModel> {
        return MutableLiveData<ActiveModel>()
    }

    val xiaobaoSwitchLiveData: MutableLiveData<Switch> by lazy {
        createXiaobaoSwitchLiveData()
    }


    val isRechargeLiveData: MutableLiveData<IsRechargeModel> by lazy {
        createIsRechargeLiveData()
    }

    val isMaotaiGuideLiveData: MutableLiveData<MaoTaiGuideBean> by lazy {
        createIsMaotaiGuideLiveData()
    }

    private fun createXiaobaoSwitchLiveData(): MutableLiveData<Switch> {
        return MutableLiveData<Switch>()
    }

    /**
     * Unlike the other holders, this one is created eagerly and is reassignable, and nothing in
     * this class sets it.
     */
    var isOpenSocket: MutableLiveData<Int> = MutableLiveData<Int>()

    private fun createIsRechargeLiveData(): MutableLiveData<IsRechargeModel> {
        return MutableLiveData<IsRechargeModel>()
    }

    private fun createIsMaotaiGuideLiveData(): MutableLiveData<MaoTaiGuideBean> {
        return MutableLiveData<MaoTaiGuideBean>()
    }

    override fun onResume() {
        getUserInfo()
    }

    override fun onPause() {

    }


    private fun middleButtonConfig() {
        getRepo(UserReposity::class.java).middleButtonConfig().subscribe({
            middleButtonConfigBeanLiveData.postValue(it)
        }, {
            ToastUtil.show(AppCache.getContext(), it.message)
        })
    }

    private fun getUserInfo() {
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.userId).subscribe({
            // The shared UserInfoManager cache is updated before observers are notified, so an
            // observer reading UserInfoManager sees the new profile.
            UserInfoManager.updateUserInfo(it)
            userInfoLiveData.value = it
        }, {
            ToastUtil.show(AppCache.getContext(), it.message)
        })
    }

    //检测是否为机构会员
    fun getOrganizeUserType() {
        getRepo(UserReposity::class.java).getOrganizeUserType(UserInfoManager.userId)
            .subscribe({
            }, {
            }, {
            })
    }
    //初始化连麦观看等级
    fun initLinkMicLevel(){
        getRepo(RoomReposity::class.java).getLimitGameLv(UserInfoManager.userId).subscribe({
            // Stored globally instead of published. On failure the earlier level stays in place.
            EnvironmentConfig.linkMicLevel = it.msg_level
        }, {
            it.printStackTrace()
        })

    }


    // 小宝充值开关
    fun getSwitchs() {
        // Switches are looked up by a key name plus the app version code as a string, so the
        // server can answer per version. The methods below that call getSwitchs use the same
        // pattern with other keys, and each keeps the previous value on error.
        getRepo(ConfigReposity::class.java).getSwitchs(
            UserInfoManager.userId,
            "xbChargeShow",
            AppUtil.getVersionCode(AppCache.getContext()).toString()
        ).subscribe({
            xiaobaoSwitchLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }

    fun getShowMessageSwitchs() {
        getRepo(ConfigReposity::class.java).getSwitchs(
            UserInfoManager.userId,
            "imShowLast",
            AppUtil.getVersionCode(AppCache.getContext()).toString()
        ).subscribe({
            // Assigning this field notifies no observer, so readers see the change only the next
            // time they read ConstantCacha.
            ConstantCacha.isCheckMsg = (it.isSwitchs)
        }, {
            it.printStackTrace()
        })
    }

    fun getLiveOpenSwitch() {
        getRepo(ConfigReposity::class.java).getSwitchs(
            UserInfoManager.userId,
            "isOpenLive",
            AppUtil.getVersionCode(AppCache.getContext()).toString()
        ).subscribe({
            isOpenLiveLiveData.value = it.isSwitchs
        }, {
            it.printStackTrace()
        })
    }

    //查询是否是充值用户
    fun isRecharge() {
        getRepo(ConfigReposity::class.java).isRecharge(UserInfoManager.userId).subscribe({
            isRechargeLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }

    fun isMaoTaiGuide() {
        getRepo(ConfigReposity::class.java).isMaotai(UserInfoManager.userId).subscribe({
            isMaotaiGuideLiveData.value = it
        }, {
            // Failure publishes null so observers still get a signal; they must handle a null
            // model.
            isMaotaiGuideLiveData.value = null
            it.printStackTrace()
        })
    }

    //查询签到状态
    fun signList() {
        getRepo(UserReposity::class.java).signinLog(UserInfoManager.userId).subscribe({
            LogUtil.d("signList-->" + it)
            // Observers are notified only when today's sign-in has not happened yet. Otherwise the
            // holder keeps its previous value, and errors are only logged.
            if (!it.status.isTodaySignIn) {
                signListLiveData.value = it
            }
        }, {
            LogUtil.d("signList--> error")

        })
    }

    /**
     * 请求优质主播
     */
    fun checkFineQualityAnchor() {
        // The flag defaults to true, so the request is sent until some other code stores false
        // under KEY_NEED_FIRST_PUSH.
        if (!SpUtil.get(SPConstant.AppConfig.spName)
                .readBoolean(SPConstant.AppConfig.KEY_NEED_FIRST_PUSH, true)
        ) return
        getRepo(UserReposity::class.java).fineQualityAnchor(UserInfoManager.userId).subscribe({
            fineQualityAnchorLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }

    fun getAvRoom() {

    }

    /**
     * 活动
     */
    fun getActiveModel() {
        getRepo(ConfigReposity::class.java).getActiveModel(UserInfoManager.userId).subscribe({
            // Both url and img must be non-empty; if either is missing, nothing is published.
            if (TextUtils.isEmpty(it.url) || TextUtils.isEmpty(it.img)) {
                return@subscribe
            } else {
                val lastTime =
                    SpUtil.get(SPConstant.AppConfig.spName)
                        .readString(SPConstant.AppConfig.KEY_LAST_SHOW_ACTIVE_DIALOG, "")
                // An empty stored time means the dialog was never recorded as shown, so the model
                // is published at once. This method only reads KEY_LAST_SHOW_ACTIVE_DIALOG and
                // never writes it.
                if (lastTime.isEmpty()) {
                    activeModelLiveData.value = it
                } else {
                    // With a stored time, the model is published only when ActiveUtils.IsYesterday
                    // accepts that string.
                    if (ActiveUtils.IsYesterday(lastTime)) {
                        activeModelLiveData.value = it
                    }
                }

            }
        }, {
            it.printStackTrace()
        })
    }

    //首次充值引导提示
    fun firstRechargeGuide() {
        getRepo(ConfigReposity::class.java).getSwitchs(
            UserInfoManager.userId,
            "firstRechargeGuide",
            AppUtil.getVersionCode(AppCache.getContext()).toString()
        ).subscribe({
            ConstantCacha.isFirstRechargeGuide = it.isSwitchs
        }, {
            it.printStackTrace()
        })
    }

    fun livingAppPay() {
        getRepo(ConfigReposity::class.java).getSwitchs(
            UserInfoManager.userId,
            "apppay",
            AppUtil.getVersionCode(AppCache.getContext()).toString()
        ).subscribe({
            ConstantCacha.isLivingAppPay = it.isSwitchs
        }, {
            it.printStackTrace()
        })
    }



    /**
     * 解压zip压缩文件到指定目录
     *
     * @param zipFile   解压文件名称
     * @param folderPath 解压后路径
     * @throws IOException
     */
    @Throws(ZipException::class, IOException::class)
    fun upZipFile(zipFile: String?, folderPath: String): Int {
        // The archive is closed after a rejected entry, after a copy IOException and at normal
        // completion. Success always returns 0, and failure is reported by exception.
        val zfile = ZipFile(File(zipFile))
        val zList = zfile.entries()
        var ze: ZipEntry? = null
        // One 1024-byte buffer is reused for every file entry.
        val buf = ByteArray(1024)
        while (zList.hasMoreElements()) {
            ze = zList.nextElement() as ZipEntry
            // Each entry is checked before anything is created for it. If an entry such as "../x"
            // is rejected, extraction stops, but files from earlier entries stay on disk.
            if (!isInsideFolder(folderPath, ze.getName())) {
                zfile.close()
                throw ZipException("Entry is outside the target folder: " + ze.getName())
            }
            if (ze.isDirectory) {
                val tempPath = ze.getName()
                Log.d("upZipFile", "tempPath = $tempPath")
                // Plain concatenation expects folderPath to end with a separator. For example,
                // "/data/out/" + "img/" gives "/data/out/img/", but "/data/out" would give
                // "/data/outimg/".
                val str = folderPath + tempPath
                // The name is used as ZipFile decoded it, the same as for file names.
                val strC =
                    str
                Log.d("upZipFile", "str = $strC")

                val dir = File(strC)
                // mkdir creates only the last path level and its result is ignored. Missing
                // parents of file entries are created later by getRealFileName.
                dir.mkdir()
                continue
            } else {
                val tempPath = ze.getName()
                Log.d("upZipFile", "tempPath = $tempPath")
            }
            // This call also creates any missing intermediate directories of the entry path.
            val realFileName = getRealFileName(folderPath, ze.getName())
            var os: OutputStream? = null
            var `is`: BufferedInputStream? = null
            try {
                // FileOutputStream replaces any existing file with the same name.
                os = BufferedOutputStream(FileOutputStream(realFileName))
                `is` = BufferedInputStream(zfile.getInputStream(ze))
                var readLen = 0
                // read returns up to 1024 bytes, or -1 at the end, and only readLen bytes are
                // written. A 2500-byte entry is therefore copied as 1024, 1024 and 452 bytes.
                while (`is`.read(buf, 0, 1024).also { readLen = it } != -1) {
                    os.write(buf, 0, readLen)
                }
            } catch (e: IOException) {
                // The archive is closed before the error is rethrown. The finally block still
                // closes both streams, whichever of them were opened.
                zfile.close()
                throw e
            } finally {
                `is`?.close()
                os?.close()
            }
        }
        zfile.close()
        Log.d("upZipFile", "finishssssssssssssssssssss")
        return 0
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The
     * separator-terminated prefix keeps "/data/out2" from passing for base "/data/out". Equality
     * with the base accepts an entry that resolves to the folder itself.
     */
    private fun isInsideFolder(folderPath: String, entryName: String): Boolean {
        val base = File(folderPath).canonicalFile
        val target = File(base, entryName).canonicalFile
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        return target == base || target.path.startsWith(prefix)
    }


    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     *
     * @param baseDir     指定根目录
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    fun getRealFileName(baseDir: String, absFileName: String): File? {
        var baseDir = baseDir
        var ret: File? = null
        // Zip entry names use forward slashes. "a/b/c.png" becomes ["a", "b", "c.png"]: baseDir
        // grows to ".../a/" and then ".../a/b/", each missing level is created, and
        // File(".../a/b/", "c.png") is returned.
        val dirs = absFileName.split("/").toTypedArray()
        if (dirs.size > 1) {
            for (i in 0 until dirs.size - 1) {
                baseDir = baseDir + dirs[i] + "/"
                val dir = File(baseDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                    Log.d("getRealFileName", "create dir = $baseDir" + "/" + dirs[i])
                }
            }
            ret = File(baseDir, dirs[dirs.size - 1])
            Log.d("upZipFile", "2ret = $ret")
        } else {
            // A name without a slash is placed directly under baseDir. Both branches return a
            // non-null File despite the nullable type.
            ret = File(baseDir, absFileName)
        }
        return ret
    }
}
