/*
 * Shows a URL from the intent in a CompatWebView under a loading layout, using the title from the
 * intent. It enables JavaScript, DOM storage, database storage and zoom, and turns off file access
 * and password saving. Once progress reaches 100, the loading layout is hidden and the web view is
 * shown. The companion start packs the url and title extras under the keys read here.
 */
package web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.R
import com.galmeto.base.widget.CompatWebView

import java.io.File

class WebSubActivity : BaseActivity<CommonViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_sub_web
    }

    override fun setViewData(savedInstanceState: Bundle?) {

        val url = intent.getStringExtra("web_url")
        setTitle(intent.getStringExtra("title"))
        val webSettings = findViewById<CompatWebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true //设置js可用
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        // Fixed at 100 percent, so page text is not scaled by the text zoom setting.
        webSettings.textZoom = 100

        webSettings.savePassword = false //禁用密码保存
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT //使用默认缓存策略
        webSettings.domStorageEnabled = true //开启本地DOM存储
        webSettings.databaseEnabled = true

//有缩放效果
        webSettings.setSupportZoom(true)

        findViewById<CompatWebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // Only the final progress value swaps the views; earlier updates leave the loading
                // layout showing.
                if (newProgress == 100) {
                    findViewById<LinearLayout>(R.id.llLoading).visibility = View.GONE
                    findViewById<CompatWebView>(R.id.webView).visibility = View.VISIBLE
                }
            }
        }

        // A null or empty url loads nothing, so the loading layout stays visible.
        if (!TextUtils.isEmpty(url)) {
            findViewById<CompatWebView>(R.id.webView).loadUrl(url!!)
        }
    }

    override fun observeLiveData() {

    }

    companion object {
        fun start(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebSubActivity::class.java)
            intent.putExtra("web_url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
