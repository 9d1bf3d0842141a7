package com.quararen.toast

object ToastFactory {

    private var creator: ToastCreator? = null

    @JvmStatic
    fun setToastCreator(creator: ToastCreator?) {
        this.creator = creator
    }

    /** The creator ToastUtil shows through; null means a plain Toast. */
    @JvmStatic
    fun getToastCreator(): ToastCreator? = creator
}
