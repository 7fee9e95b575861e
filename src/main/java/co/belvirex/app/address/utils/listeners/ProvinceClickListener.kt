/*
 * Reports the province name of the row the user tapped.
 */
package co.belvirex.app.address.utils.listeners

interface ProvinceClickListener {
    fun onProvinceClicked(province: String)
}
