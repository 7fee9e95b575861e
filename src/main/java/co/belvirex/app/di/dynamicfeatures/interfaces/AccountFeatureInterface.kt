/*
 * Dependencies has no members, so extending it asks nothing of a graph. Provider.get turns such a
 * value into the feature.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

/**
 * Contract of the account feature as a dynamic feature, loaded by name (AccountFeatureModule).
 */
interface AccountFeatureInterface {

    // Dependencies the account feature needs from the app
    interface Dependencies

    // Creates the account feature from its dependencies
    interface Provider {
        fun get(dependencies: Dependencies): AccountFeatureInterface
    }
}
