package com.talbevia.live.activity.main.cardlib.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface that renders touch events on Views.
 */
public interface ReItemTouchUIUtil {

    /**
     * @param view The view which is being interacted by the user or had been interacted and is
     *             being animated to its original position.
     */
    void onDraw(Canvas c, RecyclerView recyclerView, View view,
            float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Takes the same arguments as onDraw. dX and dY are the view's offset, and isCurrentlyActive
     * is false while the released view animates back to its resting position.
     */
    void onDrawOver(Canvas c, RecyclerView recyclerView,
            View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * @param view The View that is being dragged by the user.
     */
    void onSelected(View view);

    /**
     * Resets any state change done to the <code>View</code>
     * by {@link #onSelected(View)} or
     * {@link #onDraw(Canvas, RecyclerView, View, float, float, int, boolean)}.
     *
     * @param view The View which has been released from the user interaction.
     */
    void clearView(View view);
}
