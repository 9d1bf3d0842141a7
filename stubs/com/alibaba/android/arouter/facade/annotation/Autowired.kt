// Stand-in for ARouter's @Autowired (com.alibaba:arouter-annotation): a field that ARouter.inject fills from the extras.
package com.alibaba.android.arouter.facade.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Autowired(val name: String = "")
