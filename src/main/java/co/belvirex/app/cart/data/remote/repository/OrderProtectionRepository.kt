/*
 * Passes every data-source call through to dataSource by delegation and adds isEnabled, true
 * whenever the data source returns an integration.
 */
package co.belvirex.app.cart.data.remote.repository

import co.belvirex.app.cart.data.remote.datasources.OrderProtectionDataSource
import co.belvirex.app.cart.data.remote.datasources.OrderProtectionDataSourceInterface

class OrderProtectionRepository(
    private val dataSource: OrderProtectionDataSourceInterface = OrderProtectionDataSource()
) : OrderProtectionRepositoryInterface, OrderProtectionDataSourceInterface by dataSource {

    override val isEnabled: Boolean
        get() = dataSource.getOrderProtectionData() != null
}
