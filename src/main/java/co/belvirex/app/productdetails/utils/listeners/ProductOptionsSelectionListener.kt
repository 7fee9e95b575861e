/*
 * Defines one callback that receives the full list of currently selected Storefront product
 * options.
 */
package co.belvirex.app.productdetails.utils.listeners

import com.shopify.buy3.Storefront

interface ProductOptionsSelectionListener {
    fun onSelectedOptionsUpdated(selectedOptions: List<Storefront.SelectedOption>)
}
