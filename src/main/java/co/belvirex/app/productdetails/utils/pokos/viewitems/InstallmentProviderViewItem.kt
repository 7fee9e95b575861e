/*
 * Carries optional text, an optional logo resource and the vendor name for a block typed
 * INSTALLMENT_PROVIDER.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

data class InstallmentProviderViewItem(
    override val id: String,
    val text: String?,
    val vendorLogoRes: Int?,
    val vendorName: String
) : PDPBlockViewItem(id, PDPViewType.INSTALLMENT_PROVIDER.value)
