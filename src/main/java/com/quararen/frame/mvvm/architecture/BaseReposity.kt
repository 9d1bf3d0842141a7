package com.quararen.frame.mvvm.architecture

import com.quararen.renovace2.Renovace
import java.lang.reflect.ParameterizedType

/**
 * A repository over one Retrofit service interface, S. apiService is made by Renovace on first
 * use, from the type argument the subclass gives.
 */
open class BaseReposity<S> {

    val apiService: S by lazy { Renovace.create(serviceClass()) }

    @Suppress("UNCHECKED_CAST")
    private fun serviceClass(): Class<S> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BaseReposity::class.java) {
                return superType.actualTypeArguments[0] as Class<S>
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} does not name its service type")
    }
}
