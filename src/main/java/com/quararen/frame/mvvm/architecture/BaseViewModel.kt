package com.quararen.frame.mvvm.architecture

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * data is the bundle the screen was opened with (its arguments or intent extras), if any. The host
 * screen calls onResume and onPause from its own.
 */
open class BaseViewModel @JvmOverloads constructor(application: Application, val data: Bundle? = null) :
    AndroidViewModel(application) {

    /** The application, for subclasses that name it as a property. */
    val application: Application
        @JvmName("application") get() = getApplication()

    /** True while the screen should show its loading dialog. */
    val showLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun <T : BaseReposity<*>> getRepo(clazz: Class<T>): T = ReposityManager.get().getRepo(clazz)

    open fun onResume() {
    }

    open fun onPause() {
    }

    override fun onCleared() {
        super.onCleared()
    }
}
