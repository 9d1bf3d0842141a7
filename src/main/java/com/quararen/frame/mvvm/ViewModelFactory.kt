package com.quararen.frame.mvvm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models through their (Application, Bundle?) constructor, or (Application) when they
 * have no bundle parameter, or a no-argument one.
 */
class ViewModelFactory(private val application: Application, private val bundle: Bundle?) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            return modelClass.getConstructor(Application::class.java, Bundle::class.java)
                .newInstance(application, bundle)
        } catch (e: NoSuchMethodException) {
        }
        try {
            return modelClass.getConstructor(Application::class.java).newInstance(application)
        } catch (e: NoSuchMethodException) {
        }
        return modelClass.newInstance()
    }
}
