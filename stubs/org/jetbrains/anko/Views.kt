// Stand-in for Anko commons' View.childrenSequence() extension.
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

/**
 * The view's direct children, in order, read lazily as the sequence is walked; a view that is not
 * a ViewGroup has none.
 */
fun View.childrenSequence(): Sequence<View> = object : Sequence<View> {
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        private val group = this@childrenSequence as? ViewGroup
        private var index = 0

        override fun hasNext(): Boolean = group != null && index < group.childCount

        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            return group!!.getChildAt(index++)
        }
    }
}
