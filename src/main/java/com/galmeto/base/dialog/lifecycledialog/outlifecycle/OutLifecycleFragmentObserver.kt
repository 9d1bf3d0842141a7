/*
 * Extends OutLifecycleObserver with fragment callbacks that default to no-ops, so implementers
 * override only the hooks they need; onCreateView defaults to null, supplying no view.
 */
package com.galmeto.base.dialog.lifecycledialog.outlifecycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface OutLifecycleFragmentObserver : OutLifecycleObserver {

    fun onHiddenChanged(hidden: Boolean) {}

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {}

    fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    fun onDestroyView() {

    }
}
