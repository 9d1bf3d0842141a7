// Stand-in for ARouter's launcher (com.alibaba:arouter-api 1.5.2), whose dex-scanning route discovery finds
// nothing under Robolectric: routes are read from the @Route annotations of the activities the manifest declares.
package com.alibaba.android.arouter.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import java.lang.reflect.Field

class ARouter private constructor() {

    private var context: Context? = null
    private var routes: Map<String, Class<*>>? = null

    fun build(path: String): Postcard = Postcard(path)

    /**
     * Fills the @Autowired fields of an activity from its intent's extras, or of a fragment from
     * its arguments. Deep-link extras arrive as strings, so they are converted to the field type.
     */
    fun inject(target: Any) {
        val extras: Bundle = when (target) {
            is Activity -> target.intent?.extras
            is Fragment -> target.arguments
            else -> null
        } ?: return
        // The library fills these fields through generated per-class helpers and rejects private
        // fields at build time. This stub sets them by reflection, private ones included, and
        // walks up the superclasses.
        var cls: Class<*>? = target.javaClass
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                val autowired = field.getAnnotation(Autowired::class.java) ?: continue
                val key = if (autowired.name.isEmpty()) field.name else autowired.name
                if (!extras.containsKey(key)) continue
                val value = convert(extras.get(key), field) ?: continue
                try {
                    field.isAccessible = true
                    field.set(target, value)
                } catch (e: Exception) {
                    Log.e(TAG, "inject ${cls.name}.${field.name} failed: ${e.message}")
                }
            }
            cls = cls.superclass
        }
    }

    private fun convert(value: Any?, field: Field): Any? {
        if (value == null) return null
        val type = field.type
        val text = value.toString()
        return when (type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                if (value is Int) value else text.toIntOrNull()
            Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                if (value is Long) value else text.toLongOrNull()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType ->
                if (value is Boolean) value else text.toBooleanStrictOrNull()
            Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                if (value is Float) value else text.toFloatOrNull()
            Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                if (value is Double) value else text.toDoubleOrNull()
            String::class.java -> text
            else -> if (type.isInstance(value)) value else null
        }
    }

    /** Maps each @Route path to its class, reading the activities the app's manifest declares. */
    private fun routes(context: Context): Map<String, Class<*>> {
        routes?.let { return it }
        val found = HashMap<String, Class<*>>()
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            info.activities?.forEach { activityInfo ->
                try {
                    val cls = Class.forName(activityInfo.name, false, context.classLoader)
                    cls.getAnnotation(Route::class.java)?.let { found[it.path] = cls }
                } catch (e: Throwable) {
                    Log.w(TAG, "route scan skips ${activityInfo.name}: ${e.message}")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "route scan failed: ${e.message}")
        }
        routes = found
        return found
    }

    internal fun navigation(context: Context?, postcard: Postcard, requestCode: Int): Any? {
        val ctx = context ?: this.context
        if (ctx == null) {
            Log.e(TAG, "ARouter is not initialized, cannot open ${postcard.path}")
            return null
        }
        val target = routes(ctx)[postcard.path]
        // A missing route only logs and returns null here; the library also turns to its degrade
        // service or callback.
        if (target == null) {
            Log.e(TAG, "no route match the path [${postcard.path}]")
            return null
        }
        // The library keeps one instance per provider and calls its init with the context. This
        // stub builds a new instance on every call and calls no init.
        if (IProvider::class.java.isAssignableFrom(target)) {
            return target.newInstance()
        }
        val intent = Intent(ctx, target)
        intent.putExtras(postcard.extras)
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (requestCode >= 0 && ctx is Activity) {
            ctx.startActivityForResult(intent, requestCode)
        } else {
            ctx.startActivity(intent)
        }
        return null
    }

    companion object {
        private const val TAG = "ARouter"
        private val instance = ARouter()

        @JvmStatic
        fun getInstance(): ARouter = instance

        @JvmStatic
        fun init(application: Application) {
            instance.context = application
            instance.routes = null
        }
    }
}
