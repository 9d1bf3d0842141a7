package com.quararen.matisse

import androidx.fragment.app.FragmentActivity

/**
 * Picks images with the system picker: KdMatisse(activity).choose(types, true).maxSelectable(n)
 * .execute(callback). The picked items are copied into the app's cache, and the callback receives
 * their file paths.
 */
class KdMatisse(private val activity: FragmentActivity) {

    /** mediaTypeExclusive: only the given types may be picked. */
    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean): SelectionCreator =
        SelectionCreator(activity, mimeTypes)

    class SelectionCreator internal constructor(
        private val activity: FragmentActivity,
        private val mimeTypes: Set<MimeType>
    ) {
        private var maxSelectable = 1

        /** The system picker keeps its own look, so the theme is not applied. */
        fun theme(themeId: Int): SelectionCreator = this

        fun maxSelectable(max: Int): SelectionCreator {
            maxSelectable = max
            return this
        }

        fun showSingleMediaType(single: Boolean): SelectionCreator = this

        fun thumbnailScale(scale: Float): SelectionCreator = this

        fun execute(callback: com.fenrinor.mediapicker.PickCallback) {
            PickFragment.of(activity).pick(mimeTypes.map { it.mimeTypeName }, maxSelectable, callback)
        }
    }
}
