/*
 * Builds one set of global variable state flows for each instance, with the device flow also
 * reachable on its own.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.customblock.VariableStateFlow

class CustomBlockGlobalVariables {
    val deviceStateFlow: DeviceStateFlow = DeviceStateFlow()

    /**
     * Holds the same deviceStateFlow instance as the property above, not a second one.
     */
    val variables: List<VariableStateFlow<*>> = listOf(
        deviceStateFlow,
        CartStateFlow(),
        CustomerStateFlow(),
        ThemeStateFlow(),
        ShopStateFlow(),
        SessionStateFlow(),
        RecentlyViewedStateFlow(),
        PermissionsStateFlow(),
        PendingStateFlow(),
    )
}
