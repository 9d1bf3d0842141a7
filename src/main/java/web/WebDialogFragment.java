package web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.R;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.widget.CompatWebView;

/**
 * Shows the model's web page (a pay or rules page) in a full-screen dialog, with its title and a
 * close button; links of the page open in the same view.
 */
public class WebDialogFragment extends BaseDialogFragment {

    private WebTransportModel data;

    public static WebDialogFragment newInstance() {
        return new WebDialogFragment();
    }

    public WebDialogFragment() {
        applyGravityStyle(GravityEnum.HeightFullScreen);
    }

    public WebTransportModel getData() {
        return data;
    }

    public void setData(WebTransportModel data) {
        this.data = data;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_web;
    }

    @Override
    public void init() {
        TextView tvTitle = requireView().findViewById(R.id.tvTitle);
        if (data != null && !TextUtils.isEmpty(data.title)) {
            tvTitle.setText(data.title);
        }
        ImageView ivClose = requireView().findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dismiss());

        CompatWebView webView = requireView().findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links stay in this view; other schemes are not opened.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        if (data != null && !TextUtils.isEmpty(data.url)) {
            webView.loadUrl(data.url);
        }
    }
}
