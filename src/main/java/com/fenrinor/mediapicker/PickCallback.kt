package com.fenrinor.mediapicker

/**
 * Result of a media pick: the local file paths of the chosen items.
 */
abstract class PickCallback {

    abstract fun onSuccess(list: MutableList<String>)

    open fun onCancel() {
    }

    open fun onPermissonNotGet(s: String) {
    }
}
