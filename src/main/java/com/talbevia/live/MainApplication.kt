/*
 * Sets up process-wide services when the app starts: attachBaseContext installs MultiDex, then
 * onCreate registers the IM bean factory and runs init. init starts storage, logging, routing,
 * analytics pre-init, image loading and a background coroutine for refresh, activity and toast
 * setup. Work kept to one process (crash handler, Cronet preload, notification channels, theme,
 * event bus config, lifecycle and preference listeners) runs only when the name read from
 * /proc/self/cmdline matches. onConfigurationChanged reapplies the day/night theme whenever the
 * new configuration reports night mode on or off.
 */
package com.talbevia.live

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.multidex.MultiDex
import com.talbevia.live.utils.KVUtils
import com.talbevia.live.utils.TodayUtils
import com.example.basebean.UserInfoBean
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.libv2im.V2ImBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.OkDownloadExt
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.GlobalConfig
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.prouter.permission.PermissionDispatcher
import com.quararen.toast.ToastFactory
import com.quararen.ut.AppCache
import com.quararen.ut.constans.Constants
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseApplication
import com.galmeto.base.MyToastImpl
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.helper.UserStatusMonitor
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.utils.Utility
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import io.legado.app.help.AppConfig
import io.legado.app.help.CrashHandler
import io.legado.app.help.LifecycleHelp
import io.legado.app.help.ThemeConfig
import io.legado.app.help.http.cronet.CronetLoader
import io.legado.app.utils.getDefaultSharedPreferences
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainApplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        // super runs first so the base context is attached, and MultiDex must be installed before
        // any class from a secondary dex file is loaded.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The factory is registered before init so that any code in init asking UserInfoBean for
        // its IM middle bean already gets a V2ImBean.
        UserInfoBean.setSetBaseIMMiddleBeanListener(object : UserInfoBean.GetBaseIMMiddleBeanListener {

            override fun getListener(): BaseIMMiddleBean {
                return V2ImBean()
            }
        })
        init()
    }

    override fun getAppId(): Int {
        return 206
    }

    override fun getChanic(): String {
        return ChannelUtil.getChannel(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Masking keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED matches neither
        // branch and leaves the theme unchanged.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO,
            Configuration.UI_MODE_NIGHT_YES -> {
                ThemeConfig.applyDayNight(this)
            }
        }
    }


    fun init() {
        KVUtils.init(this)
        TodayUtils.init(this)
        // Runs early, before the other SDKs start, so that any later hidden-API access in this
        // process finds the warning flag already set.
        closeAndroidPDialog();
        LogUtil.d("BaseApplication onCreate");
        OkDownloadExt.fix415Bug(this);
        UserInfoManager.init()
        // 退出登录后，这次登录打开的页面全部关闭
        LiveEventBus.get(UserStatusMonitor.KEY_LOGIN_OUT, Boolean::class.java).observeForever { exitAPP(false) }
        // Since Android P a WebView data directory cannot be shared between processes, so each
        // process gets its own suffix taken from its process name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            android.webkit.WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        val context = AppCache.getContext()
        initRouter(context)
        UMConfigure.preInit(
            this,
            "YOUR_UMENG_APPKEY",
            ChannelUtil.getChannel(this)
        )
        // These three steps run on an IO thread, so they may finish after onCreate returns; code
        // that shows a toast right at startup may still see the previous toast creator.
        GlobalScope.launch(context = Dispatchers.IO) {
            SmartRefreshLayout.setDefaultRefreshInitializer(RefreshInitializer())
            ActivityManager.get().init(AppCache.getContext())
            initToast()
        }
        ImageLoader.init(
            AppCache.getContext(), GlobalConfig.Builder().setDCacheMaiSize(
                ImageLoader.CACHE_IMAGE_SIZE
            )
                .setMemeryCacheSize(300)
                .setMemeryThreshold(1024)
        )
        // A null name becomes the text "null" through toString(), which never matches, so the
        // block below is skipped when the process name cannot be read.
        if (TextUtils.equals(
                getCurrentProcessName().toString(),
                "com.cartoon.manhua.app"
            )
        ) {
            CrashHandler(this)
            //预下载cronet so
            CronetLoader.preDownload()
            createNotificationChannels()
            ThemeConfig.applyDayNight(this)
            // This bus config runs only in the matching process and after the logout observer
            // above has already been registered.
            LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false)
            registerActivityLifecycleCallbacks(LifecycleHelp);
            getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(AppConfig);
        }
    }

    private fun initRouter(app: Application) {
        PRouter.init(app, Constants.DEBUG)
        // The interceptor callback is added once per process; a denied permission reaches
        // onPermissionDenied with the activity and the permission string.
        PermissionDispatcher.getInstance().addPermissionInterceptorCallback(
            object : PermissionDispatcher.PermissionInterceptorCallback {

                override fun onPermissionDenied(
                    activity: FragmentActivity,
                    permission: String
                ) {

                }

            }
        )
    }


    private fun initToast() {
        ToastFactory.setToastCreator(object : MyToastImpl() {

            override fun show(
                context: Context?,
                msgStr: CharSequence?,
                duration: Int,
                gravity: Int,
                xOffset: Int,
                yOffset: Int
            ): Toast? {
                // A message is passed to MyToastImpl only when it is non-empty and
                // Utility.getAppSatus returns 1 for this package; in every other case a new toast
                // with empty text is returned, which is not shown here.
                if (!TextUtils.isEmpty(msgStr)) {
                    if (Utility.getAppSatus(
                            context,
                            context!!.packageName
                        ) == 1
                    ) {
                        return super.show(context, msgStr, duration, gravity, xOffset, yOffset)
                    }
                }
                return Toast.makeText(context, "", duration)
            }
        })
    }

    /**
     * 创建消息通道
     */
    private fun createNotificationChannels() {
        // Notification channels exist only from Android O, so older versions return without doing
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)
                ?: return
        // 下载
        val downloadChannelName = getString(R.string.action_download)
        // All three channels use default importance with lights, vibration and sound turned off;
        // notifications must be posted with the same channel ID strings to land in them.
        val downloadChannel =
            NotificationChannel("channel_download", downloadChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        downloadChannel.enableLights(false)
        downloadChannel.enableVibration(false)
        downloadChannel.setSound(null, null)
        // 朗读
        val readAloudChannelName = getString(R.string.read_aloud)
        val readAloudChannel = NotificationChannel(
            "channel_read_aloud",
            readAloudChannelName, NotificationManager.IMPORTANCE_DEFAULT
        )
        readAloudChannel.enableLights(false)
        readAloudChannel.enableVibration(false)
        readAloudChannel.setSound(null, null)
        // web服务
        val webChannelName = getString(R.string.web_service)
        val webChannel = NotificationChannel("channel_web", webChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        webChannel.enableLights(false)
        webChannel.enableVibration(false)
        webChannel.setSound(null, null)
        // The three channels are created in one call; calling it again with the same IDs does not
        // create duplicate channels.
        notificationManager.createNotificationChannels(
            listOf(
                downloadChannel,
                readAloudChannel,
                webChannel
            )
        )
    }

    private fun closeAndroidPDialog() {
        // SDK level 28 is Android P, the first version with the hidden-API warning dialog this
        // method deals with.
        if (Build.VERSION.SDK_INT < 28) return
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each reflective step has its own try, so a failure in the first block does not skip the
        // second.
        try {
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            // The flag is set on the ActivityThread instance returned by currentActivityThread, so
            // the platform treats the warning as already shown in this process.
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun getCurrentProcessName(): String? {
        var fis: FileInputStream? = null
        return try {
            // cmdline holds the process name followed by a NUL byte and any arguments.
            fis = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b = fis.read()
            // Reading stops at the first NUL (0), at end of stream (-1) or after 256 bytes; for
            // "com.x.app" followed by NUL, len ends at 9 and the result is "com.x.app".
            while (b > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
                b = fis.read()
            }
            // An empty read yields null rather than an empty string, as does any exception caught
            // below.
            if (len > 0) {
                String(buffer, 0, len, charset("UTF-8"))
            } else {
                null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } finally {
            try {
                // The stream is closed in finally so it is released on both the success and the
                // failure path.
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


}
