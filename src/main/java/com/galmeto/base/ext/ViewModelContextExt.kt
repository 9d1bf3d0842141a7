package com.galmeto.base.ext

import android.content.Context
import com.quararen.frame.mvvm.architecture.BaseViewModel

/**
 * The application as a plain Context, read as a property (`appContext`), beside the `appContext()`
 * function of ViewModelExt.kt.
 */
val BaseViewModel.appContext: Context
    get() = appContext()
