/*
 * The contract for one step of set-up run at application start.
 */
package co.belvirex.commondomain

import android.app.Application

/**
 * One piece of set-up that runs when the application starts.
 */
interface BelvirexAppInitializer {
    fun init(application: Application)
}
