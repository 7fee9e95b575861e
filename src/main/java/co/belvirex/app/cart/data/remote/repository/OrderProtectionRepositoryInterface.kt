/*
 * One type for callers: all the data-source calls plus the isEnabled flag.
 */
package co.belvirex.app.cart.data.remote.repository

import co.belvirex.app.cart.data.remote.datasources.OrderProtectionDataSourceInterface

/**
 * Order protection as the app settings configure it; on when the integration is enabled.
 */
interface OrderProtectionRepositoryInterface : OrderProtectionDataSourceInterface {
    val isEnabled: Boolean
}
