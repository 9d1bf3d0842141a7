/*
 * Compares book sources for a list differ: every pair counts as the same item, and only a changed
 * bookSourceName marks its row for rebinding.
 */
package io.legado.app.ui.main.explore

import androidx.recyclerview.widget.DiffUtil

import io.legado.app.data.entities.BookSource

/**
 * 发现列表差异回调
 * */
class ExploreDiffItemCallBack : DiffUtil.ItemCallback<BookSource>() {
    override fun areItemsTheSame(oldItem: BookSource, newItem: BookSource): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: BookSource, newItem: BookSource): Boolean {
        return oldItem.bookSourceName == newItem.bookSourceName
    }

}
