/*
 * Single owner value Product, which Gson writes as uppercase "PRODUCT".
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MetafieldOwner {

    @SerializedName("PRODUCT")
    @Expose
    Product
}
