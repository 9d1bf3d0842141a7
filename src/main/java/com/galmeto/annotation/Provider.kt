package com.galmeto.annotation

/**
 * 标出本地缓存提供者及其键。
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Provider(val providerKey: String)
