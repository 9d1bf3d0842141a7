package com.talbevia.live.activity.main.cardlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The card stack's touch helper: touch swipes work as in ItemTouchHelper, and swipeManually throws
 * the top card (adapter position 0) out in a given direction as if the user had swiped it.
 * The card layout manager attaches it to its RecyclerView.
 */
public class ReItemTouchHelper extends ItemTouchHelper {

    private final Callback mCallback;

    @Nullable
    private RecyclerView mRecyclerView;

    @Nullable
    private SwipeCallBack mSwipeCallBack;

    /** The card that swipeManually is throwing out, with its current offset; null when none. */
    @Nullable
    private RecyclerView.ViewHolder mManualHolder;
    private float mManualDx;
    private float mManualDy;

    private final RecyclerView.ItemDecoration mManualDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (mManualHolder != null) {
                mCallback.onChildDraw(c, parent, mManualHolder, mManualDx, mManualDy, ACTION_STATE_SWIPE, false);
            }
        }
    };

    public ReItemTouchHelper(Callback callback) {
        super(callback);
        mCallback = callback;
        callback.mHelper = this;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(mManualDecoration);
        }
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(mManualDecoration);
        }
    }

    /** Called each time the user starts swiping a card by touch. */
    public void setSwipeCallBack(@Nullable SwipeCallBack swipeCallBack) {
        mSwipeCallBack = swipeCallBack;
    }

    /**
     * Throws the top card out towards direction (LEFT, RIGHT, UP or DOWN), then reports it to the
     * callback's onSwiped. Does nothing when there is no card, when a thrown card is still on its
     * way out, or when the callback does not let the top card swipe that way.
     */
    public void swipeManually(int direction) {
        final RecyclerView rv = mRecyclerView;
        if (rv == null || mManualHolder != null) {
            return;
        }
        final RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        if (holder == null) {
            return;
        }
        int flags = mCallback.convertToAbsoluteDirection(
                mCallback.getMovementFlags(rv, holder), rv.getLayoutDirection());
        int swipeFlags = (flags >> (ACTION_STATE_SWIPE * 8)) & 0xff;
        if ((swipeFlags & direction) == 0) {
            return;
        }
        final float toX;
        final float toY;
        switch (direction) {
            case LEFT:
            case START:
                toX = -rv.getWidth();
                toY = 0;
                break;
            case RIGHT:
            case END:
                toX = rv.getWidth();
                toY = 0;
                break;
            case UP:
                toX = 0;
                toY = -rv.getHeight();
                break;
            default:
                toX = 0;
                toY = rv.getHeight();
                break;
        }
        final int swipeDir = direction == START ? LEFT : direction == END ? RIGHT : direction;
        mManualHolder = holder;
        mManualDx = 0;
        mManualDy = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(mCallback.getAnimationDuration(rv, ANIMATION_TYPE_SWIPE_SUCCESS, toX, toY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mManualDx = toX * fraction;
                mManualDy = toY * fraction;
                rv.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mManualHolder = null;
                if (mRecyclerView != rv) {
                    mCallback.clearView(rv, holder);
                    return;
                }
                mCallback.onSwiped(holder, swipeDir);
                mCallback.clearView(rv, holder);
                rv.invalidate();
            }
        });
        animator.start();
    }

    /**
     * The callback of a card stack. Tells the helper's SwipeCallBack whenever a touch swipe
     * starts.
     */
    public abstract static class Callback extends ItemTouchHelper.Callback {

        @Nullable
        ReItemTouchHelper mHelper;

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ACTION_STATE_SWIPE && mHelper != null && mHelper.mSwipeCallBack != null) {
                mHelper.mSwipeCallBack.onSwipe();
            }
        }
    }

    public interface SwipeCallBack {
        void onSwipe();
    }
}
