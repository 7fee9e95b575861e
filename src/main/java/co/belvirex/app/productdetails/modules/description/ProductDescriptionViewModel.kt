/*
 * Wraps the description in a minimal HTML page whose viewport meta tag scales it to the device
 * width; a null description gives an empty body. Each setup call replaces the LiveData value.
 */
package co.belvirex.app.productdetails.modules.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.modules.base.BaseViewModel

/**
 * Makes the product's description HTML into a page sized to the device's width.
 */
class ProductDescriptionViewModel : BaseViewModel() {

    private val htmlMutableLiveData = MutableLiveData<String?>()
    val htmlLiveData: LiveData<String?> = htmlMutableLiveData

    fun setup(productDescription: String?) {
        htmlMutableLiveData.value =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
                "<body>${productDescription.orEmpty()}</body></html>"
    }
}
