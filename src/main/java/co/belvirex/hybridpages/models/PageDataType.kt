/*
 * Maps the JSON type string to an enum constant whose dataType is the PageData subclass used to
 * parse that page's data.
 */
package co.belvirex.hybridpages.models

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

enum class PageDataType(val dataType: Type) {
    @SerializedName("account-page")
    AccountPage(PageData.AccountPage::class.java),

    @SerializedName("cart-page")
    CartPage(PageData.CartPage::class.java),

    @SerializedName("hybrid-page")
    HybridPage(PageData.HybridPage::class.java)
}
