package com.galmeto.base.constants

object AppConstant {
    /**
     * Argument keys of the page fragments.
     */
    object Fragment {
        const val fragmentData = "fragmentData"
        const val fragmentType = "fragmentType"
    }
}
