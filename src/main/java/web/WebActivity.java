/*
 * Hosts a WebFragment for a page described by a WebTransportModel. start packs the model with the
 * current user info and login model into the intent. setViewData restores them into
 * UserInfoManager, sets up the HTTP stack when the model reports the protocol as read, and
 * configures either a titled toolbar or a transparent full-screen status bar. Back presses from
 * the key and from the toolbar arrow both go to the fragment first.
 */
package web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.quararen.http.HttpHelper;
import com.quararen.prouter.PRouter;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.ut.AppCache;
import com.quararen.ut.ClickUtil;
import com.quararen.ut.constans.Constants;
import com.quararen.ut.constans.FileConstants;
import com.galmeto.base.R;
import com.galmeto.base.SimpleBaseActivity;
import com.example.basebean.bean.LoginModel;
import com.galmeto.base.bean.UserInfo;
import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.config.AppHttpConfig;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.env.HttpErrorHandler;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.utils.ChannelUtil;

import io.reactivex.plugins.RxJavaPlugins;

public class WebActivity extends SimpleBaseActivity {

    private final String Spname = "qiyu";
    private final String processKey = "processKey";
    private WebFragment webFragment;
    WebTransportModel mWebTransportModel;
    private UserInfo mUserInfo;
    private LoginModel mLoginModel;

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    public static void start(Context context, WebTransportModel webTransportModel) {
        Intent intent = new Intent(context, WebActivity.class);
        // A model with no auid falls back to the current room id, when one is set.
        if (TextUtils.isEmpty(webTransportModel.auid) && !TextUtils.isEmpty(EnvironmentConfig.ROOM_ID)) {
            webTransportModel.auid = EnvironmentConfig.ROOM_ID;
        }
        intent.putExtra("web_url_model", webTransportModel);
        intent.putExtra("key_web_userinfo", UserInfoManager.INSTANCE.getUserInfo());
        intent.putExtra("key_web_login_model", UserInfoManager.INSTANCE.getLoginModel());
        context.startActivity(intent);
    }


    @Override
    protected int requestLayoutId() {
        Fresco.initialize(this);
        return R.layout.activity_web;
    }

    @Override
    protected void onActivityCreateStart() {
        super.onActivityCreateStart();
        // Read before setViewData, which uses the model without a null check.
        mWebTransportModel = (WebTransportModel) getIntent().getSerializableExtra("web_url_model");
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.white));

        UserInfoManager.INSTANCE.init();
        FileConstants.initFileConfig(AppCache.getContext());
        boolean isRead = mWebTransportModel.isReadProtocol();
        Log.d("webactivity isRead ", "" + isRead);
        // Only when the model reports the protocol as read are the environment hosts, the HTTP
        // helper and the RxJava error handler set up; EnvironmentConfig.init comes first because
        // HttpHelper.init takes its HOST_URL.
        if (isRead) {
            EnvironmentConfig.init(AppCache.getContext());
            RenovaceCode.CODE_SUCCESS = 200;
            HttpHelper.init(AppCache.getContext(), EnvironmentConfig.HOST_URL, AppHttpConfig.class, Constants.DEBUG);

            RxJavaPlugins.setErrorHandler(new HttpErrorHandler());
        }

        PRouter.init(AppCache.getContext(), Constants.DEBUG);
        // Looked up by its id in the activity layout; a null result would fail at
        // setToolbarCallBack below.
        webFragment = (WebFragment) getSupportFragmentManager()
                .findFragmentById(R.id.webFragment);
        mWebTransportModel.isTransBar();

        // The user and login models travel in the intent and, when present, overwrite what
        // UserInfoManager holds.
        mUserInfo = getIntent().getParcelableExtra("key_web_userinfo");
        mLoginModel = getIntent().getParcelableExtra("key_web_login_model");
        if (mUserInfo != null) {
            UserInfoManager.INSTANCE.updateUserInfo(mUserInfo);
        }
        if (mLoginModel != null) {
            UserInfoManager.INSTANCE.updateLoginModel(mLoginModel);
        }


        // isNeedState chooses between a toolbar titled from the model and a transparent status bar
        // with content drawn behind it; isToolBarEnable uses the same flag.
        if (mWebTransportModel.isNeedState) {
            setTitle(mWebTransportModel.title);
        } else {
            cancelState();
        }
        // Lets the fragment show or hide the toolbar.
        webFragment.setToolbarCallBack(new WebFragment.ToolbarCallBack() {
            @Override
            public void showHide(boolean isShow) {
                getToolbar().setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        webFragment.setWebTransportModel(mWebTransportModel);

        // The navigation arrow is wired only when a toolbar exists; ClickUtil.isClickAvalible
        // gates repeated taps before back is sent to the fragment.
        if (mToolbar != null)
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAvalible()) {
                        keyBack();
                    }
                }
            });


    }

    /**
     * From Lollipop on, content is laid out under a transparent status bar; older versions hide
     * the status bar with FLAG_FULLSCREEN instead.
     */
    private void cancelState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Defaults to true while the model has not been read yet.
     */
    @Override
    protected boolean isToolBarEnable() {
        if (mWebTransportModel != null) {
            return mWebTransportModel.isNeedState;
        }
        return true;
    }

    String getChanic() {
        return ChannelUtil.getChannel(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the fragment first and is consumed if the fragment handled it; every other
        // key, and an unhandled back, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyBack()) {
                return true;
            }
        }
        return false;
    }

    public void setWebTitle(String webTitle) {
        setTitle(webTitle);
    }

    /**
     * Returns the fragment's answer on whether it consumed the back action.
     */
    private boolean keyBack() {
        return webFragment.keyBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
