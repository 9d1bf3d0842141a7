/*
 * Builds a full-screen dialog around a WebView, sets it up with JavaScript, a bridge object and
 * clients, then loads the "url" argument. After each page finishes, the client calls the bridge's
 * userInfo. It sends six quoted user and app values to the page's uinfo function, but only when
 * the current page has the same scheme, host and port as the dialog's url. The page can also ask
 * the bridge to close the dialog. Links with a few app schemes, and downloads, are handed to other
 * apps through ACTION_VIEW intents.
 */
package com.galmeto.base.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galmeto.base.BaseApplication;
import com.galmeto.base.R;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.CompatWebView;

import org.json.JSONObject;

/**
 * A full-screen dialog showing its "url" argument in a WebView. Once a page finishes loading, it
 * pushes user info to that page.
 */
public class WebViewDailog extends DialogFragment {
    private CompatWebView mWebView;
    private ProgressBar mProgressBar;
    private String url;
    private AppInterface appInterface;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent because the dialog becomes its container
        // through setContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_web_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.NormalDialog);
        dialog.setContentView(view);
        dialog.show();
        setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        // MATCH_PARENT for both width and height, together with zero decor padding, makes the
        // window fill the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
        mWebView = dialogWindow.findViewById(R.id.rl_lcuk_law);
        mProgressBar = dialogWindow.findViewById(R.id.myProgressBar);
        appInterface = new AppInterface();
        // setView must run before loadUrl so that settings, the bridge and both clients are in
        // place for the first page.
        setView();
        // With no arguments, url stays null, and isSameOrigin then returns false, so no user info
        // is sent.
        url = getArguments() != null ? getArguments().getString("url") : null;
        mWebView.loadUrl(url);
        return dialog;
    }

    // 转成带转义的 JS 字符串字面量，防止内容破坏脚本
    private static String jsString(Object value) {
        // JSONObject.quote wraps the text in double quotes and escapes quotes and backslashes. A
        // null value first becomes "null" through String.valueOf and is sent as that quoted text.
        return JSONObject.quote(String.valueOf(value));
    }

    // 仅当页面与对话框加载的地址同源时才下发用户信息
    private boolean isSameOrigin(String pageUrl) {
        if (pageUrl == null || url == null) return false;
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * This is an inner, non-static class so that it can reach mWebView, isSameOrigin and dismiss.
     * Its private constructor limits creation to this dialog.
     */
    class AppInterface {
        private AppInterface() {
        }

        @JavascriptInterface
        public void userInfo() {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the work moves to the UI thread before it touches the WebView.
            if (mWebView != null && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The origin is checked again at run time against the page now loaded,
                        // because the page may have navigated since the call was queued.
                        if (mWebView == null || !isSameOrigin(mWebView.getUrl())) return;
                        // The arguments go to uinfo in this order: user id, avatar, user name,
                        // token, app id and the getChanic value, each one quoted by jsString.
                        String info = jsString(UserInfoManager.INSTANCE.getUserId()) + "," +
                                jsString(UserInfoManager.INSTANCE.getUserInfo().getAvatar()) + "," +
                                jsString(UserInfoManager.INSTANCE.getUserName()) + "," +
                                jsString(UserInfoManager.INSTANCE.getUserToken()) + "," +
                                jsString(BaseApplication.Companion.getAppId()) + "," +
                                jsString(BaseApplication.Companion.getChanic());
                        mWebView.loadUrl("javascript:uinfo(" + info + ")");
                    }
                });
            }
        }


        @JavascriptInterface
        public void closeWebview() {
            // This is posted through the WebView so that dismiss runs on the UI thread, not on the
            // bridge thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }


    private void setView() {
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持javaScript
        // Page scripts see this bridge as the global object "appInterface", which has the userInfo
        // and closeWebview methods.
        mWebView.addJavascriptInterface(appInterface, "appInterface");
        // 参数：（网页中声明的javascript对象名，上述代理对象类名）
        settings.setPluginState(WebSettings.PluginState.ON);
        // File and content access, and cross-origin access from file URLs, are turned off; the
        // last three settings exist only from API 16.
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowContentAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources, following the
            // WebView's own rules, from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setSupportZoom(true);// 设置是否支持缩放
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.getSettings().setDomStorageEnabled(true); // 开启本地DOM存储
        // The marker is added with no separator, so it runs straight on from the last token of the
        // default user agent.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString()
                + "livemeng_android"); //在原有 user agent 后追加标识
        mWebView.setWebViewClient(new WebViewClient() {
            //特定协议的链接交给系统应用处理，其余在当前 WebView 中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView's default handling.
                if (url == null) return false;
                try {
                    // For example, "tel:123" goes to the system's handler for that scheme, and
                    // returning true stops the WebView from loading it.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                    ) {
                        //调用系统默认应用处理该跳转
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If starting the activity fails, for example because no app handles the
                    // scheme, false lets the WebView try the URL itself.
                    return false;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView == null) return;
                // Each finished page, including a redirect or an inner navigation, triggers one
                // push, which userInfo then limits to same-origin pages.
                appInterface.userInfo();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes the WebView stop the load on any certificate error instead of
                // going on.
                sslErrorHandler.cancel();
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, and the bar is hidden only when it reaches 100.
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

        });
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // The download URL is handed to whatever app views it. If none exists, the
            // ActivityNotFoundException is caught and nothing happens.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can handle this download; ignore it.
            }
        }
    }


}
