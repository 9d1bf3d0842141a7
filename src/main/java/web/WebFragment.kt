package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.R
import com.galmeto.base.widget.CompatWebView

/**
 * The web page of WebActivity / CommonWebActivity: loads the model's url in a CompatWebView,
 * keeps the links it follows inside that view, and tells its host through ToolbarCallBack whether
 * the page wants the toolbar (the model's isNeedState).
 */
class WebFragment : Fragment() {

    interface ToolbarCallBack {
        fun showHide(isShow: Boolean)
    }

    /** Lets the host take a link instead of this view (true: taken). */
    interface OverrideUrlCallBack {
        fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean
    }

    private var webView: CompatWebView? = null
    private var webTransportModel: WebTransportModel? = null
    private var toolbarCallBack: ToolbarCallBack? = null
    private var overrideUrlCallBack: OverrideUrlCallBack? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById<CompatWebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.textZoom = 100
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (overrideUrlCallBack?.shouldOverrideUrlLoading(view, url) == true) return true
                    // http(s) links stay in this view; other schemes are not opened.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url)
                    }
                    return true
                }
            }
        }
        load()
    }

    fun setToolbarCallBack(callBack: ToolbarCallBack) {
        toolbarCallBack = callBack
    }

    fun setOverrideUrlCallBack(callBack: OverrideUrlCallBack) {
        overrideUrlCallBack = callBack
    }

    fun setWebTransportModel(model: WebTransportModel?) {
        webTransportModel = model
        toolbarCallBack?.showHide(model?.isNeedState ?: true)
        load()
    }

    private fun load() {
        val url = webTransportModel?.url
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    /**
     * Back goes to the previous page of the web history; on the first page it closes the host
     * activity. Either way the key is handled.
     */
    fun keyBack(): Boolean {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
            return true
        }
        activity?.finish()
        return true
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
