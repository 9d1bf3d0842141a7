// Stand-in for SmartRefreshLayout 1.x: a vertical layout around its content with an optional header; pull down (or autoRefresh) calls the refresh listener, scrolling a RecyclerView to its end calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Extends LinearLayout, while the library's SmartRefreshLayout extends ViewGroup and moves the
 * header and content with the drag. Here the header only switches between GONE and VISIBLE, and
 * onMoving reports offsets without moving any view.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static volatile DefaultRefreshInitializer sRefreshInitializer;

    private RefreshHeader mRefreshHeader;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    /**
     * Load more starts only when the content is a RecyclerView scrolled to its end. The library
     * also drives it from a footer pulled up, and this stub has no footer at all.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        DefaultRefreshInitializer initializer = sRefreshInitializer;
        if (initializer != null) {
            initializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                setRefreshHeader((RefreshHeader) child);
            } else if (mContent == null && !(child instanceof RefreshHeader)) {
                mContent = child;
            }
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(mScrollListener);
        }
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null && mRefreshHeader.getView() != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        view.setVisibility(GONE);
        header.onInitialized(mKernel, view.getHeight(), view.getHeight() * 2);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---- refresh ----

    @Override
    public boolean autoRefresh() {
        // Calls the refresh listener at once with no opening animation, where the library animates
        // the header open before refreshing.
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        if (delayed <= 0) {
            startRefresh();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.None) {
                        startRefresh();
                    }
                }
            }, delayed);
        }
        return true;
    }

    private void startRefresh() {
        mNoMoreData = false;
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(VISIBLE);
        }
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            int height = mRefreshHeader.getView().getHeight();
            mRefreshHeader.onReleased(this, height, height * 2);
            mRefreshHeader.onStartAnimator(this, height, height * 2);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            setState(RefreshState.RefreshFinish);
            int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
            if (delay > 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeHeader();
                    }
                }, delay);
            } else {
                closeHeader();
            }
        }
        return this;
    }

    private void closeHeader() {
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(GONE);
        }
        setState(RefreshState.None);
    }

    // ---- load more ----

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None || mLoadMoreListener == null) {
            return;
        }
        setState(RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            return finishLoadMore(true);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore(true);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(true);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
    }

    // ---- pull down to refresh ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEnableRefresh && mState == RefreshState.None && ev.getY() - mDownY > mTouchSlop
                        && (mContent == null || !mContent.canScrollVertically(-1))) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        int threshold = getDragThreshold();
        // Uses the raw finger distance as the offset, where the library damps the drag by a rate.
        float offset = Math.max(0, ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mRefreshHeader != null) {
                    mRefreshHeader.onMoving(true, offset / threshold, (int) offset, threshold, threshold * 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                if (offset >= threshold) {
                    startRefresh();
                } else if (mRefreshHeader != null) {
                    mRefreshHeader.onMoving(false, 0f, 0, threshold, threshold * 2);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private int getDragThreshold() {
        int headerHeight = mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
        return headerHeight > 0 ? headerHeight : (int) (60 * getResources().getDisplayMetrics().density);
    }
}
