package com.galmeto.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.quararen.frame.FinalActivity;
import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens: inflates requestLayoutId(), creates the screen's view model from its
 * type argument, then runs initView, observeLiveData and setViewData in that order. With
 * isToolBarEnable() the action bar shows the title and a back arrow; a screen whose layout has its
 * own Toolbar (id toolbar) shows that one instead.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends FinalActivity {

    protected VM viewModel;

    protected LoadDialog loadDialog;

    private Toolbar toolbar;
    /** The screen's layout inflater, for views the screen inflates itself (e.g. empty views). */
    protected LayoutInflater mInflater;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreateStart();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isToolBarEnable()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.hide();
            }
        }
        mInflater = getLayoutInflater();
        View contentView = mInflater.inflate(requestLayoutId(), null);
        setContentView(contentView);
        View ownBar = contentView.findViewById(R.id.toolbar);
        if (ownBar instanceof Toolbar) {
            if (actionBar != null) {
                actionBar.hide();
            }
            toolbar = (Toolbar) ownBar;
            toolbar.setTitle(getTitle());
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        viewModel = createViewModel();
        if (viewModel != null) {
            viewModel.getShowLoadingLiveData().observe(this, show -> {
                if (Boolean.TRUE.equals(show)) {
                    showLoadDialog();
                } else {
                    hideLoadDialog();
                }
            });
        }
        initView(contentView);
        observeLiveData();
        setViewData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> clazz = viewModelClass(getClass());
        if (clazz == null) {
            return null;
        }
        ViewModelFactory factory = new ViewModelFactory(getApplication(), getIntent().getExtras());
        return (VM) new ViewModelProvider(this, factory).get(clazz);
    }

    /**
     * The view model class of a screen (activity or fragment): the type argument given by the
     * nearest superclass that names one, or null.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> viewModelClass(Class<?> screen) {
        Class<?> clazz = screen;
        Type type = clazz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType) && clazz.getSuperclass() != null) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        return argument instanceof Class ? (Class<? extends BaseViewModel>) argument : null;
    }

    protected abstract int requestLayoutId();

    protected void onActivityCreateStart() {
    }

    protected void initView(View contentView) {
    }

    protected void observeLiveData() {
    }

    protected void setViewData(@Nullable Bundle savedInstanceState) {
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    /** The screen's own Toolbar, or null when the window's action bar shows the title. */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitleTextColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    /** This screen, for the builders and dialogs that need an activity. */
    public Activity getActivityContext() {
        return this;
    }

    public void showLoadDialog() {
        showLoadDialog(null);
    }

    public void showLoadDialog(String title) {
        if (isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.showOnce(title);
    }

    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    /** Asks for runtime permissions on behalf of this screen. */
    public PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        return permissionHelper;
    }

    /** Whether the screen follows the dark theme. */
    protected boolean isSupportDark() {
        return false;
    }

    @Override
    protected void onDestroy() {
        hideLoadDialog();
        super.onDestroy();
    }
}
