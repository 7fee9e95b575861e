/*
 * Resolves string resources outside any screen, using the application context that init stores.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.Context

/**
 * The app's strings outside a screen; the application calls init with its context at start.
 */
object ResourceRepository : ResourceRepositoryInterface {

    private lateinit var context: Context

    fun init(context: Context) {
        // Until this runs, getString throws because the lateinit field is unset.
        this.context = context.applicationContext
    }

    override fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
