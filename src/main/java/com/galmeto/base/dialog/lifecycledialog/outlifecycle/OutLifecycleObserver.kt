package com.galmeto.base.dialog.lifecycledialog.outlifecycle

/**
 * Marks the callbacks that the host forwards by hand, besides the ones the Lifecycle delivers.
 */
interface OutLifecycleObserver
