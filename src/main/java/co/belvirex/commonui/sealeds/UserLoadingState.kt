/*
 * Models loading a customer as not loaded, loaded with a Storefront customer, or failed.
 */
package co.belvirex.commonui.sealeds

import com.shopify.buy3.Storefront

sealed class UserLoadingState {
    object NotLoaded : UserLoadingState()
    data class Loaded(val user: Storefront.Customer): UserLoadingState()
    object LoadFailure : UserLoadingState()
}
