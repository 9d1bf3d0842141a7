package com.galmeto.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quararen.frame.FinalActivity;

/**
 * Base of the screens that need no view model: inflates requestLayoutId() under its own Toolbar,
 * then runs initView and setViewData in that order. The window's action bar is hidden; the
 * Toolbar shows the title (setTitle) and a back arrow, and is gone unless isToolBarEnable().
 */
public abstract class SimpleBaseActivity extends FinalActivity {

    protected Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreateStart();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = (Toolbar) getLayoutInflater().inflate(R.layout.layout_simple_toolbar, root, false);
        mToolbar.setTitle(getTitle());
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbar.setVisibility(isToolBarEnable() ? View.VISIBLE : View.GONE);
        root.addView(mToolbar);
        View contentView = getLayoutInflater().inflate(requestLayoutId(), root, false);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        initView(contentView);
        setViewData(savedInstanceState);
    }

    protected abstract int requestLayoutId();

    protected void onActivityCreateStart() {
    }

    protected void initView(View contentView) {
    }

    protected void setViewData(@Nullable Bundle savedInstanceState) {
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
