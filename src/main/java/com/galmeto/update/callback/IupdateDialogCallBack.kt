package com.galmeto.update.callback

/**
 * What an update download reports, on the main thread: its start, its progress in bytes, and its
 * end (true when the whole file arrived).
 */
interface IupdateDialogCallBack {
    fun onCancel()

    fun onComplete(isFinish: Boolean?)

    fun onIsComplete()

    fun onUpdateProgress(current: Long?, total: Long?)

    fun onDownStart()
}
