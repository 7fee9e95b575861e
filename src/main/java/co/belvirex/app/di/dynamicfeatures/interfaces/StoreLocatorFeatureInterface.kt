/*
 * A Provider turns a Dependencies object holding only the app's Context into the feature instance,
 * which exposes no members of its own.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import android.content.Context

/**
 * Contract of the store locator feature as a dynamic feature, loaded by name (StoreLocatorFeatureModule).
 */
interface StoreLocatorFeatureInterface {

    // Dependencies the feature needs from the app
    interface Dependencies {
        val context: Context
    }

    // Creates the feature from its dependencies
    interface Provider {
        fun get(dependencies: Dependencies): StoreLocatorFeatureInterface
    }
}
