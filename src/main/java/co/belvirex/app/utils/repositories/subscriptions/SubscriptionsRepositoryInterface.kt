/*
 * Contract for whether subscriptions are sold and where customers manage them.
 */
package co.belvirex.app.utils.repositories.subscriptions

interface SubscriptionsRepositoryInterface {
    /** Subscriptions are sold: the Recharge integration is on. */
    val isEnabled: Boolean

    /** Subscriptions are managed on the store's web account rather than in the app. */
    val showSubscriptionsOnWeb: Boolean
}
