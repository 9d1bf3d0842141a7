package com.galmeto.annotation

/**
 * Names a local cache provider by its key.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Provider(val providerKey: String)
