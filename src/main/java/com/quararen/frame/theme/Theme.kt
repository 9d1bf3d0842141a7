package com.quararen.frame.theme

/**
 * Names the style an activity is themed with; value is the style's resource name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Theme(val value: String)
