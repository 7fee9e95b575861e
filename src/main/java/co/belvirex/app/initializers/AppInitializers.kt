/*
 * Runs each listed initializer against the same Application; setOf keeps insertion order, so
 * Bugsnag starts before Embrace.
 */
package co.belvirex.app.initializers

import android.app.Application

import co.belvirex.commondomain.BelvirexAppInitializer

class AppInitializers {

    private val initializers: Set<BelvirexAppInitializer> = setOf(BugsnagInitializer(), EmbraceInitializer())

    fun init(application: Application) {
        initializers.forEach { initializer ->
            initializer.init(application)
        }
    }
}
