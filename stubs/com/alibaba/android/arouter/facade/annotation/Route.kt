// Stand-in for ARouter's @Route (com.alibaba:arouter-annotation): marks a screen with the path it is opened by.
package com.alibaba.android.arouter.facade.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(val path: String)
