/*
 * Adds call logging to an OkHttp client builder in debug builds and returns the same builder, so
 * it chains.
 */
package co.belvirex.app.utils.extensions

import android.util.Log
import co.belvirex.app.utils.helpers.BuildConfigUtil
import okhttp3.OkHttpClient

/**
 * In debug builds each call is written to the log with the status it got.
 */
fun OkHttpClient.Builder.setHttpInterceptor(): OkHttpClient.Builder = apply {
    // The build type is checked once, when the client is built, not on each call.
    if (BuildConfigUtil().isDebugBuild) {
        addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                Log.d("OkHttp", "${it.request.method} ${it.request.url} ${it.code}")
            }
        }
    }
}
