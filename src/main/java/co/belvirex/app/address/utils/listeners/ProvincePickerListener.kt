/*
 * BaseAddressActivity implements it and writes the chosen name into its province field.
 */
package co.belvirex.app.address.utils.listeners

/** The host of the province picker, told the province chosen. */
interface ProvincePickerListener {
    fun onProvinceSelected(province: String)
}
