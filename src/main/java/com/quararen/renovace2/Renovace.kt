/*
 * Holds the shared HTTP setup. init stores the base URL and an optional interceptor, then drops
 * the cached client, Retrofit and service proxies. These are rebuilt lazily on next use. create()
 * hands out one cached Retrofit proxy per interface, and post() builds form POSTs on the same
 * OkHttpClient whose replies are parsed by Gson and delivered on the main thread.
 */
package com.quararen.renovace2

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Retrofit services and plain form posts against the base URL that HttpHelper.init sets.
 * Service Observables run on the io scheduler and deliver on the main thread
 * (@RenovaceThread(observeThread = ThreadStrategy.MAIN) says so explicitly).
 */
object Renovace {

    @Volatile
    private var baseUrl: String? = null
    private var interceptor: Interceptor? = null
    private var retrofit: Retrofit? = null
    /**
     * One proxy per service interface; init clears it so later create calls build proxies on the
     * new Retrofit.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()
    internal val gson = Gson()
    internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var clientCache: OkHttpClient? = null

    /** Built on first use after each init, with the interceptor init was given. */
    internal val client: OkHttpClient
        /**
         * Synchronized like init, so the client is built from a fully applied configuration and at
         * most once per init.
         */
        @Synchronized get() {
            clientCache?.let { return it }
            val builder = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
            interceptor?.let { builder.addInterceptor(it) }
            return builder.build().also { clientCache = it }
        }

    /**
     * Sets the base URL; a configClass that is an okhttp3.Interceptor is added to every request.
     */
    @Synchronized
    internal fun init(baseUrl: String, configClass: Class<*>?) {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so "…/api" becomes
        // "…/api/".
        this.baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        // A null or unusable configClass keeps the interceptor from an earlier init rather than
        // clearing it.
        interceptor = newInterceptor(configClass) ?: interceptor
        // Dropping these forces the client, Retrofit and every service proxy to be rebuilt with
        // the new settings.
        clientCache = null
        retrofit = null
        services.clear()
    }

    internal fun newInterceptor(configClass: Class<*>?): Interceptor? {
        // Only classes implementing Interceptor and having a public no-arg constructor give an
        // instance; any other case gives null.
        if (configClass == null || !Interceptor::class.java.isAssignableFrom(configClass)) return null
        return try {
            configClass.newInstance() as Interceptor
        } catch (e: Exception) {
            null
        }
    }

    internal fun requireBaseUrl(): String =
        baseUrl ?: throw IllegalStateException("Renovace has no base url: call HttpHelper.init first")

    @Synchronized
    private fun retrofit(): Retrofit {
        // Built once per init; synchronized so concurrent create calls share one instance.
        retrofit?.let { return it }
        // Factory order matters because Retrofit takes the first non-null answer. String bodies
        // therefore reach the string converter before Gson, and Observable returns reach
        // ThreadCallAdapterFactory before the RxJava2 factory it delegates to.
        val built = Retrofit.Builder()
            .baseUrl(requireBaseUrl())
            .client(client)
            .addConverterFactory(StringConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ThreadCallAdapterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit = built
        return built
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> create(service: Class<T>): T {
        return services.getOrPut(service) { retrofit().create(service) as Any } as T
    }

    @JvmStatic
    fun post(): PostRequest = PostRequest()

    /**
     * A form POST: post().url(path).addParam(k, v).request(callback). A path without a scheme is
     * taken relative to the base URL.
     */
    class PostRequest internal constructor() {
        private var url: String = ""
        private val params = LinkedHashMap<String, String>()

        fun url(url: String): PostRequest {
            this.url = url
            return this
        }

        fun addParam(key: String, value: String?): PostRequest {
            // Null values are skipped; a repeated key keeps its first position but takes the last
            // value.
            if (value != null) params[key] = value
            return this
        }

        fun addParam(key: String, value: Int): PostRequest = addParam(key, value.toString())

        fun <T> request(callback: ResultCallback<T>) {
            // Other paths are resolved against the base URL with leading slashes trimmed, so
            // "/user/info" on base "…/api/" gives "…/api/user/info" instead of replacing the base
            // path.
            val target = try {
                if (url.startsWith("http://") || url.startsWith("https://")) url.toHttpUrl()
                else requireBaseUrl().toHttpUrl().resolve(url.trimStart('/'))!!
            } catch (e: Exception) {
                mainHandler.post { callback.onError(-1, e) }
                return
            }
            val body = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
            client.newCall(Request.Builder().url(target).post(body).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onError(-1, e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early return and parse
                    // failures.
                    response.use {
                        if (!it.isSuccessful) {
                            // The status is read here on OkHttp's thread because the response is
                            // closed before the posted lambda runs.
                            val code = it.code
                            val error = IOException("HTTP $code")
                            mainHandler.post { callback.onError(code, error) }
                            return
                        }
                        // Parse errors, such as a type mismatch, go to onError with the HTTP
                        // status, e.g. 200.
                        try {
                            val result: T = gson.fromJson(it.body?.string(), callback.type)
                            mainHandler.post { callback.onSuccess(result) }
                        } catch (e: Exception) {
                            val code = it.code
                            mainHandler.post { callback.onError(code, e) }
                        }
                    }
                }
            })
        }
    }

    /** Bodies read as String are passed through as text; everything else goes to Gson. */
    private object StringConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            // Returning null for other types lets Retrofit fall through to the Gson converter; the
            // String converter closes the body after reading it.
            if (type != String::class.java) return null
            return Converter<ResponseBody, String> { it.use { body -> body.string() } }
        }
    }

    /** Runs service Observables on io and delivers them on the main thread. */
    private object ThreadCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Only Observable returns are wrapped; other return types go to later adapter
            // factories.
            if (getRawType(returnType) != Observable::class.java) return null
            @Suppress("UNCHECKED_CAST")
            val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
            val strategy = annotations.filterIsInstance<RenovaceThread>().firstOrNull()?.observeThread
                ?: ThreadStrategy.MAIN
            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type = delegate.responseType()

                override fun adapt(call: retrofit2.Call<Any>): Any {
                    // subscribeOn(io) keeps the blocking call off the subscriber's thread, and
                    // observeOn moves emissions to the main thread.
                    val observable = (delegate.adapt(call) as Observable<*>).subscribeOn(Schedulers.io())
                    return when (strategy) {
                        ThreadStrategy.MAIN -> observable.observeOn(AndroidSchedulers.mainThread())
                    }
                }
            }
        }
    }
}
