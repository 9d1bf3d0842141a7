/*
 * Hosts a WebFragment from activity_web and configures it from a WebTransportModel that start
 * passes as a serializable intent extra. setViewData reads the model first. It then either shows
 * the model's title or hides the status bar, wires the fragment's toolbar show/hide callback, and
 * hands the model to the fragment. Both the toolbar navigation button and the hardware back key go
 * to the fragment's keyBack.
 */
package web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import com.quararen.ut.ClickUtil
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity
import com.example.basebean.bean.WebTransportModel


class CommonWebActivity : SimpleBaseActivity() {
    private lateinit var webFragment: WebFragment
    private var mWebTransportModel: WebTransportModel? = null

    override fun requestLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The code below dereferences this value with !!, so the activity expects to be opened
        // through start with the extra set.
        mWebTransportModel = intent.getSerializableExtra(WEB_URL_MODEL) as WebTransportModel?

        window.setBackgroundDrawable(resources.getDrawable(R.color.white))
        webFragment = supportFragmentManager.findFragmentById(R.id.webFragment) as WebFragment
        webFragment.apply {
            mWebTransportModel!!.isTransBar()
            // When isNeedState is true, the model's title is shown; when it is false, cancelState
            // removes the status bar.
            if (mWebTransportModel!!.isNeedState) {
                //需要状态栏
                setTitle(mWebTransportModel!!.title)
            } else {
                cancelState()
            }
            setToolbarCallBack(object : WebFragment.ToolbarCallBack {
                override fun showHide(visibleOrGone: Boolean) {
                    // The fragment decides when the toolbar shows; true makes it visible and false
                    // removes it from layout with GONE.
                    toolbar.visibility = if (visibleOrGone) View.VISIBLE else View.GONE
                }
            })
            setWebTransportModel(mWebTransportModel)
        }

        mToolbar?.setNavigationOnClickListener {
            // Acts only when ClickUtil reports the click as allowed.
            if (ClickUtil.isClickAvalible()) {
                webFragment.keyBack()
            }
        }

    }

    /**
     * 未传入Web 实体时默认显示工具栏
     */
    override fun isToolBarEnable(): Boolean {
        // Example: a model with isNeedState false gives false here, so the toolbar follows the
        // same switch as the status bar.
        return mWebTransportModel?.isNeedState ?: true
    }

    /**
     * 返回键交给WebFragment处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than back return false without reaching super. Back counts as handled only
        // when the fragment's keyBack returns true.
        return keyCode == KeyEvent.KEYCODE_BACK && keyBack()
    }

    fun setWebTitle(title: String) {
        setTitle(title)
    }

    private fun keyBack(): Boolean {
        return webFragment.keyBack()
    }


    /** 取消状态栏。  */
    private fun cancelState() {
        // From Lollipop on, content is laid out under the status bar, which is made transparent;
        // older versions get the window's fullscreen flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor =
                Color.TRANSPARENT
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    companion object {
        private const val WEB_URL_MODEL = "web_url_model"

        /**
         * @param context 上下文
         * @param webTransportModel 传入需要跳转的Web 实体
         */
        @JvmStatic
        fun start(
            context: Context,
            webTransportModel: WebTransportModel
        ) {
            val intent = Intent(
                context,
                CommonWebActivity::class.java
            )
            // The extra is stored under the same key that setViewData reads back.
            intent.putExtra(WEB_URL_MODEL, webTransportModel)
            context.startActivity(intent)
        }
    }
}
