package com.galmeto.base.videolsit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that pages one item per screen. The shared player view handed to
 * setViewGroup moves into the page that settles, under the page's own views, and the listener
 * hears of each page change: onDestroyPage for the page left, onReloadPage for the page shown.
 * The first page shown after the list (re)fills is reported with position -1000.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    /** The position onReloadPage gets for the page shown after the list (re)fills. */
    public static final int RELOAD_CURRENT = -1000;

    public interface IreloadInterface {
        /** A page has settled on screen; isBottom when it is the last item. */
        void onReloadPage(int position, boolean isBottom, View itemView);

        /** The page at position was left; isNext when the list moved forward. */
        void onDestroyPage(boolean isNext, int position, View itemView);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    private ViewGroup player;
    private IreloadInterface reloadInterface;
    private int currentPosition = RecyclerView.NO_POSITION;
    private boolean reloadPending = true;

    private final Runnable checkPage = new Runnable() {
        @Override
        public void run() {
            checkPage();
        }
    };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setViewGroup(ViewGroup player, IreloadInterface reloadInterface) {
        this.player = player;
        this.reloadInterface = reloadInterface;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeCallbacks(checkPage);
        recyclerView = null;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        // The whole list was replaced: the page shown after the next layout is reported afresh.
        reloadPending = true;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Reported after the layout pass, so the listener may change the page's views.
        if (recyclerView != null) {
            recyclerView.removeCallbacks(checkPage);
            recyclerView.post(checkPage);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            checkPage();
        }
    }

    private void checkPage() {
        if (reloadInterface == null || getChildCount() == 0) {
            return;
        }
        if (recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View page = snapHelper.findSnapView(this);
        if (page == null) {
            return;
        }
        int position = getPosition(page);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean isBottom = position == getItemCount() - 1;
        if (reloadPending) {
            reloadPending = false;
            currentPosition = position;
            movePlayerTo(page);
            reloadInterface.onReloadPage(RELOAD_CURRENT, isBottom, page);
            return;
        }
        if (position == currentPosition && player != null && player.getParent() == page) {
            return;
        }
        if (currentPosition != RecyclerView.NO_POSITION && position != currentPosition) {
            View left = findViewByPosition(currentPosition);
            if (left == null && player != null && player.getParent() instanceof View) {
                left = (View) player.getParent();
            }
            if (left != null) {
                reloadInterface.onDestroyPage(position > currentPosition, currentPosition, left);
            }
        }
        currentPosition = position;
        movePlayerTo(page);
        reloadInterface.onReloadPage(position, isBottom, page);
    }

    /** The player goes under the page's own views (controller, cover). */
    private void movePlayerTo(View page) {
        if (player == null || !(page instanceof ViewGroup) || player.getParent() == page) {
            return;
        }
        ViewParent parent = player.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
        }
        ((ViewGroup) page).addView(player, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
