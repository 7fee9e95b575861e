/*
 * As an enum, a when over PDP and COLLECTION covers every location without an else branch.
 */
package co.belvirex.app.models.vendor

/** Where a vendor logo is shown: product details or a products list. */
enum class VendorLogoLocation {
    PDP,
    COLLECTION
}
