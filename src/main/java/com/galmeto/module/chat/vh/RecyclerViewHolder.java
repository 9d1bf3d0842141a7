package com.galmeto.module.chat.vh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One message's row logic, kept by the adapter per message and bound to whichever row view shows it.
 *
 * @param <T> the adapter
 * @param <V> the row's view holder
 * @param <K> the item
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {
    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position);

    /** The row left the screen. */
    public void onDetachFromWindow() {
    }
}
